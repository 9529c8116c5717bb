/*
 * Stores favorite songs in one SQLite table and rebuilds them as Song objects. insert writes one
 * row per call, and getAll reads every row back with no ORDER BY. delete removes a row by its id
 * column, and count fetches every row only to count them. Each method opens a database through the
 * helper; insert and delete close it, while getAll and count close only their cursors.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class FavoriteSongDatabase extends SQLiteOpenHelper {

    private static String DB_NAME = "ff";
    private String tableName = "f";


    public FavoriteSongDatabase(Context context) {
        // Schema version 1. Raising it makes onUpgrade drop and recreate the table, erasing every
        // stored favorite.
        super(context, DB_NAME, null, 1);
        this.tableName = tableName;
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // getAll reads columns by position, so this order is a contract: id 0, name 1, com 2, path
        // 3, art 4, alb 5, dur 6, artid 7. Inserting a column anywhere but the end shifts those
        // indexes.
        String CREATE_MENU_TABLE = "CREATE TABLE " + tableName + "(id INTEGER PRIMARY KEY,name TEXT, com TEXT, path TEXT, art TEXT, alb TEXT, dur INTEGER, artid INTEGER )";
        db.execSQL(CREATE_MENU_TABLE);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
        onCreate(db);

    }


    /**
     * No id is put, so SQLite assigns the next INTEGER PRIMARY KEY value. Saving the same song
     * twice therefore produces two rows.
     */
    public void insert(Song menuItems) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", menuItems.getName());
        values.put("alb", menuItems.getAlbum());
        values.put("art", menuItems.getArtist());
        values.put("com", menuItems.getAlbumArt());
        values.put("path", menuItems.getPath());
        values.put("artid", menuItems.getAlbumId());
        // getAll reads dur back into setDateAdded and artid into setAlbumId, so these values
        // return to the same fields they came from.
        values.put("dur", menuItems.getDateAdded());
        db.insert(tableName, null, values);
        db.close();
    }

    public List<Song> getAll() {
        List<Song> menuItemsList = new ArrayList<Song>();
        String selectQuery = "SELECT  * FROM " + tableName;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                Song menuItems = new Song();
                // The row's id column is exposed as the track number, and that is the value delete
                // matches against.
                menuItems.setTrackNumber(Integer.parseInt(cursor.getString(0)));
                menuItems.setName(cursor.getString(1));
                menuItems.setAlbum(cursor.getString(5));
                menuItems.setArtist(cursor.getString(4));
                menuItems.setPath(cursor.getString(3));
                // getString returns null for a NULL column, and Long.parseLong(null) throws
                // NumberFormatException. One row with an empty artid or dur therefore aborts the
                // whole read.
                menuItems.setAlbumId(Long.parseLong(cursor.getString(7)));
                menuItems.setDateAdded(Long.parseLong(cursor.getString(6)));
                menuItems.setAlbumArt(cursor.getString(2));

                menuItemsList.add(menuItems);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return menuItemsList;
    }



    public void delete(int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(tableName, "id=" + id, null);
        db.close();
    }

    /**
     * Counts rows by running a full SELECT and taking the cursor's size, without reading any
     * column.
     */
    public int count() {
        String countQuery = "SELECT  * FROM " + tableName;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

}
