/*
 * On any broadcast it receives, disables the Sketch activity component through PackageManager;
 * passing 0 rather than DONT_KILL_APP lets the system stop the app's process.
 */
package com.brilefen.sketch;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class BootReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		PackageManager pm = context.getPackageManager();
		ComponentName compName =
		new ComponentName(context, com.brilefen.sketch.Sketch.class);
		pm.setComponentEnabledSetting(
				compName,
				PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
				0);
	}	
}
