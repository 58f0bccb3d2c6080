// Stand-in for the ad SDK, whose ad server can't be reached here: only what MainActivity calls.
// The banner is a plain grey strip of the size's height; loadAd answers later on the main looper,
// as the SDK does after its network call.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
	private AdListener listener;

	public AdView(Context context, String placementId, AdSize size) {
		super(context);
		setMinimumHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdLoaded(AdView.this);
				}
			}
		});
	}
}
