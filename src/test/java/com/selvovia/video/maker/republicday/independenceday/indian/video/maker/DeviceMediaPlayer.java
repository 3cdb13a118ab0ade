package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * Plays the device's part for MediaPlayer in tests (@Config(shadows = DeviceMediaPlayer.class)):
 * a video file reports the length and picture size ffprobe reads from it, a missing file fails to
 * load unless the test gave media info for it. Also holds the tests' shared steps for the app's
 * folder, frames and ffmpeg.
 */
@Implements(MediaPlayer.class)
public class DeviceMediaPlayer extends ShadowMediaPlayer {

	private int width, height;

	@Override
	public void setDataSource(DataSource source) throws IOException {
		File file = new File((String) ReflectionHelpers.getField(source, "dataSource"));
		if (file.isFile()) {
			String[] info = probe(file, "-select_streams", "v:0", "-show_entries", "stream=width,height:format=duration").split("[,\n]");
			width = Integer.parseInt(info[0]);
			height = Integer.parseInt(info[1]);
			addMediaInfo(source, new MediaInfo((int) (Double.parseDouble(info[2]) * 1000), 0));
		} else if (getMediaInfo(source) == null) {
			throw new FileNotFoundException(file.getPath());
		}
		super.setDataSource(source);
	}

	@Implementation
	@Override
	protected int getVideoWidth() {
		return width;
	}

	@Implementation
	@Override
	protected int getVideoHeight() {
		return height;
	}

	/**
	 * Points external storage at the folder the app's static paths were built on (they keep the
	 * first test's) and empties the app's folder there, which it returns.
	 */
	static File appFolder() throws IOException {
		File app = new File(Global2.video_frame_dir).getParentFile();
		ShadowEnvironment.setExternalStorageDirectory(app.getParentFile().toPath());
		if (app.exists()) {
			try (Stream<Path> paths = Files.walk(app.toPath())) {
				paths.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
		return app;
	}

	/**
	 * Writes n frames the way the edit screen saves them, SelectedPIC/MYFRAME1.jpg onwards, each
	 * one colour from colours.
	 */
	static void frames(int... colours) throws IOException {
		File dir = new File(Global2.video_frame_dir);
		dir.mkdirs();
		for (int i = 0; i < colours.length; i++) {
			Bitmap frame = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
			frame.eraseColor(colours[i]);
			try (FileOutputStream out = new FileOutputStream(new File(dir, "MYFRAME" + (i + 1) + ".jpg"))) {
				frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
		}
	}

	/**
	 * Runs ffmpeg with args and waits for it.
	 */
	static void ffmpeg(String... args) throws Exception {
		String[] command = new String[args.length + 4];
		command[0] = "ffmpeg";
		command[1] = "-v";
		command[2] = "error";
		command[3] = "-y";
		System.arraycopy(args, 0, command, 4, args.length);
		assertTrue(new ProcessBuilder(command).inheritIO().start().waitFor() == 0);
	}

	/**
	 * ffprobe's plain-value output for file with the given options, e.g. "-show_entries",
	 * "stream=codec_type".
	 */
	static String probe(File file, String... options) throws IOException {
		String[] command = new String[options.length + 6];
		command[0] = "ffprobe";
		command[1] = "-v";
		command[2] = "error";
		System.arraycopy(options, 0, command, 3, options.length);
		command[options.length + 3] = "-of";
		command[options.length + 4] = "csv=p=0";
		command[options.length + 5] = file.getPath();
		try (Scanner out = new Scanner(new ProcessBuilder(command).start().getInputStream()).useDelimiter("\\A")) {
			return out.hasNext() ? out.next().trim() : "";
		}
	}

	/**
	 * Runs the main looper until done holds; ffmpeg and background tasks finish meanwhile.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 120000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
