package com.github.hiteshsondhi88.libffmpeg.exceptions;

/**
 * Replacement for the libffmpeg exception, written for this project: declared by
 * FFmpeg.loadBinary, which reports a missing ffmpeg through onFailure instead.
 */
public class FFmpegNotSupportedException extends Exception {
}
