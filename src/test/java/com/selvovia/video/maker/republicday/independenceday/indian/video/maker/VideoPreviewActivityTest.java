/*
 * Drives the video preview screen end to end under Robolectric, with DeviceMediaPlayer standing in
 * for the media player. setUp writes a real ten-second 64 by 64 clip with ffmpeg. Each test opens
 * that clip, or a path given a fake length, through open(). It then moves the main looper clock
 * with play() and works the player's buttons, seek bar and option dialogs. The asserts check what
 * follows on the labels, the surface layout, audio and brightness settings, started intents and
 * the media scanner.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static com.selvovia.video.maker.republicday.independenceday.indian.video.maker.DeviceMediaPlayer.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMediaPlayer.class)
public class VideoPreviewActivityTest {

	private File clip;
	private VideoPreviewActivity preview;
	private VideoPlayerView2 player;

	@Before
	public void setUp() throws Exception {
		// The lavfi source makes a solid blue 64 by 64 clip of exactly 10 seconds, which fixes the
		// "00:10", "64*64" and "0 min, 10 sec" values asserted below.
		clip = new File(appFolder(), "Video/clip.mp4");
		clip.getParentFile().mkdirs();
		ffmpeg("-f", "lavfi", "-i", "color=blue:s=64x64:d=10", "-pix_fmt", "yuv420p", clip.getPath());
		// These are static fields, so a zoom or lock left by one test would otherwise carry into
		// the next test's player.
		VideoMakerApp.video_zoom = 0;
		VideoMakerApp.video_player_locked = false;
	}

	@Test
	public void previewPlaysPausesSeeksLocksAndGoesBack() throws Exception {
		open(clip.getPath());
		assertTrue(player.isPlaying());
		assertEquals("00:10", player.durationText.getText().toString());
		assertEquals("00:00", player.positionText.getText().toString());
		// Idling the looper for 3000 ms lets the player's posted updates run, so the label reads
		// 00:03 and the seek bar about 3000, give or take 200.
		play(3000);
		assertEquals("00:03", player.positionText.getText().toString());
		assertEquals(3000, player.seekBar.getProgress(), 200);

		View playButton = player.findViewById(R.id.videpPlayerIB1);
		playButton.performClick();
		assertFalse(player.isPlaying());
		// While paused, two more seconds of clock leave the position at 3 s.
		play(2000);
		assertEquals("00:03", player.positionText.getText().toString());
		playButton.performClick();
		assertTrue(player.isPlaying());

		// The drag is bracketed by start and stop tracking so that releasing at 7000 seeks there;
		// one more second of play then gives 00:08.
		player.onStartTrackingTouch(player.seekBar);
		player.seekBar.setProgress(7000);
		player.onStopTrackingTouch(player.seekBar);
		play(1000);
		assertEquals("00:08", player.positionText.getText().toString());

		// Locking hides the control bar behind the lock overlay, and tapping the lock image
		// restores both.
		player.findViewById(R.id.mp4Btn3).performClick();
		assertEquals(View.INVISIBLE, player.controlBar.getVisibility());
		assertEquals(View.VISIBLE, player.lockOverlay.getVisibility());
		player.findViewById(R.id.lockVideoImg).performClick();
		assertEquals(View.VISIBLE, player.controlBar.getVisibility());
		assertEquals(View.INVISIBLE, player.lockOverlay.getVisibility());

		// Starting from 8 s, three more seconds run past the 10 s end, so playback has stopped by
		// then.
		play(3000);
		assertFalse(player.isPlaying());
		preview.onBackPressed();
		assertTrue(preview.isFinishing());
		assertNull(shadowOf(preview).getNextStartedActivity());
	}

	@Test
	public void timeLabelsShowTheLengthCutAndThePositionRounded() throws Exception {
		// The device reports an hour-long video.
		String path = new File(clip.getParent(), "long.mp4").getPath();
		// 3725999 ms is 1 h 2 min 5.999 s.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(3725999, 0));
		open(path);
		// The length is cut, not rounded: 3725.999 s shows as 1:02:05.
		assertEquals("1:02:05", player.durationText.getText().toString());
		assertEquals("00:00:00", player.positionText.getText().toString());
		player.seekTo(59400);
		play(200);
		// 59400 plus 200 ms of play is 59.6 s, which rounds up to a full minute.
		assertEquals("01:00", player.positionText.getText().toString());
		player.seekTo(3725400);
		play(200);
		// 3725400 plus 200 is 3725.6 s, which rounds to 3726 s, one second past the cut length
		// label.
		assertEquals("1:02:06", player.positionText.getText().toString());
	}

	@Test
	public void screenSizeScalesTheVideoWhichFirstFitsTheView() throws Exception {
		open(clip.getPath());
		ViewGroup.MarginLayoutParams surface = (ViewGroup.MarginLayoutParams) player.surfaceView.getLayoutParams();
		// The clip is square, so fitting it to the view fills the shorter side in both directions.
		int side = Math.min(player.getWidth(), player.getHeight());
		assertTrue(side > 64);
		assertEquals(side, surface.width);
		assertEquals(side, surface.height);
		option(R.id.mp4Btn5);
		// Item 2 gives 32 by 32, half the clip's 64 pixels, centred across the view's width.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals(32, surface.width);
		assertEquals(32, surface.height);
		assertEquals((player.getWidth() - 32) / 2, surface.leftMargin);
	}

	@Test
	public void optionsSetVolumeBrightnessAndSoundShowPropertiesAndShare() throws Exception {
		open(clip.getPath());
		AudioManager audio = (AudioManager) preview.getSystemService(Context.AUDIO_SERVICE);
		((SeekBar) option(R.id.mp4Btn1).findViewById(R.id.volumeSeek)).setProgress(3);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		AppOpsManager ops = preview.getSystemService(AppOpsManager.class);
		// With the write-settings app op refused, the brightness button opens the system screen
		// that grants it instead of a dialog.
		ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), preview.getPackageName(), AppOpsManager.MODE_ERRORED);
		player.findViewById(R.id.mp4Btn2).performClick();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(preview).getNextStartedActivity().getAction());
		ops.setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), preview.getPackageName(), AppOpsManager.MODE_ALLOWED);
		// A known brightness is set first, so that an unchanged value can be told apart from a
		// write.
		Settings.System.putInt(preview.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
		SeekBar brightness = option(R.id.mp4Btn2).findViewById(R.id.saturationSeek);
		// a release without a move keeps the brightness
		shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
		assertEquals(80, Settings.System.getInt(preview.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		brightness = option(R.id.mp4Btn2).findViewById(R.id.saturationSeek);
		// The setting is written only on release, hence the explicit onStopTrackingTouch after the
		// move.
		brightness.setProgress(120);
		shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
		assertEquals(120, Settings.System.getInt(preview.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));

		option(R.id.mp4Btn4);
		// Item 1 of the sound dialog mutes the music stream.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));

		// The dialog's children 1 and 3 are the text views holding the name, size, frame size and
		// length.
		ViewGroup properties = (ViewGroup) shadowOf(option(R.id.mp4Btn6)).getView();
		String text = ((TextView) properties.getChildAt(1)).getText() + " " + ((TextView) properties.getChildAt(3)).getText();
		for (String part : new String[] { "clip.mp4", "0 MB", "64*64", "0 min, 10 sec" }) {
			assertTrue(text, text.contains(part));
		}

		// The share button hands the clip's path to the media scanner.
		player.findViewById(R.id.videpPlayerIB2).performClick();
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(clip.getPath()));
	}

	/**
	 * The activity reads the video path and the opened-from-saved flag from VideoMakerApp statics,
	 * so they must be set before setupActivity. Idling afterwards runs the work that starts
	 * playback.
	 */
	private void open(String video) {
		VideoMakerApp.video_address = video;
		VideoMakerApp.video_opened_from_saved = true;
		preview = Robolectric.setupActivity(VideoPreviewActivity.class);
		player = preview.findViewById(R.id.previewPlayer);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Moves the fake clock forward by ms and runs every main-looper task that falls due in that
	 * span.
	 */
	private static void play(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/**
	 * Taps a player option and returns the dialog it opens.
	 */
	private AlertDialog option(int button) {
		player.findViewById(button).performClick();
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
