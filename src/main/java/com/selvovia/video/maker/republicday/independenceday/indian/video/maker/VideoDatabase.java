package com.selvovia.video.maker.republicday.independenceday.indian.video.maker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Two tables. videotablename holds one row per saved video. takephototable holds that video's
 * pictures, linked by _id to the video row.
 */
public class VideoDatabase {

	private SQLiteDatabase sqliteDatabase;
	private final static String tabelName = "takephototable";
	private final static String tableNameView = "videotablename";
	private final static String databaseName = "phototovideomakerdbname.db";

	private final static byte vertionDatabase = 1;
	private Context context;
	public static final String tableNameCreate = "CREATE TABLE "
			+ tabelName
			+ " (photoid INTEGER PRIMARY KEY AUTOINCREMENT,_id INTEGER, "
			+ InterFaceClass9.file_name3 + " TEXT );";
	public static final String tabelNameSlide = "CREATE TABLE "
			+ tableNameView
			+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT,music TEXT, "
			+ InterFaceVariable.str_url + " TEXT, " + InterFaceVariable.str_date
			+ " INTEGER NOT NULL,frame Text  );";

	private DatabaseHelper dbHelper;

	/**
	 * The database is opened at once, so every method can assume sqliteDatabase is set.
	 */
	public VideoDatabase(Context context) {
		dbHelper = new DatabaseHelper(context, databaseName, null,
				vertionDatabase);
		this.context = context;
		open();
	}

	public interface InterFaceClass9 {
		String file_name1 = "_id";
		String file_name2 = "photoid";
		String file_name3 = "url";
	}

	public interface InterFaceVariable {
		String str_url = "front_url";
		String str_date = "date";
		String str_music = "music";
		String str_frame = "frame";
		String str_id = "_id";
	}

	public Context getApplictioncontex1() {
		return context;
	}

	/**
	 * If the writable open fails, this falls back to read-only and later inserts will not persist.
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

	public boolean ckeackOpen() {
		return (sqliteDatabase != null ? sqliteDatabase.isOpen() : false);
	}

	/** DropTable **/
	public void dropTable(String tableName) {
		sqliteDatabase.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
	}

	public void createTables() {
		dbHelper.createTables(sqliteDatabase);
	}

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context, String name,
				SQLiteDatabase.CursorFactory factory, int vesion) {
			super(context, name, factory, vesion);
		}

		@Override
		public void onCreate(SQLiteDatabase sqLiteDatabase) {
			createTables(sqLiteDatabase);
		}

		@Override
		public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVer,
				int newVer) {
			onCreate(sqLiteDatabase);
		}

		public void createTables(SQLiteDatabase sqliteDatabase) {
			sqliteDatabase.execSQL(tabelNameSlide);
			sqliteDatabase.execSQL(tableNameCreate);
		}
	}

	/**
	 * The first url becomes the cover, or null when urls is empty. The date is stored as epoch
	 * milliseconds.
	 */
	public void addImageToVideo9(String name, ArrayList<String> urls,
			String frame) {
		ContentValues values = new ContentValues();
		values.put(InterFaceVariable.str_music, name);
		values.put(InterFaceVariable.str_frame, frame);
		values.put(InterFaceVariable.str_url,
				(urls.size() > 0 ? urls.get(0) : null));
		values.put(InterFaceVariable.str_date, System.currentTimeMillis());
		long count = sqliteDatabase.insertWithOnConflict(tableNameView, null,
				values, SQLiteDatabase.CONFLICT_IGNORE);
		// count is the new video row id, or -1 when the insert failed or was ignored. Picture rows
		// are written only under a real parent id.
		if (count != -1) {
			for (String url : urls) {
				ContentValues value = new ContentValues();
				value.put(InterFaceClass9.file_name1, count);
				value.put(InterFaceClass9.file_name3, url);
				sqliteDatabase.insertWithOnConflict(tabelName, null, value,
						SQLiteDatabase.CONFLICT_IGNORE);
			}
		}
	}

	public void deleteTable(String tabelName) {
		sqliteDatabase.execSQL("DELETE FROM " + tabelName + ";");
	}

	/**
	 * Returns the cursor already on its first row, or null if the query threw. An empty table
	 * still returns a cursor, so check getCount.
	 */
	public Cursor getPhotos() {
		Cursor cursor = null;
		try {
			cursor = sqliteDatabase.rawQuery("SELECT " + tableNameView + "."
					+ InterFaceVariable.str_id + "," + InterFaceVariable.str_date
					+ "," + InterFaceVariable.str_music + ","
					+ InterFaceVariable.str_url + "," + InterFaceVariable.str_frame
					+ " from " + tableNameView + ";", null);
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

	public Cursor getMedia(String id) {
		Cursor cursor = null;
		try {
			// The id is bound as a parameter rather than concatenated.
			cursor = sqliteDatabase.rawQuery("SELECT " + InterFaceClass9.file_name1
					+ "," + InterFaceClass9.file_name3 + " from " + tabelName + " where "
					+ InterFaceClass9.file_name1 + "=?;", new String[] { id });
			cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return cursor;
	}

}
