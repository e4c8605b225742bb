/*
 * Keeps a local SQLite copy of station details. openDatabase creates or opens station_info.db;
 * only on first creation does it build the table from COLUMNS and fill it from a raw resource.
 * queryBJInfo then reads one row into a BjStationInfo. openDatabase must run before any query.
 */
package shenzhen.subwan.find.ditie.com.shenzhenditie.manager;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import shenzhen.subwan.find.ditie.com.shenzhenditie.R;
import shenzhen.subwan.find.ditie.com.shenzhenditie.data.BjStationInfo;

/**
 * 站点信息库：第一次打开时把 res/raw/station_info 装进表 station_info，按 "站名L线路行号" 查询
 */
public class DbManager {
	/**
	 * This order is also the data file's field order and the order of BjStationInfo's constructor
	 * array, so all three must stay in step.
	 */
	private static final String[] COLUMNS = {"fangxiang1", "fangxiang2", "firsttime1", "firsttime2",
			"lasttime1", "lasttime2", "chongzhi_address", "tuika_address", "businfo", "buildinginfo"};
	private final Context context;
	private SQLiteOpenHelper helper;
	private SQLiteDatabase database;

	public DbManager(Context context) {
		this.context = context;
	}

	public void openDatabase() {
		// Version 1 with an empty onUpgrade means the resource is read only once per install.
		// Edits to the raw file don't reach an existing database.
		helper = new SQLiteOpenHelper(context, "station_info.db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				StringBuilder sql = new StringBuilder("CREATE TABLE station_info (name TEXT PRIMARY KEY");
				for (String column : COLUMNS) {
					sql.append(", ").append(column).append(" TEXT");
				}
				db.execSQL(sql.append(")").toString());
				loadData(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
		database = helper.getWritableDatabase();
	}

	/** 数据文件一行一条，以制表符分隔：键和十个字段，"NULL" 或省去的字段为空；# 开头的行为说明 */
	private void loadData(SQLiteDatabase db) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getResources().openRawResource(R.raw.station_info), StandardCharsets.UTF_8))) {
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.isEmpty() || line.startsWith("#")) {
					continue;
				}
				String[] values = line.split("\t");
				ContentValues cv = new ContentValues();
				cv.put("name", values[0]);
				for (int i = 0; i < COLUMNS.length; i++) {
					// Fields past the end of a short line become null. For example, "key\ta\tb"
					// fills fangxiang1 and fangxiang2 and leaves the other eight null. split also
					// drops trailing empty fields, so those become null too.
					cv.put(COLUMNS[i], i + 1 >= values.length || "NULL".equals(values[i + 1]) ? null : values[i + 1]);
				}
				// A duplicate key violates the primary key. insert then returns -1 and the row is
				// skipped, keeping the first one.
				db.insert("station_info", null, cv);
			}
		} catch (IOException e) {
			throw new IllegalStateException("station_info", e);
		}
	}

	public SQLiteDatabase getDatabase(int city) {
		return database;
	}

	public BjStationInfo queryBJInfo(String key) {
		Cursor cursor = database.query("station_info", COLUMNS, "name = ?", new String[]{key}, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			String[] values = new String[COLUMNS.length];
			for (int i = 0; i < COLUMNS.length; i++) {
				values[i] = cursor.getString(i);
			}
			return new BjStationInfo(values);
		} finally {
			cursor.close();
		}
	}

	public void closeDatabase() {
		helper.close();
	}
}
