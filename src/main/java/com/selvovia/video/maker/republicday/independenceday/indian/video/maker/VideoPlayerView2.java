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
 * VideoMakerApp.video_bool1 is true, both bars are hidden and only the overlay shows.
 */
public class VideoPlayerView2 extends BaseMediaPlayerView implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener, View.OnTouchListener {

	/*
	 * default instance variables Initialize
	 */
	protected SeekBar seekBar;
	/**
	 * Static, so each call to initializeViews overwrites it and the static videoMethods2 changes
	 * the button of the view inflated last.
	 */
	protected static ImageButton imageButton1s;
	protected ImageButton imageButtons2;
	protected View views1, views2, views3;
	protected TextView textView1, textView2;
	/**
	 * One shared handler for every instance; runs reposts itself on it until stopVideo removes it.
	 */
	protected static final Handler handels = new Handler();
	AlertDialog adiald1, adiald2, adiald3;
	private AudioManager audioManager;
	protected OnTouchListener onTouchListner;
	Button button1, button2, button3, button4, button5, button6;
	int num1, num2 = 0;
	Cursor cursor1;
	RelativeLayout relativeViews;
	LayoutInflater layoutInflates;
	View views4;
	Context mContex;

	/*
	 * Constructors
	 */
	public VideoPlayerView2(Context context) {
		super(context);
		mContex = context;
	}

	public VideoPlayerView2(Context context, AttributeSet attributes) {
		super(context, attributes);
		mContex = context;
	}

	public VideoPlayerView2(Context context, AttributeSet attributes, int defStyleAttr) {

		super(context, attributes, defStyleAttr);
		mContex = context;
	}

	/*
	 * find views by all id
	 */

