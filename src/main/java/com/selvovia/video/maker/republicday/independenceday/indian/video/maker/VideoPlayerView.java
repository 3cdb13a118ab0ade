/*
 * A video player view that lays three inflated overlays over the surface run by
 * BaseMediaPlayerView. The bottom bar holds play, share, the seek bar and time texts, the top bar
 * holds option buttons that each open a dialog, and the lock overlay stands in for both bars.
 * start, pause, stop, reset and the media callbacks each start or stop a shared 200 ms progress
 * loop, then refresh the play icon. onVideoPrepared sizes the seek bar to the duration in
 * milliseconds, so positions pass straight between the player and the bar. Overlay visibility
 * follows the static VideoMakerApp.video_player_locked flag, which outlives any one instance.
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
 * Player view with three overlays: bottom controls (controlBar), top option buttons (optionBar)
 * and a lock overlay (lockOverlay). VideoMakerApp.video_player_locked picks which overlays show.
 */
public class VideoPlayerView extends BaseMediaPlayerView implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnPreparedListener, View.OnTouchListener {

	/**
	 * Row last picked in the audio track dialog: 0 unmutes the music stream and 1 mutes it. It is
	 * used to pre-check that row when the dialog reopens.
	 */
	int audioTrack;
	/**
	 * Set when the volume dialog opens and then read by that dialog's seek bar listener.
	 */
	private AudioManager audioManager;
	Cursor cursor;
	protected SeekBar seekBar;
	RelativeLayout controlBarLayout;
	Button volumeButton, brightnessButton, lockButton, audioTrackButton, screenSizeButton, propertiesButton;
	/**
	 * Kept in fields because their listeners are created before the dialog exists and must still
	 * be able to dismiss it.
	 */
	AlertDialog brightnessDialog, volumeDialog, screenSizeDialog;
	/**
	 * Static so that showPlayIcon can reach it. It holds the button from the most recently
	 * built instance.
	 */
	protected static ImageButton playButton;
	protected ImageButton shareButton;
	/**
	 * One shared handler for all instances. Each instance schedules only its own progressUpdater.
	 */
	protected final static Handler progressHandler = new Handler();
	LayoutInflater layoutInflater;
	protected TextView durationText, positionText;
	protected View controlBar, lockOverlay, optionBar;
	/**
	 * Target for events that outside callers register through setOnTouchListener. The listener
	 * actually installed on the view is this instance, which forwards events here.
	 */
	protected android.view.View.OnTouchListener onTouchListener;
	/**
	 * Reschedules itself every 200 ms until stopProgressUpdates removes it.
	 */
	protected Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			updateProgress();
			progressHandler.postDelayed(this, 200);
		}
	};
	/**
	 * Shared by the volume and brightness dialogs; each click inflates a fresh view into it.
	 */
	View dialogView;
	/**
	 * Row of the screen size dialog to check when it reopens; it starts at 0, the original size.
	 */
	int zoomIndex = 0;
	/**
	 * Constructor context, cast to Activity for the brightness permission check and used as the
	 * scan context when sharing.
	 */
	Context viewContext;

	public VideoPlayerView(Context context) {
		super(context);
		viewContext = context;
	}

	public VideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewContext = context;
	}

	public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		viewContext = context;
	}

	/**
	 * Initializes the base class first so activityContext is usable, then builds and wires all
	 * three overlays. It ends by applying the lock flag, because a new instance can be created
	 * while the flag is still set.
	 */
	@Override
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	protected void initializeViews() {
		super.initializeViews();
		LayoutInflater inflater = (LayoutInflater) activityContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with no parent and then added with the params below, so the bottom alignment
		// set here is the layout that applies.
		controlBar = inflater.inflate(R.layout.d001227, null);
		RelativeLayout.LayoutParams controlBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		controlBarParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.addView(controlBar, controlBarParams);
		controlBarLayout = (RelativeLayout) findViewById(R.id.videpPlayerRelative1);
		seekBar = (SeekBar) controlBar.findViewById(R.id.videpPlayerSeek9);
		shareButton = (ImageButton) controlBar.findViewById(R.id.videpPlayerIB2);
		// Overwrites the static playButton, so from now on updatePlayButton and showPlayIcon
		// change this instance's button, whichever instance calls them.
		playButton = (ImageButton) controlBar.findViewById(R.id.videpPlayerIB1);
		durationText = (TextView) controlBar.findViewById(R.id.videpPlayerTV2);
		positionText = (TextView) controlBar.findViewById(R.id.videpPlayerTV1);
		// Goes to the base setOnTouchListener directly, because this class overrides
		// setOnTouchListener to only store a forwarding target.
		super.setOnTouchListener(this);
		playButton.setOnClickListener(this);
		// A view keeps only its last click listener, so the share listener set further down
		// replaces this one on shareButton.
		shareButton.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		// The option bar is added aligned to the top, the mirror of the bottom control bar.
		optionBar = inflater.inflate(R.layout.d001625, null);
		RelativeLayout.LayoutParams optionBarParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		optionBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.addView(optionBar, optionBarParams);
		volumeButton = (Button) optionBar.findViewById(R.id.mp4Btn1);
		brightnessButton = (Button) optionBar.findViewById(R.id.mp4Btn2);
		lockButton = (Button) optionBar.findViewById(R.id.mp4Btn3);
		audioTrackButton = (Button) optionBar.findViewById(R.id.mp4Btn4);
		screenSizeButton = (Button) optionBar.findViewById(R.id.mp4Btn5);
		propertiesButton = (Button) optionBar.findViewById(R.id.mp4Btn6);
		volumeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The seek bar takes the music stream's maximum and current level, so one step of
				// the bar is one volume step.
				layoutInflater = (LayoutInflater) activityContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				dialogView = layoutInflater.inflate(R.layout.d001327, null);
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setView(dialogView);
				final SeekBar volumeSeekBar = (SeekBar) dialogView
						.findViewById(R.id.volumeSeek);
				audioManager = (AudioManager) activityContext
						.getSystemService(Context.AUDIO_SERVICE);
				volumeSeekBar.setMax(audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				volumeSeekBar.setProgress(audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				// Each progress change sets the volume at once, with flag 0 so no system volume
				// panel appears. Releasing the thumb closes the dialog.
				volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						volumeDialog.dismiss();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								progress, 0);
					}
				});
				// Assigned before show, and the listener only fires after a touch on the shown
				// dialog, so dismiss finds it set.
				volumeDialog = builder.create();
				volumeDialog.show();
			}

		});
		brightnessButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The brightness dialog opens only when checkWriteSettingsPermission returns true.
				if (VideoMakerActivity
						.checkWriteSettingsPermission((Activity) viewContext)) {
					// Read once when the dialog opens, so changes made elsewhere while it is open
					// are not reflected.
					layoutInflater = (LayoutInflater) activityContext
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					dialogView = layoutInflater.inflate(R.layout.d001127, null);
					AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
					builder.setView(dialogView);
					final SeekBar brightnessSeekBar = (SeekBar) dialogView
							.findViewById(R.id.saturationSeek);
					int brightness = 0;
					try {
						// If the setting is not found, brightness stays 0 and the bar starts at 0.
						brightness = Settings.System.getInt(
								activityContext.getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS);
					} catch (Settings.SettingNotFoundException e) {
						e.printStackTrace();
					}
					brightnessSeekBar.setProgress(brightness);
					brightnessSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Brightness is written once, on release, not on every progress step;
							// a release without a move writes the setting it started from.
							Settings.System.putInt(activityContext.getContentResolver(),
									Settings.System.SCREEN_BRIGHTNESS, seekBar.getProgress());
							brightnessDialog.dismiss();
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
						}
					});

					brightnessDialog = builder.create();
					brightnessDialog.show();
				}
			}

		});
		lockButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lock mode hides both control bars and shows only the lock overlay. The flag is
				// static, so it is restored in initializeViews and onVideoPrepared.
				VideoMakerApp.video_player_locked = true;
				controlBar.setVisibility(View.INVISIBLE);
				optionBar.setVisibility(View.INVISIBLE);
				lockOverlay.setVisibility(View.VISIBLE);
			}
		});
		audioTrackButton.setOnClickListener(new android.view.View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
				// The two rows only change the mute state of the music stream; nothing in this
				// handler is sent to the player itself.
				final CharSequence[] audioTracks = {
						"Audio track #1 -English", "Disable" };
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setTitle("Select audio track");
				builder.setSingleChoiceItems(audioTracks, -1,
						new DialogInterface.OnClickListener() {
							@SuppressWarnings("static-access")
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The row is matched by its label. Both branches store the row and
								// close the dialog, and differ only in the mute flag passed.
								if (audioTracks[which]
										.equals("Audio track #1 -English")) {
									audioTrack = which;
									AudioManager audioManager = (AudioManager) activityContext
											.getSystemService(activityContext.AUDIO_SERVICE);
									audioManager.setStreamMute(
											audioManager.STREAM_MUSIC, false);
									dialog.dismiss();
								} else {
									audioTrack = which;
									AudioManager audioManager = (AudioManager) activityContext
											.getSystemService(activityContext.AUDIO_SERVICE);
									audioManager.setStreamMute(
											audioManager.STREAM_MUSIC, true);
									dialog.dismiss();
								}
							}
						});
				AlertDialog audioTrackDialog = builder.create();
				audioTrackDialog.show();
				// The builder was given -1, meaning no initial choice, so the stored row is
				// checked after show. audioTrack starts at 0, so the first row is checked on the
				// first open.
				audioTrackDialog.getListView().setItemChecked(audioTrack, true);
			}
		});
		screenSizeButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// zoomIndex mirrors the chosen row for re-checking after show. video_zoom is a
				// percentage, with 100 for the original size.
				final CharSequence[] screenSizes = { "Orignal", "25%", "50%",
						"75%", "150%", "200%", "250%" };
				AlertDialog.Builder builder = new AlertDialog.Builder(activityContext);
				builder.setTitle("Select Screen Size");
				builder.setSingleChoiceItems(screenSizes, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int position) {
								// Each row stores its own index and percentage, then calls
								// resizeSurface once the new zoom is stored. For example, the
								// fifth row sets zoomIndex 4 and video_zoom 150.
								if (screenSizes[position] == "Orignal") {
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
				// Checked after show, as in the audio dialog, so the current size is highlighted
				// each time the dialog opens.
				screenSizeDialog.getListView().setItemChecked(zoomIndex, true);
			}
		});
		propertiesButton.setOnClickListener(new android.view.View.OnClickListener() {
			@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
			@Override
			public void onClick(View v) {
				SimpleDateFormat dateFormat = new SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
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
				// Name, parent folder, size and modification time all come from the file at the
				// static video_address.
				File file = new File(VideoMakerApp.video_address);
				// Integer division truncates to whole megabytes. For example, 1,572,864 bytes (1.5
				// MB) shows as 1 MB, and any file under 1 MB shows as 0 MB.
				long megabytes = file.length() / (1024 * 1024);
				fileDetails.setText("\t\tFile\t\t\t\t\t" + file.getName()
						+ "\n\t\tLocation\t\t\t" + file.getParent()
						+ "\n\t\tSize\t\t\t\t\t" + megabytes + " MB"
						+ "\n\t\tDate\t\t\t\t\t"
						+ dateFormat.format(Long.valueOf(file
								.lastModified())));
				fileDetails.setTextSize(15);
				fileDetails.setTextColor(Color.parseColor("#f5f5f5"));
				layout.addView(fileDetails);
				TextView mediaHeading = new TextView(activityContext);
				mediaHeading.setText("Media");
				mediaHeading.setTextSize(20);
				mediaHeading.setTextColor(Color.parseColor("#f5f5f5"));
				layout.addView(mediaHeading);
				TextView mediaDetails = new TextView(activityContext);

				// video_clip_duration is taken as milliseconds. For example, 125,000 ms gives "2 min, 5
				// sec": 125 s minus 2×60 s leaves 5.
				String length = String.format(
						"%d min, %d sec",
						TimeUnit.MILLISECONDS
								.toMinutes(VideoMakerApp.video_clip_duration),
						TimeUnit.MILLISECONDS
								.toSeconds(VideoMakerApp.video_clip_duration)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(VideoMakerApp.video_clip_duration)));
				// Width and height come from the static clip fields, not from the player, so they
				// show whatever those fields were last set to.
				mediaDetails.setText("\t\tResolution\t\t" + VideoMakerApp.video_clip_width
						+ "*" + VideoMakerApp.video_clip_height
						+ "\n\t\tLength\t\t\t\t" + length);
				mediaDetails.setTextSize(15);
				mediaDetails.setTextColor(Color.parseColor("#f5f5f5"));
				layout.addView(mediaDetails);
				// Not cancelable by back or an outside touch, so the Ok button is the way to close
				// it.
				builder.setView(layout).setCancelable(false);
				DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				};
				builder.setNegativeButton("Ok", okListener);
				builder.create().show();
			}
		});
		// The lock overlay is added bottom-aligned and hidden, and the flag check below can then
		// show it in place of the bars.
		lockOverlay = inflater.inflate(R.layout.d001276, null);
		RelativeLayout.LayoutParams lockOverlayParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lockOverlayParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.addView(lockOverlay, lockOverlayParams);
		lockOverlay.setVisibility(View.INVISIBLE);
		ImageButton unlockButton = (ImageButton) lockOverlay
				.findViewById(R.id.lockVideoImg);
		// Reverses the lock button: the overlay is hidden, both bars return, and the flag clears
		// so taps can toggle the bars again.
		unlockButton.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lockOverlay.setVisibility(View.INVISIBLE);
				controlBar.setVisibility(View.VISIBLE);
				optionBar.setVisibility(View.VISIBLE);
				VideoMakerApp.video_player_locked = false;
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares the file at the static video_address, using the fixed title string as
				// both subject and title.
				shareVideo("HD Video Player", VideoMakerApp.video_address);
			}
		});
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

	/**
	 * Each call adds one more self-rescheduling chain to the queue. start calls it only when not
	 * playing, and removeCallbacks in stopProgressUpdates clears every queued copy.
	 */
	protected void startProgressUpdates() {
		progressHandler.postDelayed(progressUpdater, 200);
	}

	protected void stopProgressUpdates() {
		progressHandler.removeCallbacks(progressUpdater);
	}

	protected void updateProgress() {
		int position = getCurrentPosition();
		// Skips position 0 and the end. The seek bar max is the duration in ms (set in
		// onVideoPrepared), so progress is in ms.
		if (position > 0 && position < getDuration()) {
			seekBar.setProgress(position);
			// Rounded to whole seconds before splitting, and hours wrap at 24. For example,
			// 3,725,400 ms rounds to 3,725 s, which is 1 h 2 min 5 s and shows as 1:02:05.
			position = Math.round(position / 1000f);
			long seconds = position % 60;
			long minutes = (position / 60) % 60;
			long hours = (position / 60 / 60) % 24;
			if (hours > 0) {
				positionText.setText(String.format("%d:%02d:%02d", hours, minutes,
						seconds));
			} else {
				positionText.setText(String.format("%02d:%02d", minutes, seconds));
			}
		}
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		onTouchListener = l;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Stops the loop and then runs one manual progress update. The icon is then chosen from
		// whatever state the base class left.
		super.onCompletion(mp);
		stopProgressUpdates();
		updateProgress();
		updatePlayButton();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		// The base class's result is returned unchanged once the loop is stopped and the icon is
		// refreshed.
		boolean result = super.onError(mp, what, extra);
		stopProgressUpdates();
		updatePlayButton();
		return result;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// The loop stops on detach only in the END state; in any other state the shared handler
		// keeps running this instance's updater.
		if (getState() == BaseMediaPlayerView.State.END) {
			stopProgressUpdates();
		}
	}

	@Override
	protected void onVideoPrepared() {
		super.onVideoPrepared();
		// Acts only in PREPARED or STARTED; in other states the seek bar, texts and overlays are
		// left as they were.
		if (getState() == BaseMediaPlayerView.State.PREPARED
				|| getState() == BaseMediaPlayerView.State.STARTED) {
			int duration = getDuration();
			// A zero or negative duration skips the setup, so the seek bar keeps its old maximum
			// and the texts keep their old values.
			if (duration > 0) {
				seekBar.setMax(duration);
				seekBar.setProgress(0);
				// Truncated, not rounded as in updateProgress. For example, 59,999 ms shows as
				// 00:59.
				duration = duration / 1000;
				long seconds = duration % 60;
				long minutes = (duration / 60) % 60;
				// For example, 3,725,000 ms becomes 3,725 s and shows as 1:02:05, with the
				// position reset to 00:00:00.
				long hours = (duration / 60 / 60) % 24;
				if (hours > 0) {
					positionText.setText("00:00:00");
					durationText.setText(String.format("%d:%02d:%02d", hours,
							minutes, seconds));
				} else {
					positionText.setText("00:00");
					durationText.setText(String.format("%02d:%02d", minutes,
							seconds));
				}
			}
			// Applies the static flag again on each preparation, so a lock set by an earlier
			// instance carries over.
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

	@Override
	public void start() throws IllegalStateException {
		// The isPlaying guard keeps a second start from posting a second updater chain.
		if (!isPlaying()) {
			super.start();
			startProgressUpdates();
			updatePlayButton();
		}
	}

	@Override
	public void pause() throws IllegalStateException {
		// The loop is removed before the player pauses, so no update runs against the paused
		// position.
		if (isPlaying()) {
			stopProgressUpdates();
			super.pause();
			updatePlayButton();
		}
	}

	@Override
	public void reset() {
		// reset and stop call the base first, so the icon below is chosen from the new state.
		super.reset();
		stopProgressUpdates();
		updatePlayButton();
	}

	@Override
	public void stop() throws IllegalStateException {
		super.stop();
		stopProgressUpdates();
		updatePlayButton();
	}

	protected void updatePlayButton() {
		Drawable icon;
		// The pause icon shows only in STARTED and every other state shows play. The icon goes to
		// the static button from the latest initializeViews.
		if (getState() == BaseMediaPlayerView.State.STARTED) {
			icon = activityContext.getResources().getDrawable(R.drawable.mp4_pause);
		} else {
			icon = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		}
		playButton.setBackgroundDrawable(icon);
	}

	/**
	 * Requires initializeViews to have run, because it uses the static button.
	 */
	public static void showPlayIcon() {
		Drawable icon = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		playButton.setBackgroundDrawable(icon);
	}

	public void hideControls() {
		// controlBar is null until initializeViews runs. Both bars are created in the same call,
		// so checking one covers both.
		if (controlBar != null) {
			controlBar.setVisibility(View.INVISIBLE);
			optionBar.setVisibility(View.INVISIBLE);
		}
	}

	public void showControls() {
		// While locked, a tap leaves the bars hidden and the lock overlay as it is.
		if (!VideoMakerApp.video_player_locked && controlBar != null) {
			controlBar.setVisibility(View.VISIBLE);
			optionBar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN toggles, so one tap toggles once even though MOVE and UP follow. The
		// choice rests on controlBar's visibility alone.
		if (event.getAction() == MotionEvent.ACTION_DOWN && controlBar != null) {
			if (controlBar.getVisibility() == View.VISIBLE) {
				hideControls();
			} else {
				showControls();
			}
		}
		// With no stored listener this returns false for ACTION_DOWN, so Android sends no later
		// events of that gesture to this listener.
		return onTouchListener != null ? onTouchListener.onTouch(this, event)
				: false;
	}

	@Override
	public void onClick(View v) {
		// Only the play button is matched by id; any other view routed here takes the reinitialize
		// branch. That branch pauses and restarts the player if it was playing, and only
		// reinitializes it otherwise.
		if (v.getId() == R.id.videpPlayerIB1) {
			if (isPlaying()) {
				pause();
			} else {
				start();
			}
		} else {
			if (isPlaying()) {
				pause();
				initializeMediaPlayer();
				// start is posted rather than called, so it runs on a later message-loop turn,
				// after initializeMediaPlayer returns.
				Handler handler = new Handler();
				handler.post(new Runnable() {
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

	@SuppressLint("DefaultLocale")
	public static String formatSize(long bytes, boolean si) {
		int unit;
		if (si) {
			unit = 1000;
		} else {
			unit = 1024;
		}
		// Values below the unit, including 0 and negatives, return plain bytes, so the logarithm
		// is never taken of them.
		if (bytes < unit) {
			return bytes + " B";
		} else {
			// exp is the power of the unit. A long stays below 1024^7 and 1000^7, so charAt(exp
			// - 1) stays within the six letters.
			int exp = (int) (Math.log(bytes) / Math.log(unit));
			String pre = ((si) ? "kMGTPE" : "KMGTPE").charAt(exp - 1)
					+ ((si) ? "" : "i");
			return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
		}
	}

	/**
	 * Progress changes are ignored here; the player seeks only once, on release.
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops the loop so it does not move the thumb back while the user drags it.
		stopProgressUpdates();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		// Progress is in milliseconds because the maximum is the duration, so it passes straight
		// to seekTo.
		seekTo(progress);
		// The updates stopped when the drag began; they resume while the video plays.
		if (isPlaying()) {
			startProgressUpdates();
		}
	}

	public void shareVideo(final String title, String videoPath) {
		// Scans the file first so a content URI exists, then builds the send intent inside the
		// scan callback with that URI as the stream, and shows a chooser.
		MediaScannerConnection.scanFile(viewContext, new String[] { videoPath }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Intent intent = new Intent(Intent.ACTION_SEND);
						intent.setType("video/*");
						intent.putExtra(Intent.EXTRA_SUBJECT, title);
						intent.putExtra(Intent.EXTRA_TITLE, title);
						intent.putExtra(Intent.EXTRA_STREAM, uri);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						activityContext.startActivity(Intent.createChooser(intent,
								"Share this video"));
					}
				});
	}
}
