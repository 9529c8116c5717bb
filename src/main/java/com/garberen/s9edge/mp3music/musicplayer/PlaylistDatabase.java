package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * The app's own playlist table (playlist id, song id) in the shared musicdb.db. Its rows are
 * removed when a song is deleted from the device.
 */
public class PlaylistDatabase {
    /**
     * Shared through the singleton MusicDatabaseHelper, like SearchHistoryDbHelper.
     */
    private MusicDatabaseHelper store = null;
    private static PlaylistDatabase instance = null;

    public PlaylistDatabase(Context context) {
        this.store = MusicDatabaseHelper.getInstance(context);
    }

    public static final synchronized PlaylistDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new PlaylistDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public void createTable(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS playlistsongs (playlistid LONG NOT NULL,songid LONG NOT NULL);");
    }

    /**
     * Any version change drops and recreates the table.
     */
    public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            database.execSQL("DROP TABLE IF EXISTS playlistsongs");
            createTable(database);
        }
    }

    public void downgradeTable(SQLiteDatabase database, int oldVersion, int newVersion) {
        upgradeTable(database, oldVersion, newVersion);
    }

    public void deleteSong(long songId) {
        SQLiteDatabase database = store.getWritableDatabase();
        database.delete("playlistsongs", "songid = ?", new String[]{String.valueOf(songId)});
    }
}
