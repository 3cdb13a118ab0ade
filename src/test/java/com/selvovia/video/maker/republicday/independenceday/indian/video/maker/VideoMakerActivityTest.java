/*
 * Drives VideoMakerActivity with real ffmpeg runs and DeviceMediaPlayer as a shadow. Opening the
 * maker leads to Temp_Video/output.mp4 playing. Adding a song plays music.mp4, a speed change
 * plays framerate.mp4, and a theme adds an overlay. Each step builds on the latest result. Saving
 * writes a timestamped file into Video, empties the work folders and starts the preview, whose
 * back press opens the saved list. Because the steps run asynchronously, every helper waits until
 * the player is playing the expected file before the next click. A "ffmpeg" system property
 * pointing at a no-ffmpeg path simulates a missing binary.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static com.selvovia.video.maker.republicday.independenceday.indian.video.maker.DeviceMediaPlayer.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMediaPlayer.class)
public class VideoMakerActivityTest {

	private File app, temp;
	private VideoMakerActivity maker;
	private VideoPlayerView player;
	/**
	 * The intent started by save(), used to open the preview on the saved video.
	 */
	private Intent next;

	@Before
	public void setUp() throws Exception {
		app = appFolder();
		temp = new File(app, "Temp_Video");
	}

	@After
	public void tearDown() {
		// Cleared after every test so a failure mid-test cannot leave later tests without ffmpeg.
		System.clearProperty("ffmpeg");
	}

	@Test
	public void twoFramesSongSpeedThemeAndSaveGiveAThemedVideoWithSound() throws Exception {
		frames(Color.BLUE, Color.GREEN);
		openMaker();
		// The two frames give a 480 x 480 video lasting 10 s.
		assertEquals("480,480\n10.000000", probe(new File(temp, "output.mp4"), "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration"));
		assertEquals("00:10", player.durationText.getText().toString());

		pickSong("tone.mp3");
		assertTrue(new File(app, "music/music.mp3").isFile());
		assertEquals("video\naudio", streams(new File(temp, "music.mp4")));

		speed(R.id.time5);
		double fast = seconds(new File(temp, "framerate.mp4"));
		// The time5 speed halves the 10 s video to 5 s.
		assertEquals(5, fast, 0.1);

		maker.findViewById(R.id.playMp4AddTheme).performClick();
		assertEquals(View.VISIBLE, maker.findViewById(R.id.playMp4hsc).getVisibility());
		maker.findViewById(R.id.playMp4Theme1).performClick();
		ImageView preview = maker.findViewById(R.id.playMp4Theme);
		waitFor(() -> preview.getDrawable() != null);
		assertTrue(new File(app, "Overlay/overlay.png").isFile());

		File saved = save();
		// A timestamp name such as 2024_01_02_030405.mp4.
		assertTrue(saved.getName().matches("\\d{4}_\\d\\d_\\d\\d_\\d{6}\\.mp4"));
		assertEquals("video\naudio", streams(saved));
		assertEquals(fast, seconds(saved), 0.1);
		File shot = new File(app.getParentFile(), "shot.png");
		ffmpeg("-i", saved.getPath(), "-frames:v", "1", shot.getPath());
		Bitmap frame = BitmapFactory.decodeFile(shot.getPath());
		// (4, 4) lies in the theme's border; (240, 240) is the centre of the 480 x 480 frame,
		// where the first, blue photo shows.
		int corner = frame.getPixel(4, 4), middle = frame.getPixel(240, 240);
		assertTrue("theme border", Color.red(corner) > 200 && Color.green(corner) < 90 && Color.blue(corner) < 90);
		assertTrue("first photo", Color.blue(middle) > 200 && Color.red(middle) < 90);
		// list() returns null for a missing folder, so each folder must exist and be empty after
		// the save.
		for (String folder : new String[] { "Temp_Video", "music", "Overlay", "SelectedPIC" }) {
			assertArrayEquals(folder, new String[0], new File(app, folder).list());
		}

		VideoPreviewActivity played = Robolectric.buildActivity(VideoPreviewActivity.class, next).setup().get();
		// Runs the posted main-thread work so that playback has started before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((VideoPlayerView2) played.findViewById(R.id.previewPlayer)).isPlaying());
		played.onBackPressed();
		// The back press started the saved list; building it from that intent shows the one saved
		// file.
		SavedVideoActivity list = Robolectric.buildActivity(SavedVideoActivity.class, shadowOf(played).getNextStartedActivity()).setup().get();
		GridView grid = list.findViewById(R.id.savedGv);
		assertEquals(1, grid.getCount());
		assertEquals(saved.getName(), ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.savedItemtv)).getText().toString());
	}

	@Test
	public void eachStepReadsTheLatestResult() throws Exception {
		frames(Color.BLUE, Color.GREEN);
		openMaker();
		// Speed reads output.mp4, the song then the sped-up video, speed again the video with the
		// song, and so does a repeated speed; save takes the latest.
		speed(R.id.time5);
		double once = seconds(new File(temp, "framerate.mp4"));
		assertEquals(5, once, 0.1);
		pickSong("tone.mp3");
		assertEquals(once, seconds(new File(temp, "music.mp4")), 0.1);
		// a second opening of Add audio lists the one song once
		maker.findViewById(R.id.playMp4AddAudio).performClick();
		assertEquals(1, ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.selectSongLV)).getCount());
		ShadowDialog.getLatestDialog().dismiss();
		speed(R.id.time5);
		double twice = seconds(new File(temp, "framerate.mp4"));
		// The worked chain is 10 s, then 5 s after the first speed; the song keeps 5 s, and the
		// second speed halves the song video to 2.5 s.
		assertEquals(2.5, twice, 0.1);
		speed(R.id.time5);
		// A repeated speed reads the song video again rather than framerate.mp4, so the length
		// stays 2.5 s instead of falling to 1.25 s.
		assertEquals(twice, seconds(new File(temp, "framerate.mp4")), 0.1);
		File saved = save();
		assertEquals(twice, seconds(saved), 0.1);
		assertEquals("video\naudio", streams(saved));
	}

	@Test
	public void withoutFfmpegTheScreenSaysNotSupportedAndOkClosesIt() throws Exception {
		// A path with no ffmpeg behind it, so the activity's check for ffmpeg fails.
		System.setProperty("ffmpeg", new File(app, "no-ffmpeg").getPath());
		maker = Robolectric.setupActivity(VideoMakerActivity.class);
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(maker.getString(R.string.boolchk), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The OK button finishes the activity, possibly after a delay, so the test waits for it.
		waitFor(maker::isFinishing);
	}

	@Test
	public void failedStepsKeepTheWorkAndAreNotShownAsSuccess() throws Exception {
		frames(Color.BLUE, Color.GREEN);
		openMaker();
		// a listed song whose file is gone
		pick(new File(app.getParentFile(), "gone.mp3"));
		assertNotEquals("Add successfully", ShadowToast.getTextOfLatestToast());
		// The song dialog stays open after the failure and is closed by hand.
		ShadowDialog.getLatestDialog().dismiss();

		maker.findViewById(R.id.playMp4AddTheme).performClick();
		maker.findViewById(R.id.playMp4Theme1).performClick();
		waitFor(() -> ((ImageView) maker.findViewById(R.id.playMp4Theme)).getDrawable() != null);
		// the burn-in fails
		System.setProperty("ffmpeg", new File(app, "no-ffmpeg").getPath());
		saveFails();
		System.clearProperty("ffmpeg");
		// the move into Video fails: a plain file stands where the folder should be
		File video = new File(app, "Video");
		assertTrue(video.createNewFile());
		// Once the burn-in succeeds again, the save fails on the move instead, and the work must
		// still be kept.
		saveFails();
		assertTrue(video.delete());
		// With the plain file removed, the same kept work saves normally.
		save();
	}

	@Test
	public void playerFollowsADragAndABrightnessReleaseWithoutAMoveKeepsTheSetting() throws Exception {
		frames(Color.BLUE, Color.GREEN);
		openMaker();
		player.onStartTrackingTouch(player.seekBar);
		player.seekBar.setProgress(6000);
		player.onStopTrackingTouch(player.seekBar);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		// The seek to 6000 ms plus 1000 ms of idle playback gives 7 s, shown as 00:07.
		assertEquals("00:07", player.positionText.getText().toString());

		// Allows writing system settings, so the brightness dialog is able to change brightness.
		maker.getSystemService(AppOpsManager.class).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), maker.getPackageName(), AppOpsManager.MODE_ALLOWED);
		Settings.System.putInt(maker.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 80);
		player.findViewById(R.id.mp4Btn2).performClick();
		SeekBar brightness = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.saturationSeek);
		// A release with no progress change first must leave the brightness set above at 80.
		shadowOf(brightness).getOnSeekBarChangeListener().onStopTrackingTouch(brightness);
		assertEquals(80, Settings.System.getInt(maker.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
	}

	private void saveFails() throws Exception {
		// The count before the click, so that only a new toast ends the wait.
		int toasts = ShadowToast.shownToastCount();
		maker.findViewById(R.id.playMp4Saved).performClick();
		// Waits for whichever comes first, a new toast or a started activity; peek leaves the
		// intent in place for the assertion that none was started.
		waitFor(() -> ShadowToast.shownToastCount() > toasts || shadowOf(maker).peekNextStartedActivity() != null);
		assertNull(shadowOf(maker).peekNextStartedActivity());
		assertTrue(new File(temp, "output.mp4").isFile());
		// The frames and output.mp4 are still there for a later retry.
		assertTrue(new File(Global2.video_frame_dir, "MYFRAME1.jpg").isFile());
	}

	private void openMaker() throws Exception {
		maker = Robolectric.setupActivity(VideoMakerActivity.class);
		// InjectModule's FFmpeg, set by the Dagger adapter
		assertSame(FFmpeg.getInstance(maker), maker.ffmpeg);
		player = maker.findViewById(R.id.playMp4Video);
		awaitPlaying("output.mp4");
	}

	private void awaitPlaying(String name) throws Exception {
		// Both conditions are needed: the player may still be playing the previous file when the
		// new step starts.
		waitFor(() -> player.isPlaying() && VideoMakerApp.video_address.equals(new File(temp, name).getPath()));
	}

	/**
	 * A 12-second tone in the device's music, picked from the Add audio list.
	 */
	private void pickSong(String name) throws Exception {
		File song = new File(app.getParentFile(), name);
		// A 440 Hz sine, 12 s long, made by the lavfi source.
		ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=12", song.getPath());
		pick(song);
		awaitPlaying("music.mp4");
	}

	private void pick(File song) {
		// Registers the file in the device's music store as "Tone", lasting 12000 ms, so the Add
		// audio list shows it.
		DeviceMediaStore.install().addSong(song.getPath(), "Tone", 12000);
		maker.findViewById(R.id.playMp4AddAudio).performClick();
		ListView songs = ShadowDialog.getLatestDialog().findViewById(R.id.selectSongLV);
		for (int i = 0; i < songs.getCount(); i++) {
			View row = songs.getAdapter().getView(i, null, songs);
			// Rows are matched by the path shown in mp3Tv2; if no row matches, nothing is clicked.
			if (((TextView) row.findViewById(R.id.mp3Tv2)).getText().toString().equals(song.getPath())) {
				songs.performItemClick(row, i, i);
				break;
			}
		}
	}

	private void speed(int choice) throws Exception {
		maker.findViewById(R.id.playMp4AddTime).performClick();
		// The choice is the id of a button in the speed dialog.
		ShadowDialog.getLatestDialog().findViewById(choice).performClick();
		awaitPlaying("framerate.mp4");
	}

	/**
	 * Saves, checks that the preview opens on the saved video, and returns it.
	 */
	private File save() throws Exception {
		maker.findViewById(R.id.playMp4Saved).performClick();
		// peek waits without taking the intent; get then takes it, so later checks see only newer
		// starts.
		waitFor(() -> shadowOf(maker).peekNextStartedActivity() != null);
		next = shadowOf(maker).getNextStartedActivity();
		assertEquals(VideoPreviewActivity.class.getName(), next.getComponent().getClassName());
		File[] saved = new File(app, "Video").listFiles();
		// Exactly one file is in Video, and the app's current address points at it.
		assertEquals(1, saved.length);
		assertEquals(saved[0].getPath(), VideoMakerApp.video_address);
		return saved[0];
	}

	private static String streams(File video) throws Exception {
		// One codec type per line, e.g. "video\naudio" for a video with sound.
		return probe(video, "-show_entries", "stream=codec_type");
	}

	private static double seconds(File video) throws Exception {
		// The duration of the first video stream in seconds, as probe prints it.
		return Double.parseDouble(probe(video, "-select_streams", "v:0", "-show_entries", "stream=duration"));
	}
}
