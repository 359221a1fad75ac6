/*
 * Resolves which activity currently answers a MAIN intent with HOME and DEFAULT categories, logs
 * its package and class at verbose level, and returns it.
 */
package com.brilefen.sketch;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

public class ClearDefault {
	
	private static final String TAG = "ClearDefault";

	public static ComponentName getHomeComponent(PackageManager pkgManager) {
		Intent i = new Intent(Intent.ACTION_MAIN);
		i.addCategory(Intent.CATEGORY_HOME);
		i.addCategory(Intent.CATEGORY_DEFAULT);
		// Null when no activity matches; it is returned unchanged, so callers must handle null.
		ComponentName homeActivity = i.resolveActivity(pkgManager);
		if (homeActivity == null) {
			Log.v(TAG, "[Default] package:null");
		} else {
			Log.v(TAG,	"[Default] package:" + homeActivity.getPackageName()
					+ " class:" + homeActivity.getClassName());
		}
		return homeActivity;
	}

}
