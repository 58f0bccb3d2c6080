/*
 * Drives playback through the buttons, the pager, the track-end timer, the end-of-list dialog and
 * audio focus changes, then checks the page, the track, the play state and the icon. Each test
 * starts from a fresh launch on page 0 with nothing playing.
 */
package com.calvinix.jain.ringtones;

import static com.calvinix.jain.ringtones.MainActivityTest.icon;
import static com.calvinix.jain.ringtones.MainActivityTest.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
	MainActivity activity;
	JazzyViewPager pager;

	@Before
	public void setUp() {
		activity = launch();
		pager = activity.findViewById(R.id.jazzy_pager);
	}

	/**
	 * Clicks the view and drains the main looper, so anything the click posts has run before the
	 * caller checks.
	 */
	void click(int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Asserts that the pager shows the given page and the player is playing the given raw
	 * resource, addressed by its android.resource URI, with the pause icon on the play button.
	 */
	void assertPlays(int page, int raw) {
		assertEquals(page, pager.getCurrentItem());
		assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName() + "/" + raw), shadowOf(activity.mMediaPlayer).getDataSource());
		assertTrue(activity.mMediaPlayer.isPlaying());
		assertEquals(R.drawable.ic_pause, icon(activity.findViewById(R.id.imageButtonPlay)));
	}

	void assertAsksListenAgain() {
		assertEquals("Listen again?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	/**
	 * Shadow of the activity's audio manager. It is used to fail focus requests and to reach the
	 * focus listener the activity last registered.
	 */
	ShadowAudioManager audio() {
		return shadowOf((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE));
	}

	@Test
	public void nextPreviousAndSwipePlayThePagesTrack() {
		click(R.id.imageButtonNext);
		assertPlays(1, R.raw.two);
		assertTrue(activity.findViewById(R.id.imageButtonPrevious).isEnabled());
		click(R.id.imageButtonPrevious);
		assertPlays(0, R.raw.one);
		assertFalse(activity.findViewById(R.id.imageButtonPrevious).isEnabled());
		// The swipe is not followed by idling, so the page change must start the new page's track
		// at once; page 4 maps to R.raw.six as asserted here.
		pager.setCurrentItem(4);
		assertPlays(4, R.raw.six);
	}

	@Test
	public void playTogglesTrackAndIcon() {
		click(R.id.imageButtonPlay);
		assertPlays(0, R.raw.one);
		click(R.id.imageButtonPlay);
		assertFalse(activity.mMediaPlayer.isPlaying());
		assertEquals(R.drawable.ic_play, icon(activity.findViewById(R.id.imageButtonPlay)));
	}

	@Test
	public void trackEndPlaysNextPageAndLastEndAsks() {
		click(R.id.imageButtonPlay);
		// One second is the duration launch gives every track, so the track completes and the
		// player moves on to page 1's track.
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertPlays(1, R.raw.two);
		// Page 24 is the last of 25: when its track completes, the page stays and the app asks
		// whether to listen again.
		pager.setCurrentItem(24);
		ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
		assertEquals(24, pager.getCurrentItem());
		assertAsksListenAgain();
	}

	@Test
	public void nextOnLastPageShowsInterstitialPausesAndAsks() {
		pager.setCurrentItem(24);
		// The interstitial stub reports its impression during show, so the toast is there without
		// idling; the track stays paused while the dialog is up.
		click(R.id.imageButtonNext);
		assertEquals("Impression logged!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.mMediaPlayer.isPlaying());
		assertAsksListenAgain();
		// Yes restarts from page 0 with its track playing.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertPlays(0, R.raw.one);

		pager.setCurrentItem(24);
		click(R.id.imageButtonNext);
		// No leaves the last page with playback stopped.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals(24, pager.getCurrentItem());
		assertEquals(R.drawable.ic_play, icon(activity.findViewById(R.id.imageButtonPlay)));

		// Full focus loss releases the player; Next on the last page must still ask.
		audio().getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		click(R.id.imageButtonNext);
		assertAsksListenAgain();
	}

	@Test
	public void audioFocusPausesDucksAndReleases() {
		click(R.id.imageButtonPlay);
		// The listener comes from the focus request made by the play click.
		AudioManager.OnAudioFocusChangeListener listener = audio().getLastAudioFocusRequest().listener;
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
		assertFalse(activity.mMediaPlayer.isPlaying());
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertPlays(0, R.raw.one);

		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
		// Ducking lowers the left volume to 0.1, and regaining focus sets it back to 1.
		assertEquals(0.1f, shadowOf(activity.mMediaPlayer).getLeftVolume(), 0);
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertEquals(1f, shadowOf(activity.mMediaPlayer).getLeftVolume(), 0);

		// Permanent loss nulls the player and abandons focus with the same listener; a later play
		// click builds a player again for the current page.
		listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertNull(activity.mMediaPlayer);
		assertSame(listener, audio().getLastAbandonedAudioFocusListener());
		click(R.id.imageButtonPlay);
		assertPlays(0, R.raw.one);
	}

	@Test
	public void withoutFocusNothingPlays() {
		// The next focus request fails, so the click must leave the track paused and the play icon
		// in place.
		audio().setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED);
		click(R.id.imageButtonPlay);
		assertFalse(activity.mMediaPlayer.isPlaying());
		assertEquals(R.drawable.ic_play, icon(activity.findViewById(R.id.imageButtonPlay)));
	}

	@Test
	public void offlineLeavesAdBarEmpty() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the second activity launched on this line adds nothing to its ad
		// bar.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(0, ((LinearLayout) launch().findViewById(R.id.adbar)).getChildCount());
	}

	@Test
	public void backFinishesAndDestroyReleasesPlayer() {
		// This activity is built without the launcher intent; setUp's launch has already installed
		// the media info provider. The player's shadow is captured first so it can be checked
		// after destroy; END is the state Robolectric gives a released player.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ShadowMediaPlayer player = shadowOf(controller.get().mMediaPlayer);
		controller.get().onBackPressed();
		assertTrue(controller.get().isFinishing());
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, player.getState());
	}
}
