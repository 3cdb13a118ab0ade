/*
 * Checks VideoDatabase against Robolectric's SQLite. A saved video is one row holding the music,
 * the frame and the first picture as front_url, plus one photo row per picture, found through the
 * video's _id. Tables can be emptied, dropped and recreated by name. When a trigger silently skips
 * the video insert, no photo rows are written either.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final VideoDatabase db = new VideoDatabase(context);
	/**
	 * Three paths; the first is expected back as the video's front_url.
	 */
	private final ArrayList<String> pictures = new ArrayList<String>(Arrays.asList("/p/1.jpg", "/p/2.jpg", "/p/3.jpg"));

	/**
	 * Collects the url column in cursor order, so the equality check below also checks that the
	 * pictures keep their order.
	 */
	private static ArrayList<String> urls(Cursor media) {
		ArrayList<String> urls = new ArrayList<String>();
		// moveToFirst returns false on an empty cursor, which gives an empty list.
		for (boolean row = media.moveToFirst(); row; row = media.moveToNext())
			urls.add(media.getString(media.getColumnIndex("url")));
		return urls;
	}

	@Test
	public void videoWithThreePicturesIsStoredAndReadBack() {
		db.addVideo("song.mp3", pictures, "frame2");

		Cursor video = db.getVideos();
		assertEquals(1, video.getCount());
		// Read without moveToFirst, so getVideos must return a cursor already positioned on its
		// first row.
		assertEquals("song.mp3", video.getString(video.getColumnIndex("music")));
		assertEquals("frame2", video.getString(video.getColumnIndex("frame")));
		assertEquals("/p/1.jpg", video.getString(video.getColumnIndex("front_url")));
		assertEquals(pictures, urls(db.getVideoPhotos(video.getString(video.getColumnIndex("_id")))));
	}

	@Test
	public void tablesAreClearedDroppedAndCreatedByName() {
		db.addVideo("song.mp3", pictures, "frame2");
		// Empties only the photo table; the video row stays, as the next two checks show.
		db.deleteTable("takephototable");
		assertEquals(1, db.getVideos().getCount());
		assertEquals(0, db.getVideoPhotos("1").getCount());

		db.dropTable("videotablename");
		db.dropTable("takephototable");
		db.createTables();
		assertEquals(0, db.getVideos().getCount());
		db.addVideo("song.mp3", pictures, "frame2");
		// Column 0 of the video cursor is used as the id that the three new photo rows are keyed
		// by.
		assertEquals(3, db.getVideoPhotos(db.getVideos().getString(0)).getCount());
	}

	@Test
	public void ignoredVideoInsertWritesNoPictures() {
		// The same database file, opened directly; RAISE(IGNORE) drops each insert into the video
		// table without raising an error.
		context.openOrCreateDatabase("phototovideomakerdbname.db", 0, null).execSQL(
				"CREATE TRIGGER skip BEFORE INSERT ON videotablename BEGIN SELECT RAISE(IGNORE); END;");
		db.addVideo("song.mp3", pictures, "frame2");

		assertEquals(0, db.getVideos().getCount());
		// Android's insert returns -1 when no row is added, so any photos written under that id
		// would be counted here.
		assertEquals(0, db.getVideoPhotos("-1").getCount());
	}
}
