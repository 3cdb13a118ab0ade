/*
 * Copies column 0 and column 4 of the cursor's current row into the instance, then appends both to
 * static lists shared by every instance, so index i in songTitles and songPaths comes from the
 * same row.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.database.Cursor;

import java.util.ArrayList;

public class VideoPathCache {
	private String songTitle, songPath;
	static ArrayList<String> songTitles = new ArrayList<String>();
	static ArrayList<String> songPaths = new ArrayList<String>();
	public VideoPathCache(Cursor c) {
		songTitle = c.getString(0);
		songPath = c.getString(4);
		songTitles.add(songTitle);
		songPaths.add(songPath);
	}
}
