package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * Plays the device's MediaStore in tests: an in-memory table each for external images and audio,
 * filled by the test and queried by the app through its content resolver.
 */
public class DeviceMediaStore extends ContentProvider {

	private SQLiteDatabase db;

	/**
	 * Registers the store under the "media" authority and returns it.
	 */
	public static DeviceMediaStore install() {
		return Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY);
	}

	@Override
	public boolean onCreate() {
		db = SQLiteDatabase.create(null);
		db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, bucket_id TEXT,"
				+ " bucket_display_name TEXT, datetaken INTEGER)");
		db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, artist TEXT,"
				+ " album TEXT, duration INTEGER, is_music INTEGER DEFAULT 1)");
		return true;
	}

	/**
	 * Adds a photo at path to the album folder, taken at dateTaken.
	 */
	public void addImage(String path, String folder, long dateTaken) {
		ContentValues row = new ContentValues();
		row.put("_data", path);
		row.put("bucket_id", String.valueOf(folder.hashCode()));
		row.put("bucket_display_name", folder);
		row.put("datetaken", dateTaken);
		insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
	}

	/**
	 * Adds a song at path, durationMs long.
	 */
	public void addSong(String path, String title, long durationMs) {
		ContentValues row = new ContentValues();
		row.put("_data", path);
		row.put("title", title);
		row.put("artist", "Artist");
		row.put("album", "Album");
		row.put("duration", durationMs);
		insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
	}

	private static String table(Uri uri) {
		return uri.getPathSegments().contains("audio") ? "audio" : "images";
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return db.update(table(uri), values, selection, selectionArgs);
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return db.delete(table(uri), selection, selectionArgs);
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}
}
