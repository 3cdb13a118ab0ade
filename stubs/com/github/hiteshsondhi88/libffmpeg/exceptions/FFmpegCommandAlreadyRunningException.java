package com.github.hiteshsondhi88.libffmpeg.exceptions;

/**
 * Replacement for the libffmpeg exception, written for this project: thrown by FFmpeg.execute
 * while an earlier command still runs.
 */
public class FFmpegCommandAlreadyRunningException extends Exception {

	public FFmpegCommandAlreadyRunningException(String message) {
		super(message);
	}
}
