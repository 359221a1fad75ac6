/*
 * Stand-in for the Mobclix ad SDK's listener interface: the callbacks Sketch implements.
 */
package com.mobclix.android.sdk;

public interface MobclixAdViewListener {
	String keywords();
	void onAdClick(MobclixAdView adView);
	void onCustomAdTouchThrough(MobclixAdView adView, String url);
	void onFailedLoad(MobclixAdView adView, int errorCode);
	boolean onOpenAllocationLoad(MobclixAdView adView, int openAllocationCode);
	void onSuccessfulLoad(MobclixAdView adView);
	String query();
}