	@Override
	@SuppressLint({ "ClickableViewAccessibility", "InflateParams" })
	protected void initializeViews() {
		super.initializeViews();
		LayoutInflater lis = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		views1 = lis.inflate(R.layout.d001227, null);
		RelativeLayout.LayoutParams relativeParamas = new RelativeLayout.LayoutParams(-1, -2);
		// Rule 12 is ALIGN_PARENT_BOTTOM; -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		relativeParamas.addRule(12);
		addView(views1, relativeParamas);
		relativeViews = (RelativeLayout) findViewById(R.id.videpPlayerRelative1);
		seekBar = (SeekBar) views1.findViewById(R.id.videpPlayerSeek9);
		imageButtons2 = (ImageButton) views1.findViewById(R.id.videpPlayerIB2);
		imageButton1s = (ImageButton) views1.findViewById(R.id.videpPlayerIB1);
		textView1 = (TextView) views1.findViewById(R.id.videpPlayerTV2);
		textView2 = (TextView) views1.findViewById(R.id.videpPlayerTV1);
		// Registers on the superclass because this class overrides setOnTouchListener to only
		// store an outside listener.
		super.setOnTouchListener(this);
		imageButton1s.setOnClickListener(this);
		imageButtons2.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(this);

		views3 = lis.inflate(R.layout.d001255, null);
		RelativeLayout.LayoutParams RelativeViews1 = new RelativeLayout.LayoutParams(-1, -2);
		// Rule 10 is ALIGN_PARENT_TOP, so the option buttons sit above the video.
		RelativeViews1.addRule(10);
		addView(views3, RelativeViews1);
		button1 = (Button) views3.findViewById(R.id.mp4Btn1);
		button2 = (Button) views3.findViewById(R.id.mp4Btn2);
		button3 = (Button) views3.findViewById(R.id.mp4Btn3);
		button4 = (Button) views3.findViewById(R.id.mp4Btn4);
		button5 = (Button) views3.findViewById(R.id.mp4Btn5);
		button6 = (Button) views3.findViewById(R.id.mp4Btn6);
		button1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				layoutInflates = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				views4 = layoutInflates.inflate(R.layout.d001327, null);
				AlertDialog.Builder aleartDialog = new AlertDialog.Builder(activityContext);
				aleartDialog.setView(views4);
				SeekBar seek1 = (SeekBar) views4.findViewById(R.id.volumeSeek);
				audioManager = (AudioManager) activityContext.getSystemService(Context.AUDIO_SERVICE);
				// The seek range equals the stream's volume index range, so progress is passed to
				// setStreamVolume unchanged. Flag 0 shows no system volume UI.
				seek1.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
				seek1.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
				seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar1) {
						adiald1.dismiss();
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar1) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
					}
				});
				adiald1 = aleartDialog.create();
				adiald1.show();
			}
		});
		button2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The brightness dialog opens only when this returns true, since the release
				// handler writes a system setting.
				boolean Letbabye = C001125.writePemitions((Activity) mContex);
				if (Letbabye) {
					layoutInflates = (LayoutInflater) activityContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					views4 = layoutInflates.inflate(R.layout.d001127, null);
					AlertDialog.Builder alertbuild1 = new AlertDialog.Builder(activityContext);
					alertbuild1.setView(views4);
					SeekBar seek1 = (SeekBar) views4.findViewById(R.id.saturationSeek);
					// Stays 0 when the setting is missing, so the bar then starts at zero.
					int brightness = 0;
					try {
						brightness = Settings.System.getInt(activityContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
					} catch (Settings.SettingNotFoundException e) {
						e.printStackTrace();
					}
					seek1.setProgress((int) brightness);
					seek1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
						// Brightness is written once, on release, not on every move.
						@Override
						public void onStopTrackingTouch(SeekBar seekBar1) {
							Settings.System.putInt(activityContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS,
									seekBar1.getProgress());
							adiald2.dismiss();
						}

						@Override
						public void onStartTrackingTouch(SeekBar seekBar1) {

						}

						@Override
						public void onProgressChanged(SeekBar seekBar, int progress1, boolean fromUser) {
						}
					});
					adiald2 = alertbuild1.create();
					adiald2.show();
				}
			}

		});
		button3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The lock flag lives on VideoMakerApp, so it survives new instances of this view
				// and is reapplied in initializeViews and onVideoPrepared.
				VideoMakerApp.video_bool1 = true;
				views1.setVisibility(View.INVISIBLE);
				views3.setVisibility(View.INVISIBLE);
				views2.setVisibility(View.VISIBLE);
			}
		});
		button4.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] audioArrays = { "Audio track #1 -English", "Disable" };
				AlertDialog.Builder aleartDialog = new AlertDialog.Builder(activityContext);
				aleartDialog.setTitle("Select audio track");
				aleartDialog.setSingleChoiceItems(audioArrays, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (audioArrays[which].equals("Audio track #1 -English")) {
							// num1 keeps the chosen index so reopening the dialog checks it again.
							num1 = which;
							AudioManager amanager = (AudioManager) activityContext.getSystemService(Context.AUDIO_SERVICE);
							amanager.setStreamMute(AudioManager.STREAM_MUSIC, false);
							dialog.dismiss();
						} else {
							num1 = which;
							AudioManager anamager = (AudioManager) activityContext.getSystemService(Context.AUDIO_SERVICE);
							anamager.setStreamMute(AudioManager.STREAM_MUSIC, true);
							dialog.dismiss();
						}
					}
				});
				AlertDialog alertDialog = aleartDialog.create();
				alertDialog.show();
				// The list view is only available once the dialog is created, so the check is set
				// after show.
				alertDialog.getListView().setItemChecked(num1, true);
			}
		});
		button5.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				final CharSequence[] CropArrays = { "Orignal", "25%", "50%", "75%", "150%", "200%", "250%" };
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityContext);
				alertDialog.setTitle("Select Screen Size");
				alertDialog.setSingleChoiceItems(CropArrays, -1, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int position) {
						if (CropArrays[position] == "Orignal") {
							// num2 mirrors the array position; video_zoom is a percentage, with
							// 100 for the unscaled size.
							num2 = 0;
							VideoMakerApp.video_zoom = 100;
							resizeSurface();
							adiald3.dismiss();
						} else if (CropArrays[position] == "25%") {
							num2 = 1;
							VideoMakerApp.video_zoom = 25;
							resizeSurface();
							adiald3.dismiss();
						} else if (CropArrays[position] == "50%") {
							num2 = 2;
							VideoMakerApp.video_zoom = 50;
							resizeSurface();
							adiald3.dismiss();
						} else if (CropArrays[position] == "75%") {
							num2 = 3;
							VideoMakerApp.video_zoom = 75;
							resizeSurface();
							adiald3.dismiss();
						} else if (CropArrays[position] == "150%") {
							num2 = 4;
							VideoMakerApp.video_zoom = 150;
							resizeSurface();
							adiald3.dismiss();
						} else if (CropArrays[position] == "200%") {
							num2 = 5;
							VideoMakerApp.video_zoom = 200;
							resizeSurface();
							adiald3.dismiss();
						} else if (CropArrays[position] == "250%") {
							num2 = 6;
							VideoMakerApp.video_zoom = 250;
							resizeSurface();
							adiald3.dismiss();
						}
					}
				});
				adiald3 = alertDialog.create();
				adiald3.show();
				adiald3.getListView().setItemChecked(num2, true);
			}
		});
		button6.setOnClickListener(new OnClickListener() {

			@SuppressLint({ "SimpleDateFormat", "DefaultLocale" })
			@Override
			public void onClick(View v) {
				SimpleDateFormat formatDate = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(activityContext);
				alertDialog.setTitle("Properties");
				LinearLayout linears = new LinearLayout(activityContext);
				linears.setOrientation(LinearLayout.VERTICAL);
				TextView text1 = new TextView(activityContext);
				text1.setText("File");
				text1.setTextSize(20);
				text1.setTextColor(Color.parseColor("#f5f5f5"));
				linears.addView(text1);
				TextView text2 = new TextView(activityContext);
				File files1 = new File(VideoMakerApp.video_address);
				double fileLength = (double) files1.length();
				// Integer division truncates: 5,500,000 bytes shows as 5 MB, and anything under 1
				// MiB as 0 MB.
				long megabytes = files1.length() / (1024 * 1024);
				String text = "\t\tFile\t\t\t\t\t" + files1.getName() + "\n" + "\t\tLocation\t\t\t" + files1.getParent()
						+ "\n" + "\t\tSize\t\t\t\t\t" + megabytes + " MB" + "\n" + "\t\tDate\t\t\t\t\t"
						+ formatDate.format(files1.lastModified());
				text2.setText(text);
				text2.setTextSize(15);
				text2.setTextColor(Color.parseColor("#f5f5f5"));
				linears.addView(text2);
				TextView textView = new TextView(activityContext);
				textView.setText("Media");
				textView.setTextSize(20);
				textView.setTextColor(Color.parseColor("#f5f5f5"));
				linears.addView(textView);
				TextView textView2 = new TextView(activityContext);
				// Minutes plus leftover seconds, e.g. 125,000 ms gives "2 min, 5 sec".
				String time3 = String.format("%d min, %d sec", TimeUnit.MILLISECONDS.toMinutes(VideoMakerApp.video_num),
						TimeUnit.MILLISECONDS.toSeconds(VideoMakerApp.video_num)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(VideoMakerApp.video_num)));
				String text3 = "\t\tResolution\t\t" + VideoMakerApp.video_sub_width + "*"
						+ VideoMakerApp.video_sub_height + "\n" + "\t\tLength\t\t\t\t" + time3;
				textView2.setText(text3);
				textView2.setTextSize(15);
				textView2.setTextColor(Color.parseColor("#f5f5f5"));
				linears.addView(textView2);
				// Not cancelable, so only the Ok button closes it.
				AlertDialog.Builder adbs9 = alertDialog.setView(linears).setCancelable(false);
				DialogInterface.OnClickListener dialogClick = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				};
				adbs9.setNegativeButton("Ok", dialogClick);
				alertDialog.create().show();
			}
		});

		/*
		 * Lock overlay view initialize
		 */
		views2 = lis.inflate(R.layout.d001276, null);
		RelativeLayout.LayoutParams RelativeParams = new RelativeLayout.LayoutParams(-1, -2);
		RelativeParams.addRule(12);
		addView(views2, RelativeParams);
		views2.setVisibility(View.INVISIBLE);
		ImageButton imageButtonss3 = (ImageButton) views2.findViewById(R.id.lockVideoImg);
		imageButtonss3.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				views2.setVisibility(View.INVISIBLE);
				views1.setVisibility(View.VISIBLE);
				views3.setVisibility(View.VISIBLE);
				VideoMakerApp.video_bool1 = false;
			}
		});
		// Replaces the listener set on this button earlier, so its clicks share the video instead
		// of reaching onClick.
		imageButtons2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				shareYourCreations("HD Video Player", VideoMakerApp.video_address);
			}
		});
		// Applies the stored lock state to newly inflated views.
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

	/*
	 * Periodic task that refreshes the playback progress every 200 ms.
	 */
	protected Runnable runs = new Runnable() {
		@Override
		public void run() {
			renameAllVideosAndSong();
			handels.postDelayed(this, 200);
		}
	};

	/*
	 * Start the progress updates.
	 */
	protected void startVideo() {
		handels.postDelayed(runs, 200);
	}

	/*
	 * Stop the progress updates.
	 */

	protected void stopVideo() {
		handels.removeCallbacks(runs);
	}

	/*
	 * Update the seek bar and the elapsed time label.
	 */
	protected void renameAllVideosAndSong() {
		String time = null;
		int position = getCurrentPosition();
		// Skips the update at position 0 and at or past the end, leaving the bar and label as they
		// were.
		if (position > 0 && position < getDuration()) {
			seekBar.setProgress(position);
			// Rounds to whole seconds: 61,499 ms becomes 61 s and shows "01:01". Hours are taken
			// modulo 24.
			position = Math.round(position / 1000.0F);
			long seconds = position % 60;
			long minutes = position / 60 % 60;
			long hours1 = position / 3600 % 24;
			if (hours1 > 0) {
				time = String.format("%d:%02d:%02d", hours1, minutes, seconds);
			} else {
				time = String.format("%02d:%02d", minutes, seconds);
			}
			textView2.setText(time);
		}
	}

	/*
	 * Set on touch listener
	 */
	@Override
	public void setOnTouchListener(OnTouchListener l) {
		// Stores the listener instead of registering it; onTouch forwards every event to it after
		// handling control toggling.
		onTouchListner = l;
	}

	/*
	 * Video play Completed
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		super.onCompletion(mp);
		stopVideo();
		// One last refresh after the periodic updates stop.
		renameAllVideosAndSong();
		videoMethods1();
	}

	/*
	 * On Error condition
	 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		boolean result = super.onError(mp, what, extra);
		stopVideo();
		videoMethods1();
		return result;
	}

	/*
	 * Detached window
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Updates keep running after detach unless the player has reached END.
		if (getState() == BaseMediaPlayerView.State.END) {
			stopVideo();
		}
	}

	/*
	 * Once prepared or started, set up the seek bar and duration labels and
	 * restore the control visibility.
	 */
	@Override
	protected void onVideoPrepared() {
		super.onVideoPrepared();
		if (getState() == BaseMediaPlayerView.State.PREPARED || getState() == BaseMediaPlayerView.State.STARTED) {
			int duration = getDuration();
			// The bar's range is the duration in milliseconds, so progress and seekTo share one
			// unit. Here seconds are truncated: 61,900 ms shows "01:01".
			if (duration > 0) {
				seekBar.setMax(duration);
				seekBar.setProgress(0);
				duration /= 1000;
				long seconds = duration % 60;
				long minutes = duration / 60 % 60;
				long hours = duration / 3600 % 24;
				if (hours > 0) {
					textView2.setText("00:00:00");
					textView1.setText(String.format("%d:%02d:%02d", hours, minutes, seconds));
				} else {
					textView2.setText("00:00");
					textView1.setText(String.format("%02d:%02d", minutes, seconds));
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

	/*
	 * start video
	 */
	@Override
	public void start() throws IllegalStateException {
		// Only a paused or stopped player posts a new update chain, so repeated calls while
		// playing don't double the 200 ms ticks.
		if (!isPlaying()) {
			super.start();
			startVideo();
			videoMethods1();
		}
	}

	/*
	 * Pause video control
	 */

	@Override
	public void pause() throws IllegalStateException {
		if (isPlaying()) {
			stopVideo();
			super.pause();
			videoMethods1();
		}
	}

	/*
	 * Reset the player and stop the progress updates.
	 */
	@Override
	public void reset() {
		super.reset();
		stopVideo();
		videoMethods1();
	}

	/*
	 * Stop methods
	 */
	@Override
	public void stop() throws IllegalStateException {
		super.stop();
		stopVideo();
		videoMethods1();
	}

	/*
	 * Show the pause icon while playing, the play icon otherwise.
	 */
	protected void videoMethods1() {
		Drawable id;
		// Pause icon only in STARTED, play icon in every other state; called after each state
		// change.
		if (getState() == BaseMediaPlayerView.State.STARTED) {
			id = activityContext.getResources().getDrawable(R.drawable.mp4_pause);
		} else {
			id = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		}
		imageButton1s.setBackgroundDrawable(id);
	}

	/*
	 * Show the play icon.
	 */
	public static void videoMethods2() {
		Drawable id = activityContext.getResources().getDrawable(R.drawable.mp4_play);
		imageButton1s.setBackgroundDrawable(id);
	}

	/*
	 * Hide the controls.
	 */
	public void videoMethods3() {
		// views1 is null until initializeViews has run.
		if (views1 != null) {
			views1.setVisibility(View.INVISIBLE);
			views3.setVisibility(View.INVISIBLE);
		}
	}

	/*
	 * Show the controls unless the screen is locked.
	 */
	public void videoMethods4() {
		// While locked, touches never bring the controls back; only the overlay's unlock button
		// does.
		if (!VideoMakerApp.video_bool1) {
			if (views1 != null) {
				views1.setVisibility(View.VISIBLE);
				views3.setVisibility(View.VISIBLE);
			}
		}
	}

	/*
	 * on touch listener method.
	 */
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public boolean onTouch(View vs, MotionEvent event) {
		// Only ACTION_DOWN toggles, so one tap flips visibility once, not once per move or up
		// event.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (views1 != null) {
				if (views1.getVisibility() == View.VISIBLE) {
					videoMethods3();
				} else {
					videoMethods4();
				}
			}
		}
		// Returns false without an outside listener, so the event isn't consumed here.
		return onTouchListner != null ? onTouchListner.onTouch(this, event) : false;
	}

	/*
	 * On click listener and controlling videos
	 */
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
	public static String videoMethods3(long bytes, boolean si) {
		// SI uses 1000 and "kB"; binary uses 1024 and "KiB". Example: 1536 bytes, binary, gives
		// exp 1 and "1.5 KiB"; below one unit it returns plain bytes, e.g. "999 B".
		int unit = si ? 1000 : 1024;
		String test;
		if (bytes < unit) {
			test = bytes + " B";
			return test;
		} else {
			int exp = (int) (Math.log(bytes) / Math.log(unit));
			String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
			return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/*
	 * seekbar change listener
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		// Stops periodic setProgress calls so they don't move the thumb under the user's finger.
		stopVideo();
	}

	/*
	 * Seek to the chosen position.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		int progress = seekBar.getProgress();
		// Progress is in milliseconds because the bar's max was set to the duration.
		seekTo(progress);
		// The updates stopped when the drag began; they resume while the video plays.
		if (isPlaying()) {
			startVideo();
		}
	}

	/*
	 * Share Your Creations or Video. share application call through intent.
	 */
	public void shareYourCreations(final String nametitle1s, final String title1s) {
		// The file is scanned first so the share intent carries the content Uri the scanner
		// returns, sent from the completion callback.
		MediaScannerConnection.scanFile(mContex, new String[] { title1s }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					@Override
					public void onScanCompleted(String path1, Uri uri1) {
						Intent intents = new Intent(Intent.ACTION_SEND);
						intents.setType("video/*");
						intents.putExtra(Intent.EXTRA_SUBJECT, nametitle1s);
						intents.putExtra(Intent.EXTRA_TITLE, nametitle1s);
						intents.putExtra(Intent.EXTRA_STREAM, uri1);
						intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
						activityContext.startActivity(Intent.createChooser(intents, "Share video to"));
					}
				});
	}
}
