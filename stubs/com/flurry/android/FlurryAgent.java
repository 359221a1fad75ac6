/*
 * Stand-in for the Flurry analytics SDK, a service that is not rebuilt here: sessions are
 * neither recorded nor sent.
 */
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {
	private FlurryAgent() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}
}
