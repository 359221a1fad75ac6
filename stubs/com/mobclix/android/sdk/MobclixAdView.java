/*
 * Stand-in for the Mobclix ad SDK's ad view, an ad service that is not rebuilt here: it shows no
 * ad, and a tap on it reports onAdClick to its listeners, as a clicked ad does.
 */
package com.mobclix.android.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MobclixAdView extends View {
	private final List<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				for (MobclixAdViewListener listener : listeners) {
					listener.onAdClick(MobclixAdView.this);
				}
			}
		});
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}
}
