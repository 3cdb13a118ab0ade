/*
 * Stores created videos in SQLite: a video table keeps the music, frame, cover picture and
 * creation time, and a picture table keeps each picture path linked to its video through _id. The
 * constructor opens the database at once, so addVideo, getVideos and getVideoPhotos can be used
 * right away and close releases the handle. Both tables are created by the nested helper when the
 * database file is first made.
 */
package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class VideoDatabase {

	private SQLiteDatabase sqliteDatabase;
	private final static String photoTableName = "takephototable";
	private final static String videoTableName = "videotablename";
	private final static String databaseName = "phototovideomakerdbname.db";

	/**
	 * Passed to SQLiteOpenHelper; raising it makes the helper call onUpgrade on the next open.
	 */
	private final static byte databaseVersion = 1;
	private Context context;
	/**
	 * photoid is each picture row's own key, while _id holds the id of the video row the picture
	 * belongs to.
	 */
	public static final String createPhotoTable = "CREATE TABLE "
			+ photoTableName
			+ " (photoid INTEGER PRIMARY KEY AUTOINCREMENT,_id INTEGER, "
			+ InterFaceClass9.url + " TEXT );";
	/**
	 * date is required and addVideo fills it with the current time in milliseconds.
	 */
	public static final String createVideoTable = "CREATE TABLE "
			+ videoTableName
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,music TEXT, "
			+ InterFaceVariable.str_url + " TEXT, " + InterFaceVariable.str_date
			+ " INTEGER NOT NULL,frame Text  );";

	private DatabaseHelper dbHelper;

	public VideoDatabase(Context context) {
		dbHelper = new DatabaseHelper(context, databaseName, null,
				databaseVersion);
		this.context = context;
		open();
	}

	public interface InterFaceClass9 {
		String video_id = "_id";
		String photo_id = "photoid";
		String url = "url";
	}

	public interface InterFaceVariable {
		String str_url = "front_url";
		String str_date = "date";
		String str_music = "music";
		String str_frame = "frame";
		String str_id = "_id";
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Falls back to the helper's readable handle when opening a writable one throws
	 * SQLiteException.
	 */
	public VideoDatabase open() throws SQLiteException {
		try {
			sqliteDatabase = dbHelper.getWritableDatabase();
		} catch (SQLiteException ex) {
			sqliteDatabase = dbHelper.getReadableDatabase();
		}
		return this;
	}

	public void close() {
		if (sqliteDatabase != null && sqliteDatabase.isOpen()) {
			sqliteDatabase.close();
		}
	}

	public boolean isOpen() {
		return (sqliteDatabase != null ? sqliteDatabase.isOpen() : false);
	}

	/** DropTable **/
	public void dropTable(String tableName) {
		// The table name is placed straight into the SQL text, so it must be one of the known
		// table names.
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
	}

	public void createTables() {
		dbHelper.createTables(sqliteDatabase);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			createTables(sqLiteDatabase);
		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer,
				int newVer) {
			// An upgrade reruns the same CREATE TABLE statements through onCreate.
			onCreate(sqLiteDatabase);
		}

		public void createTables(SQLiteDatabase sqliteDatabase) {
			sqliteDatabase.execSQL(createVideoTable);
			sqliteDatabase.execSQL(createPhotoTable);
		}
	}

	/**
	 * Example: urls [a, b, c] gives one video row with front_url a, then three picture rows each
	 * holding the new video id; an empty list stores a null front_url and no picture rows.
	 */
	public void addVideo(String music, ArrayList<String> urls,
			String frame) {
		ContentValues values = new ContentValues();
		values.put(InterFaceVariable.str_music, music);
		values.put(InterFaceVariable.str_frame, frame);
		values.put(InterFaceVariable.str_url,
				(urls.size() > 0 ? urls.get(0) : null));
		values.put(InterFaceVariable.str_date, System.currentTimeMillis());
		// With CONFLICT_IGNORE a constraint conflict skips the row instead of throwing.
		long videoId = sqliteDatabase.insertWithOnConflict(videoTableName, null,
				values, SQLiteDatabase.CONFLICT_IGNORE);
		// videoId is the new video row id, or -1 when the insert failed or was ignored. Picture rows
		// are written only under a real parent id.
		if (videoId != -1) {
			for (String url : urls) {
				ContentValues photoValues = new ContentValues();
				photoValues.put(InterFaceClass9.video_id, videoId);
				photoValues.put(InterFaceClass9.url, url);
				sqliteDatabase.insertWithOnConflict(photoTableName, null, photoValues,
						SQLiteDatabase.CONFLICT_IGNORE);
			}
		}
	}

	public void deleteTable(String tableName) {
		// Removes every row but keeps the table itself.
		sqliteDatabase.execSQL("DELETE FROM " + tableName + ";");
	}

	public Cursor getVideos() {
		Cursor cursor = null;
		try {
			// Returns id, date, music, front_url and frame of every video; the cursor is moved to
			// its first row, is null if the query threw, and the caller must close it.
			cursor = sqliteDatabase.rawQuery("SELECT " + videoTableName + "."
					+ InterFaceVariable.str_id + "," + InterFaceVariable.str_date
					+ "," + InterFaceVariable.str_music + ","
					+ InterFaceVariable.str_url + "," + InterFaceVariable.str_frame
					+ " from " + videoTableName + ";", null);
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	/**
	 * Returns the _id and url of each picture stored for one video, positioned at the first row,
	 * or null when the query throws.
	 */
	public Cursor getVideoPhotos(String videoId) {
		Cursor cursor = null;
		try {
			// The video id is bound as a parameter rather than concatenated.
			cursor = sqliteDatabase.rawQuery("SELECT " + InterFaceClass9.video_id
					+ "," + InterFaceClass9.url + " from " + photoTableName + " where "
					+ InterFaceClass9.video_id + "=?;", new String[] { videoId });
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

}
