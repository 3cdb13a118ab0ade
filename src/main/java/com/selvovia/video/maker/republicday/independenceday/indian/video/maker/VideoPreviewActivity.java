package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;

/**
 * Plays VideoMakerApp.video_address in a VideoPlayerView2. VideoMakerApp.video_opened_from_saved tells where it
 * was opened from: true for the saved videos list, false right after the video maker saved it.
 */
public class VideoPreviewActivity extends Activity {

	private VideoPlayerView2 videoPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_preview);
		videoPlayer = (VideoPlayerView2) findViewById(R.id.previewPlayer);
		videoPlayer.setActivity(this);
		videoPlayer.setAutoPlay(true);
		videoPlayer.setKeepScreenOn(true);
		try {
			videoPlayer.setVideoURI(Uri.parse(VideoMakerApp.video_address));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * From the saved list this only closes, back to the list. After saving, the editing screens
	 * below are done with, so the task is replaced by the saved list, which shows the new video and
	 * whose own Back goes home.
	 */
	@Override
	public void onBackPressed() {
		if (!VideoMakerApp.video_opened_from_saved) {
			Intent intent = new Intent(this, SavedVideoActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
		finish();
	}
}
