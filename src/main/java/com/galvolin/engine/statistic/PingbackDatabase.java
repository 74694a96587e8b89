/*
 * SQLite store of pending statistic records for the pingback sender. Each row holds the parameters
 * as JSON text and the time given to add. list returns every row ordered by id as PingbackRecord
 * objects, and remove deletes one row by that id. All three methods synchronize on this helper, so
 * the thread adding records and the sending thread never run them at the same time.
 */
package com.galvolin.engine.statistic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 统计记录表，发送成功或得到负的应答码(-10 除外)后删除，其余保留以便重试。
 */
class PingbackDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "pingback";

    PingbackDatabase(Context context) {
        super(context, "galvolin_pingback.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT never reuses ids, so ordering by _id in list keeps the order in which
        // records were added.
        db.execSQL("CREATE TABLE " + TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, params TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    synchronized void add(String params, long time) {
        ContentValues values = new ContentValues();
        values.put("params", params);
        values.put("time", time);
        getWritableDatabase().insert(TABLE, null, values);
    }

    synchronized void remove(PingbackRecord record) {
        getWritableDatabase().delete(TABLE, "_id = ?",
                new String[] { String.valueOf(record.id) });
    }

    synchronized List<PingbackRecord> list() {
        List<PingbackRecord> records = new ArrayList<PingbackRecord>();
        Cursor cursor = getReadableDatabase().query(TABLE,
                new String[] { "_id", "params", "time" }, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                records.add(new PingbackRecord(cursor.getLong(0), cursor.getString(1),
                        cursor.getLong(2)));
            }
        } finally {
            cursor.close();
        }
        return records;
    }
}
