/*
 * Shows a fixed set of images as swipeable pages, each paired by index with a bundled audio clip
 * that plays when its page is selected. The user can set that clip as the ringtone or alarm, set
 * the image as the wallpaper, or share a store link. Both the buttons and swipes end in
 * onPageSelected, which stores the index in mCurrentItemPosition and calls startPlayer to rebuild
 * the MediaPlayer for that clip. When a clip completes, the next page is selected, so the clips
 * play in sequence. FocusChangeHandler pauses, lowers or releases the player as audio focus
 * changes, and leaves flags telling a later gain what to undo.
 */
package com.calvinix.jain.ringtones;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainActivity extends Activity {
	ImageButton imageButtonPrevious, imageButtonNext, imageButtonSetAs, imageButtonShare, imageButtonPlay;
	MediaPlayer mMediaPlayer;
	/**
	 * Drawable ids, one per page; listOggRingtones at the same index holds that page's clip, so
	 * both lists must keep the same length and order (25 entries each).
	 */
	private ArrayList<Integer> listAlbumPics;
	private ArrayList<Integer> listOggRingtones;
	/**
	 * Index of the shown page, shared by the buttons, the page listener, the completion listener
	 * and the set-as actions.
	 */
	int mCurrentItemPosition;
	private JazzyViewPager mJazzy;
	private JazzyViewPagerAdapter mAdapter;
	/**
	 * Set in initWidgets to <external storage>/<app name>/ringtones, where clips are copied before
	 * being registered as ringtones.
	 */
	String BASE_PATH;
	/**
	 * True while focus is believed held; startPlayer requests focus only when this is false, and
	 * every loss case in FocusChangeHandler clears it.
	 */
	boolean audioFocusGain = false;
	boolean isDuck = false;
	boolean isPausedByFocusLoss = false;
	/**
	 * The same listener instance must be passed to both requestAudioFocus and abandonAudioFocus,
	 * so it is kept in a field.
	 */
	private AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener = new FocusChangeHandler();
	// Management for Banner and Interstitial Ad
	private AdView adView;
	/**
	 * Replaced by a new instance on every loadInterstitial call.
	 */
	private InterstitialAd interstitialAd;

	/**
	 * True only when an active network exists and reports both available and connected; onCreate
	 * uses it to decide whether to show the banner.
	 */
	public boolean isinternetconnected() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable() && cm.getActiveNetworkInfo().isConnected());
	}

	/**
	 * Builds a 50dp banner, adds it to the adbar container and starts loading; its listener
	 * callbacks do nothing.
	 */
	public void showBanner()// Show Banner Load here
	{
		// Instantiate an AdView view
		adView = new AdView(getApplicationContext(), getString(R.string.banner_id), AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.adbar);

		// Add the ad view to your activity layout
		adContainer.addView(adView);
		adView.setAdListener(new AdListener() {

			public void onError(Ad arg0, AdError arg1) {
			}

			public void onAdLoaded(Ad arg0) {
			}

			public void onAdClicked(Ad ad) {
			}

			public void onLoggingImpression(Ad ad) {
			}
		});
		// Request to load an ad
		adView.loadAd();
	}

	/**
	 * Creates a fresh interstitial each time; onAdLoaded shows it as soon as it arrives, so
	 * loading also displays it.
	 */
	public void loadInterstitial() {
		interstitialAd = new InterstitialAd(getApplicationContext(), getString(R.string.fullad_id));
		interstitialAd.loadAd();
		interstitialAd.setAdListener(new InterstitialAdListener() {

			public void onAdLoaded(Ad arg0) {
				showInterstitial();
			}

			public void onAdClicked(Ad arg0) {
			}

			public void onError(Ad arg0, AdError arg1) {
			}

			public void onInterstitialDisplayed(Ad arg0) {
			}

			public void onInterstitialDismissed(Ad arg0) {
			}

			public void onLoggingImpression(Ad ad) {
				Toast.makeText(getApplicationContext(), "Impression logged!", Toast.LENGTH_LONG).show();
			}
		});
	}

	public void showInterstitial() {
		interstitialAd.show();
	}

	/**
	 * initWidgets has to run before the listeners are attached, because it looks up the buttons,
	 * the pager and the two lists they use.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_main);

			// Check For Internet Connections
			if (isinternetconnected()) {
				showBanner();
			}
			initWidgets();
			// Steps back one page, or from page 0 wraps to the last page (index 24 with 25 pages)
			// and loads an interstitial; the resulting page selection restarts playback.
			imageButtonPrevious.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (mCurrentItemPosition == 0) {
						loadInterstitial();
						mCurrentItemPosition = listAlbumPics.size() - 1;
					} else {
						mCurrentItemPosition--;
					}
					mJazzy.setCurrentItem(mCurrentItemPosition, true);
				}
			});
			// The player can be null after a permanent focus loss, so it is recreated first.
			// Pressing play goes through startPlayer, which rebuilds the player, so a paused clip
			// starts again from its beginning.
			imageButtonPlay.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (mMediaPlayer == null) {
						initMediaPlayer();
					}
					if (mMediaPlayer.isPlaying()) {
						imageButtonPlay.setImageResource(R.drawable.ic_play);
						mMediaPlayer.pause();
					} else {
						startPlayer();
					}
				}
			});
			// At the last page, playback pauses and the user is asked whether to start over;
			// otherwise it moves to the next page, which starts that page's clip.
			imageButtonNext.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (mCurrentItemPosition == listAlbumPics.size() - 1) {
						loadInterstitial();
						// The player is null after a permanent focus loss released it.
						if (mMediaPlayer != null)
							mMediaPlayer.pause();
						showAlert();
					} else {
						mCurrentItemPosition++;
						mJazzy.setCurrentItem(mCurrentItemPosition, true);
					}
				}
			});
			setupJazziness(JazzyViewPager.TransitionEffect.Standard);
			imageButtonSetAs.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Each choice acts on the page at mCurrentItemPosition at the moment it is
					// picked.
					new AlertDialog.Builder(MainActivity.this).setTitle("Set as a").setIcon(android.R.drawable.ic_menu_set_as).setItems(new CharSequence[] { "Ringtone", "Alarm", "Wallpaper" }, new DialogInterface.OnClickListener()

					{
						public void onClick(DialogInterface dialog, int which) {
							switch (which) {
							case 0:

								setAsRingtone(1);
								break;

							case 1:
								setAsRingtone(2);
								break;
							case 2:
								setAsWallpaper();
								break;

							default:
								break;
							}

						}

					})

					.setNegativeButton("Cancel", new DialogInterface.OnClickListener()

					{
						public void onClick(DialogInterface dialog, int whichButton) {
						}
					})

					.create().show();
				}
			});

			imageButtonShare.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					new AlertDialog.Builder(MainActivity.this).setTitle("Share Ringtone App").setMessage("Sure want to share ringtone app?").setIcon(android.R.drawable.ic_menu_share)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									shareRingtone();
								}
							})
							.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int whichButton) {

								}
							}).create().show();
				}
			});
		} catch (final Exception e) {
			e.toString();

		}
	}

	private void initWidgets() {
		// For example, with an app name A this gives <external storage>/A/ringtones.
		BASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + getString(R.string.app_name) + File.separator + "ringtones";
		loadRingtones();
		mCurrentItemPosition = 0;
		imageButtonSetAs = findViewById(R.id.imageButtonSetAs);
		imageButtonShare = findViewById(R.id.imageButtonShare);
		imageButtonPrevious = findViewById(R.id.imageButtonPrevious);
		imageButtonPlay = findViewById(R.id.imageButtonPlay);
		imageButtonNext = findViewById(R.id.imageButtonNext);
		imageButtonPrevious.setClickable(false);
		imageButtonPrevious.setEnabled(false);
		mJazzy = findViewById(R.id.jazzy_pager);
		// The player for page 0 is prepared here but not started until play is pressed or a page
		// is selected.
		mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));
	}

	private void initMediaPlayer() {
		mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));
	}

	/**
	 * Fills the two parallel lists; index i of listAlbumPics is shown with the clip at index i of
	 * listOggRingtones.
	 */
	private void loadRingtones() {
		listAlbumPics = new ArrayList<Integer>();
		listAlbumPics.add(R.drawable.one);
		listAlbumPics.add(R.drawable.two);
		listAlbumPics.add(R.drawable.three);
		listAlbumPics.add(R.drawable.four);
		listAlbumPics.add(R.drawable.six);
		listAlbumPics.add(R.drawable.seven);
		listAlbumPics.add(R.drawable.eight);
		listAlbumPics.add(R.drawable.nine);
		listAlbumPics.add(R.drawable.ten);
		listAlbumPics.add(R.drawable.eleven);
		listAlbumPics.add(R.drawable.twele);
		listAlbumPics.add(R.drawable.thirteen);
		listAlbumPics.add(R.drawable.fourteen);
		listAlbumPics.add(R.drawable.fifteen);
		listAlbumPics.add(R.drawable.sixteen);
		listAlbumPics.add(R.drawable.seventeen);
		listAlbumPics.add(R.drawable.eighteen);
		listAlbumPics.add(R.drawable.nineteen);
		listAlbumPics.add(R.drawable.twenty);
		listAlbumPics.add(R.drawable.twentyone);
		listAlbumPics.add(R.drawable.twentytwo);
		listAlbumPics.add(R.drawable.twentythree);
		listAlbumPics.add(R.drawable.twentyfour);
		listAlbumPics.add(R.drawable.twentyfive);
		listAlbumPics.add(R.drawable.twentysix);
		listOggRingtones = new ArrayList<Integer>();
		listOggRingtones.add(R.raw.one);
		listOggRingtones.add(R.raw.two);
		listOggRingtones.add(R.raw.three);
		listOggRingtones.add(R.raw.four);
		listOggRingtones.add(R.raw.six);
		listOggRingtones.add(R.raw.seven);
		listOggRingtones.add(R.raw.eight);
		listOggRingtones.add(R.raw.nine);
		listOggRingtones.add(R.raw.ten);
		listOggRingtones.add(R.raw.eleven);
		listOggRingtones.add(R.raw.twele);
		listOggRingtones.add(R.raw.thirteen);
		listOggRingtones.add(R.raw.fourteen);
		listOggRingtones.add(R.raw.fifteen);
		listOggRingtones.add(R.raw.sixteen);
		listOggRingtones.add(R.raw.seventeen);
		listOggRingtones.add(R.raw.eighteen);
		listOggRingtones.add(R.raw.nineteen);
		listOggRingtones.add(R.raw.twenty);
		listOggRingtones.add(R.raw.twentyone);
		listOggRingtones.add(R.raw.twentytwo);
		listOggRingtones.add(R.raw.twentythree);
		listOggRingtones.add(R.raw.twentyfour);
		listOggRingtones.add(R.raw.twentyfive);
		listOggRingtones.add(R.raw.twentysix);
	}

	private void setupJazziness(JazzyViewPager.TransitionEffect effect) {
		mJazzy.setTransitionEffect(effect);
		mAdapter = new JazzyViewPagerAdapter(this);
		mJazzy.setAdapter(mAdapter);
		// 30 pixels of gap between adjacent pages.
		mJazzy.setPageMargin(30);
		mJazzy.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				// Every selection, whether from a swipe, a button or a completion, updates the
				// shared index and restarts playback for the new page.
				mCurrentItemPosition = position;
				startPlayer();
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			public void onPageScrollStateChanged(int state) {

			}
		});
	}

	// start player for media
	private void startPlayer() {
		// If focus is refused, nothing else happens: the old player keeps running and the buttons
		// stay as they are.
		if (!audioFocusGain) {
			audioFocusGain = requestAudioFocusForMyApp(this);
		}
		if (audioFocusGain) {
			// The old player is stopped and released before a new one is created, so at most one
			// player holds the audio.
			if (mMediaPlayer != null) {
				if (mMediaPlayer.isPlaying()) {
					mMediaPlayer.stop();
				}
				mMediaPlayer.reset();
				mMediaPlayer.release();
				mMediaPlayer = null;
			}
			mMediaPlayer = MediaPlayer.create(this, listOggRingtones.get(mCurrentItemPosition));
			// Previous is disabled on page 0 and enabled on every other page.
			if (mCurrentItemPosition == 0) {
				imageButtonPrevious.setClickable(false);
				imageButtonPrevious.setEnabled(false);
			} else {
				imageButtonPrevious.setClickable(true);
				imageButtonPrevious.setEnabled(true);
			}

			// Selecting the next page triggers onPageSelected, which calls startPlayer again for
			// that clip. After the last clip, the user is asked whether to start over.
			mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				public void onCompletion(MediaPlayer mp) {
					if (mCurrentItemPosition == listAlbumPics.size() - 1) {
						showAlert();
					} else {
						mCurrentItemPosition++;
						mJazzy.setCurrentItem(mCurrentItemPosition, true);
					}
				}
			});

			mMediaPlayer.start();
			imageButtonPlay.setImageResource(R.drawable.ic_pause);
			audioFocusGain = true;
		}
	}

	// set as ringtone
	private void setAsRingtone(int ringtoneType) {
		try {
			// The file is copied first so that ringtoneFile.length() below reports the real size.
			downloadRingtone(mCurrentItemPosition);
			// Must match the name downloadRingtone writes; for position 3 this is
			// BASE_PATH/JainRingtones_3, with no extension.
			File ringtoneFile = new File(String.format("%s%sJainRingtones_%s", BASE_PATH, File.separator, mCurrentItemPosition));
			ContentValues values = new ContentValues();
			values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
			values.put(MediaStore.MediaColumns.TITLE, "JainRingtones_" + mCurrentItemPosition);
			values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
			values.put(MediaStore.MediaColumns.SIZE, ringtoneFile.length());
			values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
			// ringtoneType 1 marks the entry as a ringtone and 2 as an alarm; the dialog maps item 0
			// to 1 and item 1 to 2.
			values.put(MediaStore.Audio.Media.IS_RINGTONE, ringtoneType == 1);
			values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
			values.put(MediaStore.Audio.Media.IS_ALARM, ringtoneType == 2);
			values.put(MediaStore.Audio.Media.IS_MUSIC, false);
			// Picks the audio content table that matches the file's storage location.
			Uri uri = MediaStore.Audio.Media.getContentUriForPath(ringtoneFile.getAbsolutePath());
			// Removing any row with the same file path first means that repeating the action for
			// one page does not leave duplicate entries.
			getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" + ringtoneFile.getAbsolutePath() + "\"", null);
			// The URI of the new row becomes the default for the chosen type.
			Uri newUri = getContentResolver().insert(uri, values);
			// Any ringtoneType other than 2 sets the default ringtone.
			RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType == 2 ? RingtoneManager.TYPE_ALARM : RingtoneManager.TYPE_RINGTONE, newUri);
			Util.makeToast(MainActivity.this, "Set Successfully...!!!");
		} catch (Exception ex) {
			ex.printStackTrace();
			// The toast includes the exception text, covering failures in copying and in the
			// content resolver.
			Util.makeToast(MainActivity.this, "Error in setting ...!!!" + ex.toString());
		}
	}

	// set wallpaper from listimages, position
	private void setAsWallpaper() {
		try {
			WallpaperManager wpm = WallpaperManager.getInstance(this);
			// Uses the drawable of the current page, matching the image the user sees.
			wpm.setResource(listAlbumPics.get(mCurrentItemPosition));
			Toast.makeText(this, "Wallpaper set Successfully...!!!", Toast.LENGTH_SHORT).show();
		} catch (Exception ex) {
			ex.printStackTrace();
			Util.makeToast(MainActivity.this, "Error setting wallpaper...!!!");
		}
	}

	// share the app's store link through a chooser
	private void shareRingtone() {
		try {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_share_text));
			// The link is built from the app_package string resource.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getString(R.string.app_package));
			startActivity(Intent.createChooser(sharingIntent, "Share " + getString(R.string.app_name) + " App via:"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	// download ringtones to local sdcard
	private void downloadRingtone(int position) throws IOException {
		// One file per page index, reused by later set-as actions for the same page.
		File file = new File(BASE_PATH + File.separator + "JainRingtones_" + position);
		try {
			// The result of mkdirs is not checked; if the folder is missing, the FileOutputStream
			// below throws and the catch block handles it.
			new File(BASE_PATH).mkdirs();
			InputStream in = getResources().openRawResource(listOggRingtones.get(position));
			// A file that already exists is kept and not copied again, though the resource stream
			// is still opened and closed.
			if (!file.exists()) {
				FileOutputStream out = new FileOutputStream(file);
				byte[] buff = new byte[1024];
				int read = 0;
				// Copies up to 1024 bytes per read until read returns -1 at the end of the
				// resource.
				while ((read = in.read(buff)) > 0)
					out.write(buff, 0, read);
				out.close();
			}
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
			// A partial copy would be reused as is on the next try, so it is removed, and the
			// caller reports the error.
			file.delete();
			// Rethrown so that setAsRingtone skips registration and shows its error toast.
			throw ex;
		}
	}

	// close the activity on back
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	// release media player and audio focus when finish
	protected void onDestroy() {
		super.onDestroy();
		// Focus is abandoned before the player is released.
		releaseAudioFocusForMyApp(this);
		if (mMediaPlayer != null)
			mMediaPlayer.release();
	}

	/**
	 * Reached from Next on the last page and when the last clip finishes.
	 */
	public void showAlert() {
		new AlertDialog.Builder(MainActivity.this).setTitle("Listen again?").setMessage("Do you want to start from beginning?").setIcon(android.R.drawable.ic_menu_share)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog, int which) {
						// Returning to page 0 from another page is a page change, so
						// onPageSelected restarts playback with the first clip.
						mCurrentItemPosition = 0;
						showCurrentItem();

					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// Cancel only resets the icon; the player is left as it is.
						imageButtonPlay.setImageResource(R.drawable.ic_play);
					}
				}).create().show();
	}

	/**
	 * Builds one full-size ImageView per page. Each view is registered with the pager by position
	 * so that destroyItem and isViewFromObject can match views and pages.
	 */
	private class JazzyViewPagerAdapter extends PagerAdapter {

		public JazzyViewPagerAdapter(Context context) {

		}

		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = new ImageView(MainActivity.this);
			view.setScaleType(ImageView.ScaleType.FIT_XY);
			view.setBackgroundColor(Color.TRANSPARENT);
			view.setImageResource(listAlbumPics.get(position));
			container.addView(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
			// Registers the view under its position; destroyItem looks the view up again by
			// position.
			mJazzy.setObjectForPosition(view, position);
			return view;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the view registered for this position rather than using the passed object.
			container.removeView(mJazzy.findViewFromObject(position));
		}

		public int getCount() {
			return listAlbumPics.size();
		}

		public boolean isViewFromObject(View view, Object obj) {
			// When the pager wraps a page in an OutlineContainer, the view it passes is the
			// container and its first child is the ImageView returned by instantiateItem.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == obj;
			} else {
				return view == obj;
			}
		}
	}

	public void showCurrentItem() {
		mJazzy.setCurrentItem(mCurrentItemPosition, true);
	}

	/**
	 * Requests long-term focus on the music stream and returns true only when the request is
	 * granted.
	 */
	private boolean requestAudioFocusForMyApp(Context context) {

		AudioManager amanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		return amanager.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
	}

	void releaseAudioFocusForMyApp(Context context) {

		AudioManager amanager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		amanager.abandonAudioFocus(mOnAudioFocusChangeListener);
	}

	/**
	 * isPausedByFocusLoss means paused by a transient loss and due to resume on regain; isDuck means
	 * volume was lowered and must be restored.
	 */
	class FocusChangeHandler implements AudioManager.OnAudioFocusChangeListener {

		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			// A null player means a permanent loss released it, so startPlayer rebuilds it and
			// plays the current page. Otherwise a gain either restores full volume after ducking
			// or resumes a clip paused by a transient loss.
			case AudioManager.AUDIOFOCUS_GAIN:
				if (mMediaPlayer == null) {
					startPlayer();
				} else if (isDuck) {

					mMediaPlayer.setVolume(1, 1);
					isDuck = false;

				} else if (isPausedByFocusLoss) {
					mMediaPlayer.start();
					imageButtonPlay.setImageResource(R.drawable.ic_pause);
					isPausedByFocusLoss = false;
				}

				audioFocusGain = true;
				break;
			// Permanent loss releases the player entirely and gives up focus. The next play press
			// or page selection then creates a player again and requests focus anew.
			case AudioManager.AUDIOFOCUS_LOSS:
				try {
					if (mMediaPlayer != null) {
						if (mMediaPlayer.isPlaying()) {
							mMediaPlayer.stop();
							imageButtonPlay.setImageResource(R.drawable.ic_play);

						}
						mMediaPlayer.reset();
						mMediaPlayer.release();
						mMediaPlayer = null;

					}
				} catch (Exception e) {

				}
				releaseAudioFocusForMyApp(MainActivity.this);
				audioFocusGain = false;
				break;
			// Pauses only a clip that is playing, and marks it to resume on regain. Clearing
			// audioFocusGain makes the next startPlayer request focus again.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

				try {
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
						mMediaPlayer.pause();
						imageButtonPlay.setImageResource(R.drawable.ic_play);

						isPausedByFocusLoss = true;
					}
				} catch (Exception e) {

				}
				audioFocusGain = false;
				break;
			// Lowers the volume to 0.1 on both channels while playback continues, so the icon
			// stays on pause.
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				try {
					if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
						mMediaPlayer.setVolume(0.1f, 0.1f);
						imageButtonPlay.setImageResource(R.drawable.ic_pause);

						isDuck = true;
					}
				} catch (Exception e) {

				}
				audioFocusGain = false;
				break;
			}
		}

	}

}
