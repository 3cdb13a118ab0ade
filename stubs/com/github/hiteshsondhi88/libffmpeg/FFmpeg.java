package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for the libffmpeg wrapper, written for this project: one shared instance that hands
 * each command to the machine's own ffmpeg program, one command at a time, and delivers every
 * callback on the main thread.
 */
public class FFmpeg {

	private static FFmpeg instance;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private volatile boolean running;

	private FFmpeg() {
	}

	public static FFmpeg getInstance(Context context) {
		if (instance == null) {
			instance = new FFmpeg();
		}
		return instance;
	}

	/**
	 * The program run: the system property "ffmpeg" when set (tests name a missing one there to
	 * play a device that cannot run it), else ffmpeg from the PATH.
	 */
	private static String program() {
		return System.getProperty("ffmpeg", "ffmpeg");
	}

	/**
	 * Runs "ffmpeg -version": onSuccess if ffmpeg runs here, else onFailure. A missing ffmpeg is
	 * reported that way, never thrown.
	 */
	public void loadBinary(final LoadBinaryResponseHandler responseHandler) throws FFmpegNotSupportedException {
		boolean runs;
		try {
			runs = new ProcessBuilder(program(), "-version").redirectErrorStream(true).start().waitFor() == 0;
		} catch (IOException | InterruptedException e) {
			runs = false;
		}
		final boolean loaded = runs;
		handler.post(new Runnable() {
			@Override
			public void run() {
				responseHandler.onStart();
				if (loaded) {
					responseHandler.onSuccess();
				} else {
					responseHandler.onFailure();
				}
				responseHandler.onFinish();
			}
		});
	}

	/**
	 * Runs ffmpeg with cmd as its arguments on a background thread. The command counts as running
	 * until the program ends, so onFinish may start the next one.
	 */
	public void execute(final String[] cmd, final ExecuteBinaryResponseHandler responseHandler) throws FFmpegCommandAlreadyRunningException {
		if (running) {
			throw new FFmpegCommandAlreadyRunningException("An ffmpeg command is already running");
		}
		running = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				responseHandler.onStart();
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				StringBuilder output = new StringBuilder();
				boolean success = false;
				try {
					List<String> command = new ArrayList<String>();
					command.add(program());
					command.addAll(Arrays.asList(cmd));
					Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
					// No input: a prompt such as "Overwrite? [y/N]" reads end of input and says no.
					process.getOutputStream().close();
					BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					String line;
					while ((line = reader.readLine()) != null) {
						output.append(line).append('\n');
						final String message = line;
						handler.post(new Runnable() {
							@Override
							public void run() {
								responseHandler.onProgress(message);
							}
						});
					}
					success = process.waitFor() == 0;
				} catch (IOException | InterruptedException e) {
					output.append(e);
				}
				running = false;
				final String result = output.toString();
				final boolean succeeded = success;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (succeeded) {
							responseHandler.onSuccess(result);
						} else {
							responseHandler.onFailure(result);
						}
						responseHandler.onFinish();
					}
				});
			}
		}).start();
	}
}
