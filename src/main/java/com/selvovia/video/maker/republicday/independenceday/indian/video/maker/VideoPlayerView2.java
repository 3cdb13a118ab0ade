/*
 * Extends BaseMediaPlayerView with playback controls built from three inflated overlays: a bottom
 * bar with seek bar, play and share buttons; a top row of buttons that open volume, brightness,
 * lock, audio, zoom and properties dialogs; and a lock overlay. initializeViews builds and wires
 * all of them. start, pause, stop, reset, completion and error each refresh the play icon through
 * updatePlayButton, and start or stop a 200 ms progress loop on the shared static handler. The
 * lock flag, zoom, video path, clip size and duration are kept in static fields of VideoMakerApp,
 * so they outlive any one instance. Touches toggle the bars and are then passed to any listener
 * given to setOnTouchListener.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

/**
 * Player view with a bottom control bar, a top row of option buttons and a lock overlay. While
 * VideoMakerApp.video_player_locked is true, both bars are hidden and only the overlay shows.
 */
public class VideoPlayerView2 extends BaseMediaPlayerView implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, View.OnTouchListener {

	/*
	 * default instance variables Initialize
	 */
	protected SeekBar seekBar;
	/**
	 * Static, so each call to initializeViews overwrites it and the static showPlayIcon changes
	 * the button of the view inflated last.
	 */
	protected static ImageButton playButton;
	protected ImageButton shareButton;
	/**
	 * The three overlays added as children in initializeViews. The lock and unlock handlers,
	 * initializeViews and onVideoPrepared always set their visibility together.
	 */
	protected View controlBar, lockOverlay, optionBar;
	/**
	 * durationText is filled once per prepare in onVideoPrepared. positionText is rewritten by
	 * updateProgress on each tick of the loop.
	 */
	protected TextView durationText, positionText;
	/**
	 * One shared handler for every instance; progressUpdater reposts itself on it until
	 * stopProgressUpdates removes it.
	 */
	protected static final Handler progressHandler = new Handler();
	/**
	 * Kept as fields so that the listeners inside each dialog can dismiss it. Each one is
	 * reassigned every time its button is pressed.
	 */
	AlertDialog volumeDialog, brightnessDialog, screenSizeDialog;
	/**
	 * Assigned each time the volume dialog opens. The volume seek bar listener reads it
	 * afterwards.
	 */
	private AudioManager audioManager;
	/**
	 * Touch listener supplied from outside. It only receives events that onTouch forwards after
	 * toggling the bars.
	 */
	protected OnTouchListener onTouchListener;
	Button volumeButton, brightnessButton, lockButton, audioTrackButton, screenSizeButton, propertiesButton;
	/**
	 * Both are list positions used to pre-check the matching dialog entry when it reopens.
	 * audioTrack starts at 0, so the first audio entry is checked the first time.
	 */
	int audioTrack, zoomIndex = 0;
	Cursor cursor;
	RelativeLayout controlBarLayout;
	LayoutInflater layoutInflater;
	View dialogView;
	/**
	 * Context from the constructor. The brightness handler casts it to Activity for the permission
	 * check, and shareVideo passes it to the media scanner.
	 */
	Context viewContext;

	/*
	 * Constructors
	 */
	public VideoPlayerView2(Context context) {
		super(context);
		viewContext = context;
	}

	public VideoPlayerView2(Context context, AttributeSet attributes) {
		super(context, attributes);
		viewContext = context;
	}

	public VideoPlayerView2(Context context, AttributeSet attributes, int defStyleAttr) {

		super(context, attributes, defStyleAttr);
		viewContext = context;
	}

