// Stand-in for the ad SDK, whose ad server can't be reached here: only what MainActivity calls.
// loadAd answers later on the main looper; show reports the display and its impression.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdLoaded(InterstitialAd.this);
				}
			}
		});
	}

	public boolean show() {
		if (listener != null) {
			listener.onInterstitialDisplayed(this);
			listener.onLoggingImpression(this);
		}
		return true;
	}
}
