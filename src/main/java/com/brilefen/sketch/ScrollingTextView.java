/*
 * Keeps a TextView's marquee scrolling by reporting focus at all times; its one constructor takes
 * attributes, the form that layout inflation calls.
 */
package com.brilefen.sketch;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A one-line TextView whose marquee scrolls without the view having focus; the layout sets the
 * single line and the marquee ellipsize.
 */
public class ScrollingTextView extends TextView {

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean isFocused() {
		// TextView runs its marquee only while focused.
		return true;
	}
}