	@Override
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	protected void initializeViews() {
		// Base views are set up first. The three overlays are then added as later children in the
		// order control bar, option bar, lock overlay, so each draws above the ones added before
		// it.
		super.initializeViews();
		LayoutInflater inflater = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null parent, so size and placement come from controlBarParams rather
		// than the layout root's own attributes.
		controlBar = inflater.inflate(R.layout.d001227, null);
		RelativeLayout.LayoutParams controlBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		controlBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(controlBar, controlBarParams);
		// Unlike the lookups below, this one searches every child of this view, not only
		// controlBar.
		controlBarLayout = (RelativeLayout) findViewById(R.id.videpPlayerRelative1);
		seekBar = (SeekBar) controlBar.findViewById(R.id.videpPlayerSeek9);
		shareButton = (ImageButton) controlBar.findViewById(R.id.videpPlayerIB2);
		playButton = (ImageButton) controlBar.findViewById(R.id.videpPlayerIB1);
		durationText = (TextView) controlBar.findViewById(R.id.videpPlayerTV2);
		positionText = (TextView) controlBar.findViewById(R.id.videpPlayerTV1);
		// Registers this object through the base method. Calling the overridden setOnTouchListener
		// would only store it in onTouchListener, and onTouch would never be invoked.
		super.setOnTouchListener(this);
		playButton.setOnClickListener(this);
		shareButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);

