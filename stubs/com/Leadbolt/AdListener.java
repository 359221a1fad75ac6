/*
 * Stand-in for the Leadbolt ad SDK's listener interface: the callbacks Sketch writes.
 */
package com.Leadbolt;

public interface AdListener {
	void onAdProgress();
	void onAdLoaded();
	void onAdFailed();
	void onAdCompleted();
	void onAdClosed();
	void onAdClicked();
}
