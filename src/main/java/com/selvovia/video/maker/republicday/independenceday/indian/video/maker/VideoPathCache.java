package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * Each construction reads the cursor's current row. It appends columns 0 and 4 to shared static
 * lists, so equal indexes pair up.
 */
public class VideoPathCache {
	private String arrayViewD, arrayViewC;
	static ArrayList<String> arrayViewB = new ArrayList<String>();
	static ArrayList<String> arrayViewA = new ArrayList<String>();
	public VideoPathCache(Cursor c) {
		arrayViewD = c.getString(0);
		arrayViewC = c.getString(4);
		arrayViewB.add(arrayViewD);
		arrayViewA.add(arrayViewC);
	}
}
