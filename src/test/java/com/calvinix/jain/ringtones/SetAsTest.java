/*
 * Checks the Set As choices on page 3. Ringtone and alarm copy the page's sound to a file and
 * point a system setting at a media row that describes it, wallpaper uses the page's picture, and
 * share opens a chooser. Tests that need stored rows register MediaStoreStandIn under the media
 * authority first, so that inserted rows are kept and can be read back.
 */
package com.calvinix.jain.ringtones;

import static com.calvinix.jain.ringtones.MainActivityTest.launch;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class SetAsTest {
	MainActivity activity;
	ContentResolver resolver;

	/**
	 * Page 3 is the fourth page, so its sound is four.ogg, its picture is R.drawable.four and its
	 * copy is JainRingtones_3.
	 */
	@Before
	public void setUp() {
		activity = launch();
		resolver = activity.getContentResolver();
		((JazzyViewPager) activity.findViewById(R.id.jazzy_pager)).setCurrentItem(3);
	}

	/**
	 * Opens the Set As dialog and picks a list entry: 0 is ringtone, 1 alarm and 2 wallpaper, as
	 * the tests use them.
	 */
	void setAs(int item) {
		activity.findViewById(R.id.imageButtonSetAs).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The file that page 3's sound is copied to, named after the page index under BASE_PATH.
	 */
	File copy() {
		return new File(activity.BASE_PATH, "JainRingtones_3");
	}

	Cursor row(String setting) {
		Cursor c = resolver.query(Uri.parse(Settings.System.getString(resolver, setting)), null, null, null, null);
		assertTrue(c.moveToFirst());
		return c;
	}

	String text(Cursor c, String column) {
		return c.getString(c.getColumnIndexOrThrow(column));
	}

	@Test
	public void ringtoneCopiesSoundAndPointsSettingAtItsRow() throws Exception {
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		setAs(0);
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/raw/four.ogg")), Files.readAllBytes(copy().toPath()));
		Cursor c = row(Settings.System.RINGTONE);
		assertEquals(copy().getAbsolutePath(), text(c, MediaStore.MediaColumns.DATA));
		assertEquals("JainRingtones_3", text(c, MediaStore.MediaColumns.TITLE));
		assertEquals("audio/ogg", text(c, MediaStore.MediaColumns.MIME_TYPE));
		assertEquals("Jain Ringtones", text(c, MediaStore.Audio.Media.ARTIST));
		assertEquals("1", text(c, MediaStore.Audio.Media.IS_RINGTONE));
		assertEquals("0", text(c, MediaStore.Audio.Media.IS_ALARM));
		assertEquals("Set Successfully...!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void alarmMarksRowAndPointsAlarmSettingAtIt() {
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		setAs(1);
		Cursor c = row(Settings.System.ALARM_ALERT);
		assertEquals("1", text(c, MediaStore.Audio.Media.IS_ALARM));
		assertEquals("0", text(c, MediaStore.Audio.Media.IS_RINGTONE));
		// Setting the alarm must leave the ringtone setting unset.
		assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
	}

	@Test
	public void existingCopyIsReused() throws Exception {
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		copy().getParentFile().mkdirs();
		Files.write(copy().toPath(), new byte[] { 1, 2, 3 });
		// The three bytes stay, so an existing copy is not overwritten with the raw sound.
		setAs(0);
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(copy().toPath()));
	}

	@Test
	public void refusedRowShowsErrorAndChangesNoSetting() {
		setAs(0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in setting ...!!!"));
		assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
	}

	@Test
	public void failedCopyShowsErrorAndChangesNoSetting() throws Exception {
		Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
		// A file where the ringtones folder belongs: the copy can't be written.
		new File(activity.BASE_PATH).getParentFile().mkdirs();
		Files.write(Paths.get(activity.BASE_PATH), new byte[0]);
		setAs(0);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error in setting ...!!!"));
		assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
	}

	@Test
	public void wallpaperIsThePagesPicture() {
		setAs(2);
		// The wallpaper is set through the page's drawable resource.
		assertTrue(WallpaperManager.getInstance(activity).hasResourceWallpaper(R.drawable.four));
		assertEquals("Wallpaper set Successfully...!!!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOpensChooserOfStoreLink() {
		// Share asks first; only its positive button starts the chooser checked below.
		activity.findViewById(R.id.imageButtonShare).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(activity.getString(R.string.app_share_text), send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared text must end with the package id as its query.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.calvinix.jain.ringtones"));
	}
}
