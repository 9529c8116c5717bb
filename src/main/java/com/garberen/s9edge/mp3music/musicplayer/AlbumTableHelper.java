package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's own album table (album id, song id) in the shared musicdb.db. Its rows are
 * removed when a song is deleted from the device.
 */
public class AlbumTableHelper {
    /**
     * Shared through the singleton MusicDatabaseHelper, like SearchHistoryDbHelper.
     */
    private MusicDatabaseHelper store = null;
    private static AlbumTableHelper instance = null;

    public AlbumTableHelper(Context context) {
        this.store = MusicDatabaseHelper.getInstance(context);
    }

    public static final synchronized AlbumTableHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumTableHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS albumsongs (albumid LONG NOT NULL,songid LONG NOT NULL);");
    }

    /**
     * Any version change drops and recreates the table.
     */
    public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            database.execSQL("DROP TABLE IF EXISTS albumsongs");
            createTable(database);
        }
    }

    public void downgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        upgradeTable(database, oldVersion, newVersion);
    }

    public void deleteSong(long songId) {
        SQLiteDatabase database = store.getWritableDatabase();
        database.delete("albumsongs", "songid = ?", new String[]{String.valueOf(songId)});
    }
}
