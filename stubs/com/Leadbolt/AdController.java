/*
 * Stand-in for the Leadbolt ad SDK's AdController, an ad service that is not rebuilt here: it
 * fetches and shows no ad and only logs, under the tag AdController, what Sketch asks of it.
 */
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

public class AdController {
	private static final String TAG = "AdController";
	private final String sectionId;

	public AdController(Context context, String sectionId) {
		this(context, sectionId, null);
	}

	public AdController(Context context, String sectionId, AdListener listener) {
		this.sectionId = sectionId;
	}

	public void loadAd() {
		Log.i(TAG, "loadAd " + sectionId);
	}

	public void destroyAd() {
		Log.i(TAG, "destroyAd " + sectionId);
	}

	public void setAdditionalDockingMargin(int margin) {
	}

	public void loadNotification() {
		Log.i(TAG, "loadNotification " + sectionId);
	}
}
