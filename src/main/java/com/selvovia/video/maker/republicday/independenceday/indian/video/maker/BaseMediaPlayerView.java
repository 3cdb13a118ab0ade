package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import java.io.IOException;

/**
 * RelativeLayout that plays one video with a MediaPlayer on a SurfaceView child and tracks the
 * player's state. Subclasses add their controls in initializeViews and extend onVideoPrepared,
 * which runs once the video is prepared.
 */
public class BaseMediaPlayerView extends RelativeLayout implements SurfaceHolder.Callback,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {

	public enum State {
		IDLE, PREPARING, PREPARED, STARTED, PAUSED, STOPPED, PLAYBACKCOMPLETED, ERROR, END
	}

	/**
	 * Context of the player built, or given to setActivity, last; the subclasses build dialogs on it.
	 */
	protected static Context activityContext;
	protected MediaPlayer mediaPlayer;
	protected SurfaceView surfaceView;
	protected SurfaceHolder surfaceHolder;
	protected State state;
	protected Uri videoUri;
	/**
	 * Whether playback starts by itself once the video is prepared.
	 */
	protected boolean autoPlay;

	public BaseMediaPlayerView(Context context) {
		super(context);
		activityContext = context;
		initializeViews();
	}

	public BaseMediaPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		activityContext = context;
		initializeViews();
	}

	public BaseMediaPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		activityContext = context;
		initializeViews();
	}

	/**
	 * Adds the surface first, so the views subclasses add after calling this sit on top of it.
	 */
	protected void initializeViews() {
		setBackgroundColor(Color.BLACK);
		surfaceView = new SurfaceView(activityContext);
		addView(surfaceView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		surfaceView.getHolder().addCallback(this);
		initializeMediaPlayer();
	}

	/**
	 * Replaces the player with a new idle one on the current surface and loads the last video
	 * again, if there was one.
	 */
	protected void initializeMediaPlayer() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
		mediaPlayer.setOnCompletionListener(this);
		mediaPlayer.setOnErrorListener(this);
		mediaPlayer.setDisplay(surfaceHolder);
		state = State.IDLE;
		if (videoUri != null) {
			try {
				setVideoURI(videoUri);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	public State getState() {
		return state;
	}

	public void setActivity(Activity activity) {
		activityContext = activity;
	}

	public void setAutoPlay(boolean play) {
		autoPlay = play;
	}

	/**
	 * Loads the video and prepares it in the background; only an idle player (new or reset) takes
	 * a video.
	 */
	public void setVideoURI(Uri uri) throws IOException {
		if (state != State.IDLE) {
			return;
		}
		videoUri = uri;
		mediaPlayer.setDataSource(getContext(), uri);
		state = State.PREPARING;
		mediaPlayer.prepareAsync();
	}

	private boolean isLoaded() {
		return state == State.PREPARED || state == State.STARTED || state == State.PAUSED
				|| state == State.PLAYBACKCOMPLETED;
	}

	public void start() {
		if (isLoaded()) {
			mediaPlayer.start();
			state = State.STARTED;
		}
	}

	public void pause() {
		if (state == State.STARTED) {
			mediaPlayer.pause();
			state = State.PAUSED;
		}
	}

	public void stop() {
		if (isLoaded()) {
			mediaPlayer.stop();
			state = State.STOPPED;
		}
	}

	public void reset() {
		if (state != State.END) {
			mediaPlayer.reset();
			state = State.IDLE;
		}
	}

	public void seekTo(int msec) {
		if (isLoaded()) {
			mediaPlayer.seekTo(msec);
		}
	}

	public boolean isPlaying() {
		return state == State.STARTED;
	}

	public int getDuration() {
		return isLoaded() ? mediaPlayer.getDuration() : 0;
	}

	public int getCurrentPosition() {
		return isLoaded() ? mediaPlayer.getCurrentPosition() : 0;
	}

	/**
	 * Publishes the video's size and length (ms) for the Properties dialog, then runs the hook.
	 */
	@Override
	public void onPrepared(MediaPlayer mp) {
		state = State.PREPARED;
		VideoMakerApp.video_clip_width = mp.getVideoWidth();
		VideoMakerApp.video_clip_height = mp.getVideoHeight();
		VideoMakerApp.video_clip_duration = mp.getDuration();
		onVideoPrepared();
	}

	/**
	 * Runs once the video is prepared: sizes the surface and starts playback when autoPlay is set.
	 */
	protected void onVideoPrepared() {
		resizeSurface();
		if (autoPlay) {
			start();
		}
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		state = State.PLAYBACKCOMPLETED;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		state = State.ERROR;
		return true;
	}

	/**
	 * Sizes the surface from VideoMakerApp.video_zoom, a percentage of the video's own size (100
	 * shows it unscaled). 0, the value before any choice, fits the video into this view keeping its
	 * shape. The surface stays centred; a larger one overflows the view evenly on both sides.
	 */
	protected void resizeSurface() {
		int videoWidth = isLoaded() ? mediaPlayer.getVideoWidth() : 0;
		int videoHeight = isLoaded() ? mediaPlayer.getVideoHeight() : 0;
		if (videoWidth == 0 || videoHeight == 0) {
			return;
		}
		int width, height;
		if (VideoMakerApp.video_zoom > 0) {
			width = videoWidth * VideoMakerApp.video_zoom / 100;
			height = videoHeight * VideoMakerApp.video_zoom / 100;
		} else if (getWidth() * videoHeight > getHeight() * videoWidth) {
			height = getHeight();
			width = videoWidth * height / videoHeight;
		} else {
			width = getWidth();
			height = videoHeight * width / videoWidth;
		}
		LayoutParams params = (LayoutParams) surfaceView.getLayoutParams();
		params.width = width;
		params.height = height;
		// Equal margins on both sides centre it and let RelativeLayout give it more than its size.
		int marginX = (getWidth() - width) / 2;
		int marginY = (getHeight() - height) / 2;
		params.setMargins(marginX, marginY, marginX, marginY);
		surfaceView.setLayoutParams(params);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		resizeSurface();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mediaPlayer.release();
		state = State.END;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		if (state != State.END) {
			mediaPlayer.setDisplay(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * The surface goes when the screen leaves the foreground, so playback pauses with it.
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		pause();
		if (state != State.END) {
			mediaPlayer.setDisplay(null);
		}
	}
}
