/*
 * Activity that finishes immediately in onCreate, so launching it shows no screen.
 */
package com.brilefen.sketch;

import android.app.Activity;
import android.os.Bundle;

public class FakeHome extends Activity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    finish();
	    
	}
}
