/*
 * Activity that closes itself in onCreate, so it never shows anything.
 */
package com.brilefen.sketch;

import android.app.Activity;
import android.os.Bundle;

public class Dummy8 extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
