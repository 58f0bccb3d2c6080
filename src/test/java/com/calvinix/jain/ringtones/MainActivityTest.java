/*
 * Launches the app through its launcher intent under Robolectric and checks the first screen it
 * shows. The playback and set-as tests import launch and icon statically, so changes here reach
 * those tests too.
 */
package com.calvinix.jain.ringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Checks that the launcher intent resolves to MainActivity, runs it through setup and then
	 * drains the main looper. This way, callbacks posted during start-up, such as the ad stubs'
	 * load answers, have run before callers look at the views.
	 */
	static MainActivity launch() {
		// Stands in for the device's media decoder: every track lasts a second.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	/**
	 * Reads back the resource id that the image's drawable was made from, so tests can compare
	 * icons with R.drawable constants.
	 */
	static int icon(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Page 0 of 25 shows picture one. The player is prepared but paused, Previous is disabled and
	 * the play icon is shown.
	 */
	@Test
	public void launchShowsFirstPageWithTrackReadyAndBanner() {
		MainActivity activity = launch();
		JazzyViewPager pager = activity.findViewById(R.id.jazzy_pager);
		assertEquals(25, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		assertEquals(R.drawable.one, icon((ImageView) pager.getChildAt(0)));
		assertNotNull(activity.mMediaPlayer);
		assertFalse(activity.mMediaPlayer.isPlaying());
		assertFalse(activity.findViewById(R.id.imageButtonPrevious).isEnabled());
		assertEquals(R.drawable.ic_play, icon(activity.findViewById(R.id.imageButtonPlay)));
		LinearLayout adbar = activity.findViewById(R.id.adbar);
		assertTrue(adbar.getChildAt(0) instanceof AdView);
	}
}
