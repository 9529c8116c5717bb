/*
 * Keeps a play count per entry in SQLite table "Gen" of database "Topk", each row holding an id, a
 * name and a times counter. recordPlay inserts a new row with count 1 or raises an existing one,
 * getAll returns every row with the most-played first, and countEntries returns the row count. The
 * private lookups re-query by id to fetch either the id itself or the count.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PlayQueueStore extends SQLiteOpenHelper {
    public PlayQueueStore(Context context) {
        // Version 1; raising it makes onUpgrade drop and recreate the table, losing all counts.
        super(context, "Topk", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is INTEGER PRIMARY KEY, so it is the SQLite rowid and a second insert with the same
        // id fails.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + "Gen"+ "("
                + KEY_ID + " INTEGER PRIMARY KEY," + Key_Name + " TEXT,"
                + KEY_TIMES + " INTEGER " + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        db.execSQL("DROP TABLE IF EXISTS " + "Gen");

        // Create tables again
        onCreate(db);
    }

    public List<PlaylistEntry> getAll() {
        List<PlaylistEntry> contactList = new ArrayList<PlaylistEntry>();
        // Select All Query
        String selectQuery = "SELECT  * FROM "+"Gen" + " ORDER BY "+ KEY_TIMES+ " DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                PlaylistEntry contact = new PlaylistEntry();
                // Columns are read by position, so they follow the create order: 0 id, 1 name, 2
                // times.
                contact.setId(Integer.parseInt(cursor.getString(0)));
                contact.setName(cursor.getString(1));
                contact.setTimes(cursor.getInt(2));
                // Adding contact to list
                contactList.add(contact);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return contactList;
    }

    /**
     * Returns the id itself when a row with that id exists, else -1 as the not-found marker.
     */
    private int findRowId(int id){
        String selectQuery = "SELECT  * FROM "+"Gen" + " WHERE " +
                KEY_ID+
                "="+id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(0);
        }
        cursor.close();
        return result;
    }
    /**
     * Same lookup as findRowId but returns column 2, the current play count, or -1 when absent.
     */
    private int findRowIdByTimes(int id){
        String selectQuery = "SELECT  * FROM "+"Gen" + " WHERE " +
                KEY_ID+
                "="+id;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        int result = -1;
        if (cursor.moveToFirst()) {
            result = cursor.getInt(2);
        }
        cursor.close();
        return result;

    }

    /**
     * The id argument decides whether the row exists and which row is updated; playlist.getId() is
     * only written when inserting.
     */
    public void recordPlay(PlaylistEntry playlist, int id) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The name is written on both paths, so an update also replaces the stored name.
        values.put(Key_Name, playlist.getName());
        int val = findRowId(id);
        Log.d("Here", "Here in Db "+val);
        if (val == -1) {
            values.put(KEY_ID, playlist.getId());
            values.put(KEY_TIMES, 1);
            db.insert("Gen", null, values);
        }  else  {
            int times = findRowIdByTimes(id);
            // A stored count of 4 becomes 5.
            values.put(KEY_TIMES, times+1);
            Log.d("Times", ""+times);

            db.update("Gen", values, KEY_ID + "=" + val, null);
        }

        // The database is closed here; the next getWritableDatabase call reopens it.
        db.close();
    }

    public int countEntries() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM "+"Gen", null);
        // Counts by loading every row into a cursor.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * onCreate only runs when the database is first made, so renaming a column here leaves older
     * tables unchanged unless the version is raised.
     */
    private static final String KEY_ID = "id";
    private static final String Key_Name = "name";
    private static final String KEY_TIMES = "times";
}
