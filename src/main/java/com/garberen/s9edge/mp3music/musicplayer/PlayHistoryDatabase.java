/*
 * Keeps a play-count history of songs in one SQLite table, keyed by an id the caller supplies.
 * save inserts a row with times 1 the first time an id is seen; otherwise it rewrites that row's
 * fields with times raised by one. It relies on two private lookups that query by id. queryAll and
 * getEntries both return rows ordered most-played first: queryAll hands back a live Cursor, while
 * getEntries copies the rows into PlaylistEntry objects.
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

public class PlayHistoryDatabase extends SQLiteOpenHelper {
    public PlayHistoryDatabase(Context context) {
        // Schema version 1. Raising it makes onUpgrade drop the table, so every stored play count
        // is lost.
        super(context, "Mostaakksdkkdfgdfgjjmmmmmj", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Lookups read columns by index, so id must stay first and times tenth (index 9).
        db.execSQL("CREATE TABLE Playaasdkkkjjjdfgdkmmmm(id INTEGER PRIMARY KEY,name TEXT,artist TEXT,album TEXT, albumid TEXT, composer TEXT, data TEXT, path TEXT, duration TEXT,times INTEGER )");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Playaasdkkkjjjdfgdkmmmm");
        onCreate(db);
    }

    /**
     * The returned Cursor stays open, and the caller must close it once finished.
     */
    public Cursor queryAll() {
        String selectQuery = "SELECT  * FROM Playaasdkkkjjjdfgdkmmmm ORDER BY times DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        return db.rawQuery(selectQuery, null);
    }

    public List<PlaylistEntry> getEntries() {
        List<PlaylistEntry> menuItemsList = new ArrayList<PlaylistEntry>();
        String selectQuery = "SELECT  * FROM Playaasdkkkjjjdfgdkmmmm ORDER BY times DESC";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                PlaylistEntry menuItems = new PlaylistEntry();
                // The id column is parsed as an int and widened by setId, so a stored id beyond
                // the int range would throw NumberFormatException.
                menuItems.setId(Integer.parseInt(cursor.getString(0)));
                menuItems.setName(cursor.getString(1));
                menuItems.setArtist(cursor.getString(2));
                menuItems.setAlbum(cursor.getString(3));
                menuItems.setAlbumId(cursor.getString(4));
                menuItems.setComposer(cursor.getString(5));
                menuItems.setData(cursor.getString(6));
                menuItems.setPath(cursor.getString(7));
                menuItems.setDuration(cursor.getString(8));
                menuItems.setTimes(cursor.getInt(9));

                menuItemsList.add(menuItems);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return menuItemsList;
    }

    /**
     * Returns the matching row's own id column, or -1 when no row exists. For example,
     * findRowId(7) gives 7 if row 7 is stored and -1 otherwise, so save uses it as an existence
     * test.
     */
    private int findRowId(int id) {
        int row_id = -1;
        String selectQuery = "SELECT  * FROM Playaasdkkkjjjdfgdkmmmm WHERE id=" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            row_id = cursor.getInt(0);
        }
        cursor.close();

        return row_id;
    }

    /**
     * Returns -1 when no row matches. save calls this only after findRowId has found the row, so
     * the value it gets is the stored count.
     */
    private int getTimesFor(int id) {
        int times = -1;

        String selectQuery = "SELECT  * FROM Playaasdkkkjjjdfgdkmmmm WHERE id=" + id;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            times = cursor.getInt(9);
        }
        cursor.close();

        return times;
    }

    /**
     * The existence test uses currentId, while a new row takes its id from menuItems.getId(). A
     * later call finds the row only when its currentId equals that stored id.
     */
    public void save(PlaylistEntry menuItems, int currentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", menuItems.getName());
        values.put("album", menuItems.getAlbum());
        values.put("albumid", menuItems.getAlbumId());
        values.put("artist", menuItems.getArtist());
        values.put("composer", menuItems.getComposer());
        values.put("duration", menuItems.getDuration());
        values.put("data", menuItems.getData());
        values.put("path", menuItems.getPath());

        int row = findRowId(currentId);
        Log.d("Here", "Here in Db " + row);
        // Worked case: the first save for id 12 stores times 1. The next call finds row 12, reads
        // 1 and writes 2.
        if (row == -1) {
            values.put("times", 1);
            values.put("id", menuItems.getId());
            db.insert("Playaasdkkkjjjdfgdkmmmm", null, values);
        } else {
            int times = getTimesFor(currentId);
            values.put("times", times + 1);
            Log.d("Times", "" + times);

            // The update rewrites all eight text fields along with the new count, so the row's
            // details follow the latest entry saved.
            db.update("Playaasdkkkjjjdfgdkmmmm", values, "id=" + (row), null);
        }
        db.close();

    }

    /**
     * Deleting an id with no matching row changes nothing.
     */
    public void delete(long currentId) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("Playaasdkkkjjjdfgdkmmmm", "id=" + currentId, null);
        db.close();
    }



}
