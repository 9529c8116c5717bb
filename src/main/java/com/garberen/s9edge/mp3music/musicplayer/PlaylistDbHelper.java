/*
 * SQLite store of names in one table with an integer id and two text columns. The first column
 * holds the name with whitespace removed and the second holds the name as given. addName inserts a
 * row, getNames reads back the first text column in query order, and getNameCount counts the rows.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PlaylistDbHelper extends SQLiteOpenHelper {

    public PlaylistDbHelper(Context context) {
        super(context, "vvxvxvxvsssssssslll", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        String CREATE_PRODUCTS_TABLE = "CREATE TABLE xcxcxcxcxssssssssll(id INTEGER PRIMARY KEY," +
                "name TEXT," +
                "name2 TEXT )";
        db.execSQL(CREATE_PRODUCTS_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade drops the table and every stored name, then recreates the empty table.
        db.execSQL("DROP TABLE IF EXISTS " + "xcxcxcxcxssssssssll");
        onCreate(db);
    }

    public void addName(String name) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // Every run of whitespace is removed, so "My Mix 1" is stored as "MyMix1" in name and
        // unchanged in name2.
        values.put("name", name.replaceAll("\\s+", ""));
        values.put("name2", name);

        // No id is supplied, so SQLite assigns the INTEGER PRIMARY KEY. insert reports failure by
        // returning -1, which is not checked here.
        db.insert("xcxcxcxcxssssssssll", null, values);
        db.close();
    }

    public List<String> getNames() {
        List<String> nameList = new ArrayList<>();

        String selectQuery = "SELECT  * FROM " + "xcxcxcxcxssssssssll";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                // Column 1 is name, the whitespace-free form, because SELECT * returns id, name,
                // name2 in that order.
                nameList.add(c.getString(1));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return nameList;
    }

    public int getNameCount() {
        String countQuery = "SELECT  * FROM " + "xcxcxcxcxssssssssll";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // The count comes from fetching every row and asking the cursor how many it holds.
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
