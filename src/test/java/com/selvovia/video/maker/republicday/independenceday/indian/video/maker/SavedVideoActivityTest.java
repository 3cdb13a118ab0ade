/*
 * Checks with Robolectric that the saved-videos screen lists a clip made by ffmpeg in the app's
 * Video folder as one grid item, named after its file and with a thumbnail from the frame the
 * retriever reports. It also checks that clicking the item starts the preview with the clip's path
 * in VideoMakerApp's static fields, that the add button empties the frame folder and starts image
 * selection, and that the back button goes home and finishes. The retriever's metadata and frame
 * are registered before setupActivity, because the grid is checked as soon as the activity is
 * built.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static com.selvovia.video.maker.republicday.independenceday.indian.video.maker.DeviceMediaPlayer.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SavedVideoActivityTest {

	private File app;

	@Before
	public void setUp() throws Exception {
		// The folder the activity reads its Video subfolder from; both tests create files relative
		// to it.
		app = appFolder();
	}

	@Test
	public void listsSavedVideosOpensOneAndStartsANewSelection() throws Exception {
		File video = new File(app, "Video/2024_01_02_030405.mp4");
		video.getParentFile().mkdirs();
		// A 2-second, 64 x 64 solid blue clip; yuv420p keeps it in a pixel format MP4 players
		// decode.
		ffmpeg("-f", "lavfi", "-i", "color=blue:s=64x64:d=2", "-pix_fmt", "yuv420p", video.getPath());
		frames(Color.RED);
		// The device's part: the retriever reports the clip's size and length and its middle frame.
		File shot = new File(app, "shot.png");
		// Grabs the frame at 1 s, the middle of the 2-second clip, so the thumbnail shows the
		// clip's own blue.
		ffmpeg("-ss", "1", "-i", video.getPath(), "-frames:v", "1", shot.getPath());
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "64");
		ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
		// The shadow's frame time is in microseconds: 1000000 µs is 1000 ms, half of the 2000 ms
		// duration given above.
		ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1000000, BitmapFactory.decodeFile(shot.getPath()));
		SavedVideoActivity saved = Robolectric.setupActivity(SavedVideoActivity.class);
		GridView grid = saved.findViewById(R.id.savedGv);
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(View.GONE, saved.findViewById(R.id.savedRelative2).getVisibility());
		assertEquals(1, grid.getAdapter().getCount());
		View item = grid.getAdapter().getView(0, null, grid);
		assertEquals(video.getName(), ((TextView) item.findViewById(R.id.savedItemtv)).getText().toString());
		Bitmap thumbnail = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.savedItem2)).getDrawable()).getBitmap();
		// The centre of the 64 x 64 frame; a blue channel above 200 allows for the colour shift
		// that encoding causes.
		assertTrue(Color.blue(thumbnail.getPixel(32, 32)) > 200);

		grid.performItemClick(item, 0, 0);
		assertEquals(VideoPreviewActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
		assertEquals(video.getPath(), VideoMakerApp.video_address);
		assertTrue(VideoMakerApp.video_opened_from_saved);

		saved.findViewById(R.id.savedImg).performClick();
		// An empty array, not null, so the frame folder must still exist and hold no files.
		assertArrayEquals(new String[0], new File(Global2.video_frame_dir).list());
		assertEquals(ImageSelectionActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());

		saved.findViewById(R.id.savedImageButton).performClick();
		assertEquals(HomeActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
		assertTrue(saved.isFinishing());
	}

	@Test
	public void aMissingOrEmptyVideoFolderShowsThePlaceholder() {
		// The first pass runs with no Video folder; the mkdirs at the end makes the second pass
		// see an empty one.
		for (int i = 0; i < 2; i++) {
			SavedVideoActivity saved = Robolectric.setupActivity(SavedVideoActivity.class);
			assertEquals(View.GONE, saved.findViewById(R.id.savedGv).getVisibility());
			assertEquals(View.VISIBLE, saved.findViewById(R.id.savedRelative2).getVisibility());
			new File(app, "Video").mkdirs();
		}
	}
}