		optionBar = inflater.inflate(R.layout.d001255, null);
		RelativeLayout.LayoutParams optionBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The option buttons sit above the video.
		optionBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		addView(optionBar, optionBarParams);
		volumeButton = (Button) optionBar.findViewById(R.id.mp4Btn1);
		brightnessButton = (Button) optionBar.findViewById(R.id.mp4Btn2);
		lockButton = (Button) optionBar.findViewById(R.id.mp4Btn3);
		audioTrackButton = (Button) optionBar.findViewById(R.id.mp4Btn4);
		screenSizeButton = (Button) optionBar.findViewById(R.id.mp4Btn5);
		propertiesButton = (Button) optionBar.findViewById(R.id.mp4Btn6);
		volumeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutInflater = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dialogView = layoutInflater.inflate(R.layout.d001327, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setView(dialogView);
				// The bar uses the music stream's own step count, so each thumb position is one
				// volume step. With a maximum of 15 and a current volume of 7, the thumb starts
				// near the middle.
				SeekBar volumeSeekBar = (SeekBar) dialogView.findViewById(R.id.volumeSeek);
				audioManager = (AudioManager) activityContext.getSystemService(Context.AUDIO_SERVICE);
				volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// volumeDialog is assigned before show, so it is set by the time a touch
						// can end.
						volumeDialog.dismiss();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						// Applied on every move. The flags value of 0 asks the system not to show
						// its own volume panel.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
					}
				});
				volumeDialog = builder.create();
				volumeDialog.show();
			}
		});
		brightnessButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog is built only when this check returns true. Otherwise the click does
				// nothing here.
				if (VideoMakerActivity.checkWriteSettingsPermission((Activity) viewContext)) {
					layoutInflater = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					dialogView = layoutInflater.inflate(R.layout.d001127, null);
					AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
					builder.setView(dialogView);
					SeekBar brightnessSeekBar = (SeekBar) dialogView.findViewById(R.id.saturationSeek);
					// Stays 0 if the setting cannot be read, so the thumb then starts at the left
					// end.
					int brightness = 0;
					try {
						brightness = Settings.System.getInt(activityContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
					} catch (Settings.SettingNotFoundException e) {
						e.printStackTrace();
					}
					brightnessSeekBar.setProgress(brightness);
					brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						// Brightness is written once, on release, not on every move.
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Writing a system setting is what needs the permission checked before
							// the dialog opened.
							Settings.System.putInt(activityContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
									seekBar.getProgress());
							brightnessDialog.dismiss();
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						}
					});
					brightnessDialog = builder.create();
					brightnessDialog.show();
				}
			}

		});
		lockButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lock flag lives on VideoMakerApp, so it survives new instances of this view
				// and is reapplied in initializeViews and onVideoPrepared.
				VideoMakerApp.video_player_locked = true;
				controlBar.setVisibility(View.INVISIBLE);
				optionBar.setVisibility(View.INVISIBLE);
				lockOverlay.setVisibility(View.VISIBLE);
			}
		});
		audioTrackButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] audioTracks = { "Audio track #1 -English", "Disable" };
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setTitle("Select audio track");
				builder.setSingleChoiceItems(audioTracks, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The first entry unmutes the music stream, and any other entry mutes it.
						// Either way the index is stored before the dialog closes.
						if (audioTracks[which].equals("Audio track #1 -English")) {
							// audioTrack keeps the chosen index so reopening the dialog checks it again.
							audioTrack = which;
							AudioManager audioManager = (AudioManager) activityContext.getSystemService(Context.AUDIO_SERVICE);
							audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
							dialog.dismiss();
						} else {
							audioTrack = which;
							AudioManager audioManager = (AudioManager) activityContext.getSystemService(Context.AUDIO_SERVICE);
							audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
							dialog.dismiss();
						}
					}
				});
				AlertDialog audioTrackDialog = builder.create();
				audioTrackDialog.show();
				// The builder was given -1, so nothing is checked until this line marks the stored
				// index.
				audioTrackDialog.getListView().setItemChecked(audioTrack, true);
			}
		});
		screenSizeButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] screenSizes = { "Orignal", "25%", "50%", "75%", "150%", "200%", "250%" };
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setTitle("Select Screen Size");
				builder.setSingleChoiceItems(screenSizes, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int position) {
						// Each entry is matched by its text. For example, tapping "150%" at
						// position 4 sets zoomIndex to 4 and video_zoom to 150, then calls
						// resizeSurface before closing.
						if (screenSizes[position] == "Orignal") {
							// zoomIndex mirrors the array position; video_zoom is a percentage, with
							// 100 for the unscaled size.
							zoomIndex = 0;
							VideoMakerApp.video_zoom = 100;
							resizeSurface();
							screenSizeDialog.dismiss();
						} else if (screenSizes[position] == "25%") {
							zoomIndex = 1;
							VideoMakerApp.video_zoom = 25;
							resizeSurface();
							screenSizeDialog.dismiss();
						} else if (screenSizes[position] == "50%") {
							zoomIndex = 2;
							VideoMakerApp.video_zoom = 50;
							resizeSurface();
							screenSizeDialog.dismiss();
						} else if (screenSizes[position] == "75%") {
							zoomIndex = 3;
							VideoMakerApp.video_zoom = 75;
							resizeSurface();
							screenSizeDialog.dismiss();
						} else if (screenSizes[position] == "150%") {
							zoomIndex = 4;
							VideoMakerApp.video_zoom = 150;
							resizeSurface();
							screenSizeDialog.dismiss();
						} else if (screenSizes[position] == "200%") {
							zoomIndex = 5;
							VideoMakerApp.video_zoom = 200;
							resizeSurface();
							screenSizeDialog.dismiss();
						} else if (screenSizes[position] == "250%") {
							zoomIndex = 6;
							VideoMakerApp.video_zoom = 250;
							resizeSurface();
							screenSizeDialog.dismiss();
						}
					}
				});
				screenSizeDialog = builder.create();
				screenSizeDialog.show();
				// Marks the last chosen size, so the list opens on "Orignal" until another size is
				// picked.
				screenSizeDialog.getListView().setItemChecked(zoomIndex, true);
			}
		});
		propertiesButton.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
			@Override
			public void onClick(View v) {
				SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setTitle("Properties");
				LinearLayout layout = new LinearLayout(activityContext);
				layout.setOrientation(LinearLayout.VERTICAL);
				TextView fileHeading = new TextView(activityContext);
				fileHeading.setText("File");
				fileHeading.setTextSize(20);
				fileHeading.setTextColor(Color.parseColor("#f5f5f5"));
				layout.addView(fileHeading);
				TextView fileDetails = new TextView(activityContext);
				File file = new File(VideoMakerApp.video_address);
				// Integer division truncates. A file of 6,186,598 bytes (about 5.9 MB) shows as 5
				// MB, and anything under 1 MB shows as 0 MB.
				long megabytes = file.length() / (1024 * 1024);
				String fileText = "\t\tFile\t\t\t\t\t" + file.getName() + "\n" + "\t\tLocation\t\t\t" + file.getParent()
						+ "\n" + "\t\tSize\t\t\t\t\t" + megabytes + " MB" + "\n" + "\t\tDate\t\t\t\t\t"
						+ dateFormat.format(file.lastModified());
				fileDetails.setText(fileText);
				fileDetails.setTextSize(15);
				fileDetails.setTextColor(Color.parseColor("#f5f5f5"));
				layout.addView(fileDetails);
				TextView mediaHeading = new TextView(activityContext);
				mediaHeading.setText("Media");
				mediaHeading.setTextSize(20);
				mediaHeading.setTextColor(Color.parseColor("#f5f5f5"));
				layout.addView(mediaHeading);
				TextView mediaDetails = new TextView(activityContext);
				// Whole minutes, then the seconds left over. For example, 125,000 ms gives 2
				// minutes, and 125 − 120 = 5 seconds, so "2 min, 5 sec".
				String length = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(VideoMakerApp.video_clip_duration),
						TimeUnit.MILLISECONDS.toSeconds(VideoMakerApp.video_clip_duration)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(VideoMakerApp.video_clip_duration)));
				String mediaText = "\t\tResolution\t\t" + VideoMakerApp.video_clip_width + "*"
						+ VideoMakerApp.video_clip_height + "\n" + "\t\tLength\t\t\t\t" + length;
				mediaDetails.setText(mediaText);
				mediaDetails.setTextSize(15);
				mediaDetails.setTextColor(Color.parseColor("#f5f5f5"));
				layout.addView(mediaDetails);
				// With cancel disabled, back and outside taps are ignored, so the Ok button is the
				// only way to close the dialog.
				builder.setView(layout).setCancelable(false);
				DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				};
				// Placed on the negative slot, and it just cancels the dialog.
				builder.setNegativeButton("Ok", okListener);
				builder.create().show();
			}
		});

		/*
		 * Lock overlay view initialize
		 */
		lockOverlay = inflater.inflate(R.layout.d001276, null);
		// Aligned to the bottom like the control bar, so it takes that spot while locked. It stays
		// invisible until the lock state is applied at the end of this method.
		RelativeLayout.LayoutParams lockOverlayParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lockOverlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		addView(lockOverlay, lockOverlayParams);
		lockOverlay.setVisibility(View.INVISIBLE);
		ImageButton unlockButton = (ImageButton) lockOverlay.findViewById(R.id.lockVideoImg);
		unlockButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Undoes exactly what the lock button did: both bars come back and the flag is
				// cleared.
				lockOverlay.setVisibility(View.INVISIBLE);
				controlBar.setVisibility(View.VISIBLE);
				optionBar.setVisibility(View.VISIBLE);
				VideoMakerApp.video_player_locked = false;
			}
		});
		// A view holds one click listener, so this replaces the one set on shareButton earlier.
		// Share clicks now call shareVideo instead of this class's onClick.
		shareButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareVideo("HD Video Player", VideoMakerApp.video_address);
			}
		});
		// Both branches set all three views, so the result depends only on the flag and not on any
		// earlier visibility.
		if (VideoMakerApp.video_player_locked) {
			controlBar.setVisibility(View.INVISIBLE);
			optionBar.setVisibility(View.INVISIBLE);
			lockOverlay.setVisibility(View.VISIBLE);
		} else {
			controlBar.setVisibility(View.VISIBLE);
			optionBar.setVisibility(View.VISIBLE);
			lockOverlay.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * Periodic task that refreshes the playback progress every 200 ms.
	 */
	protected Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			// Each run refreshes first and then schedules the next one, so there is normally one
			// pending copy per instance on the handler.
			updateProgress();
			progressHandler.postDelayed(this, 200);
		}
	};

	/*
	 * Start the progress updates.
	 */
	protected void startProgressUpdates() {
		// The first refresh comes 200 ms after this call, not immediately.
		progressHandler.postDelayed(progressUpdater, 200);
	}

	/*
	 * Stop the progress updates.
	 */

	protected void stopProgressUpdates() {
		// removeCallbacks drops every pending post of this instance's runnable, so one call ends
		// the loop. Loops of other instances on the shared handler keep running.
		progressHandler.removeCallbacks(progressUpdater);
	}

	/*
	 * Update the seek bar and the elapsed time label.
	 */
	protected void updateProgress() {
		String time = null;
		int position = getCurrentPosition();
		// Nothing changes at position 0 or at or past the end. The bar and label then keep their
		// previous values.
		if (position > 0 && position < getDuration()) {
			// Progress is in milliseconds, because onVideoPrepared sets the maximum to the
			// duration in milliseconds.
			seekBar.setProgress(position);
			// Rounds to the nearest second. For example, 61,600 ms becomes 62 s: 62 % 60 = 2 and
			// 62 / 60 = 1, so the label shows "01:02".
			position = Math.round(position / 1000.0F);
			long seconds = position % 60;
			long minutes = position / 60 % 60;
			long hours = position / 3600 % 24;
			if (hours > 0) {
				time = String.format("%d:%02d:%02d", hours, minutes, seconds);
			} else {
				time = String.format("%02d:%02d", minutes, seconds);
			}
			positionText.setText(time);
		}
	}

	/*
	 * Set on touch listener
	 */
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		// Only stores the listener. This object stays registered through super, so onTouch still
		// runs and forwards each event here.
		onTouchListener = l;
	}

	/*
	 * Video play Completed
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		super.onCompletion(mp);
		// The loop is stopped before the last refresh and icon update, because playback has ended.
		stopProgressUpdates();
		updateProgress();
		updatePlayButton();
	}

	/*
	 * On Error condition
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The base class's answer is kept and returned after the local cleanup.
		boolean result = super.onError(mp, what, extra);
		stopProgressUpdates();
		updatePlayButton();
		return result;
	}

	/*
	 * Detached window
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The loop is stopped on detach only when the base state is END. In any other state the
		// pending updater stays posted.
		if (getState() == BaseMediaPlayerView.State.END) {
			stopProgressUpdates();
		}
	}

	/*
	 * Once prepared or started, set up the seek bar and duration labels and
	 * restore the control visibility.
	 */
	@Override
	protected void onVideoPrepared() {
		super.onVideoPrepared();
		// Labels and visibility are set only in these two states. In any other state the call only
		// reaches the base method.
		if (getState() == BaseMediaPlayerView.State.PREPARED || getState() == BaseMediaPlayerView.State.STARTED) {
			int duration = getDuration();
			if (duration > 0) {
				seekBar.setMax(duration);
				seekBar.setProgress(0);
				// Truncates rather than rounds as updateProgress does. For example, 61,600 ms
				// gives 61 s, shown as "01:01".
				duration /= 1000;
				long seconds = duration % 60;
				long minutes = duration / 60 % 60;
				long hours = duration / 3600 % 24;
				if (hours > 0) {
					// The elapsed-time label uses the same hour format as the total, so both
					// labels have the same width.
					positionText.setText("00:00:00");
					durationText.setText(String.format("%d:%02d:%02d", hours, minutes, seconds));
				} else {
					positionText.setText("00:00");
					durationText.setText(String.format("%02d:%02d", minutes, seconds));
				}
			}
			if (VideoMakerApp.video_player_locked) {
				controlBar.setVisibility(View.INVISIBLE);
				optionBar.setVisibility(View.INVISIBLE);
				lockOverlay.setVisibility(View.VISIBLE);
			} else {
				controlBar.setVisibility(View.VISIBLE);
				optionBar.setVisibility(View.VISIBLE);
				lockOverlay.setVisibility(View.INVISIBLE);
			}
		}
	}

	/*
	 * start video
	 */
	@Override
	public void start() throws IllegalStateException {
		// The guard stops a second updater from being posted while the video is already playing.
		if (!isPlaying()) {
			super.start();
			startProgressUpdates();
			updatePlayButton();
		}
	}

	/*
	 * Pause video control
	 */

	@Override
	public void pause() throws IllegalStateException {
		if (isPlaying()) {
			// The loop stops before the base pause, so no refresh runs against a paused player.
			stopProgressUpdates();
			super.pause();
			updatePlayButton();
		}
	}

	/*
	 * Reset the player and stop the progress updates.
	 */
	@Override
	public void reset() {
		super.reset();
		stopProgressUpdates();
		updatePlayButton();
	}

	/*
	 * Stop methods
	 */
	@Override
	public void stop() throws IllegalStateException {
		super.stop();
		stopProgressUpdates();
		updatePlayButton();
	}

	/*
	 * Show the pause icon while playing, the play icon otherwise.
	 */
	protected void updatePlayButton() {
		Drawable icon;
		// The pause icon shows only in STARTED. Every other state, including PREPARED and
		// completed, gets the play icon.
		if (getState() == BaseMediaPlayerView.State.STARTED) {
			icon = activityContext.getResources().getDrawable(R.drawable.mp4_pause);
		} else {
			icon = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		}
		playButton.setBackgroundDrawable(icon);
	}

	/*
	 * Show the play icon.
	 */
	public static void showPlayIcon() {
		// Being static, it uses the class-wide playButton, which is null until some instance has
		// run initializeViews.
		Drawable icon = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		playButton.setBackgroundDrawable(icon);
	}

	/*
	 * Hide the controls.
	 */
	public void hideControls() {
		// controlBar is null until initializeViews has run.
		if (controlBar != null) {
			// Only the two bars are hidden. The lock overlay keeps its visibility.
			controlBar.setVisibility(View.INVISIBLE);
			optionBar.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * Show the controls unless the screen is locked.
	 */
	public void showControls() {
		// While locked, nothing is shown, so only the overlay stays on screen.
		if (!VideoMakerApp.video_player_locked) {
			if (controlBar != null) {
				controlBar.setVisibility(View.VISIBLE);
				optionBar.setVisibility(View.VISIBLE);
			}
		}
	}

	/*
	 * on touch listener method.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// Only a finger going down toggles the bars. Moves and lifts are just forwarded.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (controlBar != null) {
				if (controlBar.getVisibility() == View.VISIBLE) {
					hideControls();
				} else {
					showControls();
				}
			}
		}
		// The forwarded listener's result is returned as this view's answer, or false when no
		// listener is set.
		return onTouchListener != null ? onTouchListener.onTouch(this, event) : false;
	}

	/*
	 * On click listener and controlling videos
	 */
	@Override
	public void onClick(View v) {
		// The play button toggles between pause and start, based on whether the video is playing
		// right now.
		if (v.getId() == R.id.videpPlayerIB1) {
			if (isPlaying()) {
				pause();
			} else {
				start();
			}
		} else {
			// Any other view routed here reinitializes the player. If it was playing, it is paused
			// first and started again afterwards.
			if (isPlaying()) {
				pause();
				initializeMediaPlayer();
				// start is posted to run after initializeMediaPlayer has returned, not from within
				// this click.
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						start();
					}
				});
			} else {
				initializeMediaPlayer();
			}
		}
	}

	/*
	 * Format a byte count as a human readable size.
	 */
	@SuppressLint("DefaultLocale")
	public static String formatSize(long bytes, boolean si) {
		// A 1536-byte input with si false uses unit 1024: exp = (int)(log 1536 / log 1024) = 1, so
		// the prefix is "K" plus "i". The result is 1536 / 1024 = 1.5, formatted as "1.5 KiB".
		int unit = si ? 1000 : 1024;
		if (bytes < unit) {
			return bytes + " B";
		} else {
			int exp = (int) (Math.log(bytes) / Math.log(unit));
			// The prefix is chosen by exp − 1, so exp 1 gives the first letter. With si true the
			// prefix gets no "i", so 1500 bytes becomes "1.5 kB".
			String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
			return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
		}
	}

	/**
	 * Progress changes, including the ones updateProgress makes, do not seek. Seeking happens only
	 * when the thumb is released.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/*
	 * seekbar change listener
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stopping the loop keeps updateProgress from moving the thumb while the user drags it.
		stopProgressUpdates();
	}

	/*
	 * Seek to the chosen position.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		// The value is in milliseconds, because the bar's maximum was set to the duration.
		seekTo(progress);
		// The updates stopped when the drag began; they resume while the video plays.
		if (isPlaying()) {
			startProgressUpdates();
		}
	}

	/*
	 * Shares the video file through the chooser, with the title as subject and title.
	 */
	public void shareVideo(final String title, final String videoPath) {
		// The file is scanned first so the callback receives a content Uri for it. The share
		// intent is built only after the scan completes.
		MediaScannerConnection.scanFile(viewContext, new String[] { videoPath }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("video/*");
						intent.putExtra(Intent.EXTRA_SUBJECT, title);
						intent.putExtra(Intent.EXTRA_TITLE, title);
						intent.putExtra(Intent.EXTRA_STREAM, uri);
						// With this flag, the activity that the chosen app opens is cleared when
						// this task is reset.
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						activityContext.startActivity(Intent.createChooser(intent, "Share video to"));
					}
				});
	}
}
