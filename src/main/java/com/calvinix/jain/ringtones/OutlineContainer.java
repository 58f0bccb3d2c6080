package com.calvinix.jain.ringtones;

import android.content.Context;
import android.widget.FrameLayout;

// The frame that may wrap a page's view; its first child is the page.
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
