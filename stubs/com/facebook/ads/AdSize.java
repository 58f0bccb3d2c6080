// Stand-in for the ad SDK, whose ad server can't be reached here: only what MainActivity calls.
package com.facebook.ads;

public enum AdSize {
	BANNER_HEIGHT_50(50);

	final int height;

	AdSize(int height) {
		this.height = height;
	}
}
