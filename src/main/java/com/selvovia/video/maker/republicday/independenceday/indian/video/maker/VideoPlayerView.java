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
 * Player view with three overlays: bottom controls (views1), top option buttons (views3) and a
 * lock overlay (views2). VideoMakerApp.video_bool1 picks which overlays show.
 */
public class VideoPlayerView extends BaseMediaPlayerView implements
		View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		MediaPlayer.OnPreparedListener, View.OnTouchListener {

	int audioTrack;
	private AudioManager audioManager;
	Cursor cursor;
	protected SeekBar seekBar;
	RelativeLayout relativeLayouts1;
	Button button1, button2, button3, button4, button5, button6;
	AlertDialog alertDialog, adialog, alertDialog9;
	/**
	 * Static so that startVideoPlayers can reach it. It holds the button from the most recently
	 * built instance.
	 */
	protected static ImageButton imageButtons;
	protected ImageButton imageButtons2;
	/**
	 * One shared handler for all instances. Each instance schedules only its own runnables.
	 */
	protected final static Handler mHandlers = new Handler();
	LayoutInflater layoutInflaters;
	protected TextView textViews1, textViews2;
	protected View views1, views2, views3;
	protected android.view.View.OnTouchListener ontouchlistners;
	/**
	 * Reschedules itself every 200 ms until stopMap removes it.
	 */
	protected Runnable runnables = new Runnable() {
		@Override
		public void run() {
			indexAllFrames();
			mHandlers.postDelayed(this, 200);
		}
	};
	View views4;
	int zoomIndex = 0;
	Context mContex9;

	public VideoPlayerView(Context context) {
		super(context);
		mContex9 = context;
	}

	public VideoPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContex9 = context;
	}

	public VideoPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContex9 = context;
	}

	@Override
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	protected void initializeViews() {
		super.initializeViews();
		LayoutInflater layoutInflates = (LayoutInflater) activityContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		views1 = layoutInflates.inflate(R.layout.d001227, null);
		RelativeLayout.LayoutParams relativeLayouts = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeLayouts.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.addView(views1, relativeLayouts);
		relativeLayouts1 = (RelativeLayout) findViewById(R.id.videpPlayerRelative1);
		seekBar = (SeekBar) views1.findViewById(R.id.videpPlayerSeek9);
		imageButtons2 = (ImageButton) views1.findViewById(R.id.videpPlayerIB2);
		imageButtons = (ImageButton) views1.findViewById(R.id.videpPlayerIB1);
		textViews1 = (TextView) views1.findViewById(R.id.videpPlayerTV2);
		textViews2 = (TextView) views1.findViewById(R.id.videpPlayerTV1);
		// Calls super because this class overrides setOnTouchListener to only store the listener.
		// This registers the view's own onTouch, which then forwards to the stored listener.
		super.setOnTouchListener(this);
		imageButtons.setOnClickListener(this);
		imageButtons2.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);
		views3 = layoutInflates.inflate(R.layout.d001625, null);
		RelativeLayout.LayoutParams relativeParamas = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relativeParamas.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.addView(views3, relativeParamas);
		button1 = (Button) views3.findViewById(R.id.mp4Btn1);
		button2 = (Button) views3.findViewById(R.id.mp4Btn2);
		button3 = (Button) views3.findViewById(R.id.mp4Btn3);
		button4 = (Button) views3.findViewById(R.id.mp4Btn4);
		button5 = (Button) views3.findViewById(R.id.mp4Btn5);
		button6 = (Button) views3.findViewById(R.id.mp4Btn6);
		button1.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				layoutInflaters = (LayoutInflater) activityContext
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				views4 = layoutInflaters.inflate(R.layout.d001327, null);
				AlertDialog.Builder aleratDialog = new AlertDialog.Builder(activityContext);
				aleratDialog.setView(views4);
				final SeekBar seekBar9 = (SeekBar) views4
						.findViewById(R.id.volumeSeek);
				audioManager = (AudioManager) activityContext
						.getSystemService(Context.AUDIO_SERVICE);
				// The seek bar range equals the stream's volume range, so progress is used
				// directly as the volume index.
				seekBar9.setMax(audioManager
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				seekBar9.setProgress(audioManager
						.getStreamVolume(AudioManager.STREAM_MUSIC));
				seekBar9.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						// The dialog closes when the finger lifts, so each drag is one adjustment.
						adialog.dismiss();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {

					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,
							boolean fromUser) {
						// Flags 0 applies the volume without showing the system volume UI.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
								progress, 0);
					}
				});
				adialog = aleratDialog.create();
				adialog.show();
			}

		});
		button2.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The brightness dialog opens only when writePemitions returns true.
				if (C001125
						.writePemitions((Activity) mContex9)) {
					layoutInflaters = (LayoutInflater) activityContext
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					views4 = layoutInflaters.inflate(R.layout.d001127, null);
					AlertDialog.Builder alertDialogs = new AlertDialog.Builder(activityContext);
					alertDialogs.setView(views4);
					final SeekBar seekBars = (SeekBar) views4
							.findViewById(R.id.saturationSeek);
					int counts = 0;
					try {
						// If the setting is not found, counts stays 0 and the bar starts at 0.
						counts = Settings.System.getInt(
								activityContext.getContentResolver(),
								Settings.System.SCREEN_BRIGHTNESS);
					} catch (Settings.SettingNotFoundException localSettingNotFoundException) {
						localSettingNotFoundException.printStackTrace();
					}
					seekBars.setProgress((int) counts);
					seekBars.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						@Override
						public void onStopTrackingTouch(SeekBar seekBar) {
							// Brightness is written once, on release, not on every progress step;
							// a release without a move writes the setting it started from.
							Settings.System.putInt(activityContext.getContentResolver(),
									Settings.System.SCREEN_BRIGHTNESS, seekBar.getProgress());
							alertDialog.dismiss();
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar,
								int progress, boolean fromUser) {
						}
					});

					alertDialog = alertDialogs.create();
					alertDialog.show();
				}
			}

		});
		button3.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Lock mode hides both control bars and shows only the lock overlay. The flag is
				// static, so it is restored at 388 and 476.
				VideoMakerApp.video_bool1 = true;
				views1.setVisibility(View.INVISIBLE);
				views3.setVisibility(View.INVISIBLE);
				views2.setVisibility(View.VISIBLE);
			}
		});
		button4.setOnClickListener(new android.view.View.OnClickListener() {
			@SuppressLint("InlinedApi")
			@Override
			public void onClick(View v) {
				// Row 0 unmutes the music stream and row 1 mutes it. audioTrack keeps the chosen
				// row so it is checked again on the next open.
				final CharSequence[] audioCharArrays = {
						"Audio track #1 -English", "Disable" };
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityContext);
				alertDialog.setTitle("Select audio track");
				alertDialog.setSingleChoiceItems(audioCharArrays, -1,
						new DialogInterface.OnClickListener() {
							@SuppressWarnings("static-access")
							@Override
							public void onClick(DialogInterface di1,
									int paramAnonymous3Int) {
								if (audioCharArrays[paramAnonymous3Int]
										.equals("Audio track #1 -English")) {
									audioTrack = paramAnonymous3Int;
									AudioManager audioManager = (AudioManager) activityContext
											.getSystemService(activityContext.AUDIO_SERVICE);
									audioManager.setStreamMute(
											audioManager.STREAM_MUSIC, false);
									di1.dismiss();
								} else {
									audioTrack = paramAnonymous3Int;
									AudioManager audioManager = (AudioManager) activityContext
											.getSystemService(activityContext.AUDIO_SERVICE);
									audioManager.setStreamMute(
											audioManager.STREAM_MUSIC, true);
									di1.dismiss();
								}
							}
						});
				AlertDialog alertDialog1 = alertDialog.create();
				alertDialog1.show();
				// The list view exists only after show(), so checking the row must come after it.
				alertDialog1.getListView().setItemChecked(audioTrack, true);
			}
		});
		button5.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// zoomIndex mirrors the chosen row for re-checking at 297. video_zoom is a
				// percentage, with 100 for the original size.
				final CharSequence[] cropArrays = { "Orignal", "25%", "50%",
						"75%", "150%", "200%", "250%" };
				AlertDialog.Builder alertDialogBuild = new AlertDialog.Builder(activityContext);
				alertDialogBuild.setTitle("Select Screen Size");
				alertDialogBuild.setSingleChoiceItems(cropArrays, -1,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface paramAnonymous2DialogInterface,
									int positions) {
								if (cropArrays[positions] == "Orignal") {
									zoomIndex = 0;
									VideoMakerApp.video_zoom = 100;
									resizeSurface();
									alertDialog9.dismiss();
								} else if (cropArrays[positions] == "25%") {
									zoomIndex = 1;
									VideoMakerApp.video_zoom = 25;
									resizeSurface();
									alertDialog9.dismiss();
								} else if (cropArrays[positions] == "50%") {
									zoomIndex = 2;
									VideoMakerApp.video_zoom = 50;
									resizeSurface();
									alertDialog9.dismiss();
								} else if (cropArrays[positions] == "75%") {
									zoomIndex = 3;
									VideoMakerApp.video_zoom = 75;
									resizeSurface();
									alertDialog9.dismiss();
								} else if (cropArrays[positions] == "150%") {
									zoomIndex = 4;
									VideoMakerApp.video_zoom = 150;
									resizeSurface();
									alertDialog9.dismiss();
								} else if (cropArrays[positions] == "200%") {
									zoomIndex = 5;
									VideoMakerApp.video_zoom = 200;
									resizeSurface();
									alertDialog9.dismiss();
								} else if (cropArrays[positions] == "250%") {
									zoomIndex = 6;
									VideoMakerApp.video_zoom = 250;
									resizeSurface();
									alertDialog9.dismiss();
								}
							}
						});
				alertDialog9 = alertDialogBuild.create();
				alertDialog9.show();
				alertDialog9.getListView().setItemChecked(zoomIndex, true);
			}
		});
		button6.setOnClickListener(new android.view.View.OnClickListener() {
			@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
			@Override
			public void onClick(View v) {
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
						"MM/dd/yyyy HH:mm:ss");
				AlertDialog.Builder alertDialogBuilds = new AlertDialog.Builder(activityContext);
				alertDialogBuilds.setTitle("Properties");
				LinearLayout linearLyouts = new LinearLayout(activityContext);
				linearLyouts.setOrientation(LinearLayout.VERTICAL);
				TextView textViews1 = new TextView(activityContext);
				textViews1.setText("File");
				textViews1.setTextSize(20);
				textViews1.setTextColor(Color.parseColor("#f5f5f5"));
				linearLyouts.addView(textViews1);
				TextView textViews2 = new TextView(activityContext);
				File f1 = new File(VideoMakerApp.video_address);
				double d = f1.length();
				// Whole megabytes, truncated. For example, 5,500,000 bytes / 1,048,576 shows as 5
				// MB.
				long l1 = f1.length() / (1024 * 1024);
				textViews2.setText("\t\tFile\t\t\t\t\t" + f1.getName()
						+ "\n\t\tLocation\t\t\t" + f1.getParent()
						+ "\n\t\tSize\t\t\t\t\t" + l1 + " MB"
						+ "\n\t\tDate\t\t\t\t\t"
						+ simpleDateFormat.format(Long.valueOf(f1
								.lastModified())));
				textViews2.setTextSize(15);
				textViews2.setTextColor(Color.parseColor("#f5f5f5"));
				linearLyouts.addView(textViews2);
				TextView txt1 = new TextView(activityContext);
				txt1.setText("Media");
				txt1.setTextSize(20);
				txt1.setTextColor(Color.parseColor("#f5f5f5"));
				linearLyouts.addView(txt1);
				TextView txt2 = new TextView(activityContext);

				// video_num is taken as milliseconds. For example, 125,000 ms gives "2 min, 5
				// sec": 125 s minus 2×60 s leaves 5.
				String len1 = String.format(
						"%d min, %d sec",
						TimeUnit.MILLISECONDS
								.toMinutes(VideoMakerApp.video_num),
						TimeUnit.MILLISECONDS
								.toSeconds(VideoMakerApp.video_num)
								- TimeUnit.MINUTES
										.toSeconds(TimeUnit.MILLISECONDS
												.toMinutes(VideoMakerApp.video_num)));
				txt2.setText("\t\tResolution\t\t" + VideoMakerApp.video_sub_width
						+ "*" + VideoMakerApp.video_sub_height
						+ "\n\t\tLength\t\t\t\t" + len1);
				txt2.setTextSize(15);
				txt2.setTextColor(Color.parseColor("#f5f5f5"));
				linearLyouts.addView(txt2);
				AlertDialog.Builder alearDialog = alertDialogBuilds
						.setView(linearLyouts).setCancelable(false);
				DialogInterface.OnClickListener local1 = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(
							DialogInterface paramAnonymous3DialogInterface,
							int paramAnonymous3Int) {
						paramAnonymous3DialogInterface.cancel();
					}
				};
				alearDialog.setNegativeButton("Ok", local1);
				AlertDialog alert11 = alertDialogBuilds.create();
				alert11.show();
			}
		});
		// Lock overlay. It starts invisible and is shown only in lock mode.
		views2 = layoutInflates.inflate(R.layout.d001276, null);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		this.addView(views2, relParams);
		views2.setVisibility(View.INVISIBLE);
		ImageButton imageButtons = (ImageButton) views2
				.findViewById(R.id.lockVideoImg);
		imageButtons.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				views2.setVisibility(View.INVISIBLE);
				views1.setVisibility(View.VISIBLE);
				views3.setVisibility(View.VISIBLE);
				VideoMakerApp.video_bool1 = false;
			}
		});
		// This replaces the listener set above, since a view keeps only one click listener. This
		// button shares the video.
		imageButtons2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareYourCreation("HD Video Player", VideoMakerApp.video_address);
			}
		});
		// Restore overlay visibility from the static lock flag so a rebuilt view matches it.
		if (VideoMakerApp.video_bool1) {
			views1.setVisibility(View.INVISIBLE);
			views3.setVisibility(View.INVISIBLE);
			views2.setVisibility(View.VISIBLE);
		} else {
			views1.setVisibility(View.VISIBLE);
			views3.setVisibility(View.VISIBLE);
			views2.setVisibility(View.INVISIBLE);
		}
	}

	protected void startMap() {
		mHandlers.postDelayed(runnables, 200);
	}

	protected void stopMap() {
		mHandlers.removeCallbacks(runnables);
	}

	protected void indexAllFrames() {
		int index = getCurrentPosition();
		// Skips position 0 and the end. The seek bar max is the duration in ms (set at 460), so
		// progress is in ms.
		if (index > 0 && index < getDuration()) {
			seekBar.setProgress(index);
			// Rounded to whole seconds. For example, 3,725,400 ms becomes 3725 s, which shows as
			// 1:02:05. Hours wrap at 24.
			index = Math.round(index / 1000f);
			long lap1 = index % 60;
			long lap2 = (index / 60) % 60;
			long lap3 = (index / 60 / 60) % 24;
			if (lap3 > 0) {
				textViews2.setText(String.format("%d:%02d:%02d", lap3, lap2,
						lap1));
			} else {
				textViews2.setText(String.format("%02d:%02d", lap2, lap1));
			}
		}
	}

	/**
	 * Stores the listener instead of installing it, so onTouch stays registered and forwards
	 * events.
	 */
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		ontouchlistners = l;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		super.onCompletion(mp);
		stopMap();
		indexAllFrames();
		updateAllDirs();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean result = super.onError(mp, what, extra);
		stopMap();
		updateAllDirs();
		return result;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Updates stop here only when the state is END.
		if (getState() == BaseMediaPlayerView.State.END) {
			stopMap();
		}
	}

	@Override
	protected void onVideoPrepared() {
		super.onVideoPrepared();
		// Duration is read only in PREPARED or STARTED. The labels are filled only when it is
		// positive.
		if (getState() == BaseMediaPlayerView.State.PREPARED
				|| getState() == BaseMediaPlayerView.State.STARTED) {
			int i1 = getDuration();
			if (i1 > 0) {
				seekBar.setMax(i1);
				seekBar.setProgress(0);
				// Truncated, not rounded as at 411. For example, 59,999 ms shows as 00:59.
				i1 = i1 / 1000;
				long seconds = i1 % 60;
				long minutes = (i1 / 60) % 60;
				long hours = (i1 / 60 / 60) % 24;
				if (hours > 0) {
					textViews2.setText("00:00:00");
					textViews1.setText(String.format("%d:%02d:%02d", hours,
							minutes, seconds));
				} else {
					textViews2.setText("00:00");
					textViews1.setText(String.format("%02d:%02d", minutes,
							seconds));
				}
			}
			if (VideoMakerApp.video_bool1) {
				views1.setVisibility(View.INVISIBLE);
				views3.setVisibility(View.INVISIBLE);
				views2.setVisibility(View.VISIBLE);
			} else {
				views1.setVisibility(View.VISIBLE);
				views3.setVisibility(View.VISIBLE);
				views2.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	public void start() throws IllegalStateException {
		// The guard keeps start from posting a second update loop while one is running.
		if (!isPlaying()) {
			super.start();
			startMap();
			updateAllDirs();
		}
	}

	@Override
	public void pause() throws IllegalStateException {
		if (isPlaying()) {
			stopMap();
			super.pause();
			updateAllDirs();
		}
	}

	@Override
	public void reset() {
		super.reset();
		stopMap();
		updateAllDirs();
	}

	@Override
	public void stop() throws IllegalStateException {
		super.stop();
		stopMap();
		updateAllDirs();
	}

	protected void updateAllDirs() {
		Drawable drView;
		// Shows the pause icon while STARTED and the play icon in any other state.
		if (getState() == BaseMediaPlayerView.State.STARTED) {
			drView = activityContext.getResources().getDrawable(R.drawable.mp4_pause);
		} else {
			drView = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		}
		imageButtons.setBackgroundDrawable(drView);
	}

	/**
	 * Requires initializeViews to have run, because it uses the static button.
	 */
	public static void startVideoPlayers() {
		Drawable dr = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		imageButtons.setBackgroundDrawable(dr);
	}

	public void hideAllDirs() {
		if (views1 != null) {
			views1.setVisibility(View.INVISIBLE);
			views3.setVisibility(View.INVISIBLE);
		}
	}

	public void visibleAllDir() {
		// Does nothing in lock mode, so a tap cannot bring the controls back there.
		if (!VideoMakerApp.video_bool1 && views1 != null) {
			views1.setVisibility(View.VISIBLE);
			views3.setVisibility(View.VISIBLE);
		}
	}

	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN toggles the controls. The null check covers touches before the views
		// are inflated.
		if (event.getAction() == MotionEvent.ACTION_DOWN && views1 != null) {
			if (views1.getVisibility() == View.VISIBLE) {
				hideAllDirs();
			} else {
				visibleAllDir();
			}
		}
		// Returns the forwarded listener's result, or false when none is set.
		return ontouchlistners != null ? ontouchlistners.onTouch(this, event)
				: false;
	}

	@Override
	public void onClick(View v) {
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
	public static String videoMethods1(long lll1, boolean bbb1) {
		int num1;
		if (bbb1) {
			num1 = 1000;
		} else {
			num1 = 1024;
		}
		if (lll1 < num1) {
			return lll1 + " B";
		} else {
			// num2 is the power of the base. A long stays below 1024^7 and 1000^7, so charAt(num2
			// - 1) stays within the six letters.
			int num2 = (int) (Math.log(lll1) / Math.log(num1));
			String num3 = ((bbb1) ? "kMGTPE" : "KMGTPE").charAt(num2 - 1)
					+ ((bbb1) ? "" : "i");
			return String.format("%.1f %sB", lll1 / Math.pow(num1, num2), num3);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	/**
	 * Pauses label and bar updates while the user drags, so the timer does not move the thumb.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		stopMap();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		seekTo(progress);
		// The updates stopped when the drag began; they resume while the video plays.
		if (isPlaying()) {
			startMap();
		}
	}

	public void shareYourCreation(final String s11, String s22) {
		// The file is scanned first so a content Uri exists to share. The uri is null if the scan
		// fails.
		MediaScannerConnection.scanFile(mContex9, new String[] { s22 }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path, Uri uri) {
						Intent intents = new Intent(Intent.ACTION_SEND);
						intents.setType("video/*");
						intents.putExtra(Intent.EXTRA_SUBJECT, s11);
						intents.putExtra(Intent.EXTRA_TITLE, s11);
						intents.putExtra(Intent.EXTRA_STREAM, uri);
						intents.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
						activityContext.startActivity(Intent.createChooser(intents,
								"Share this video"));
					}
				});
	}
}
