/*
 * Single SQLite helper for musicdb.db at schema version 4. It passes every create, upgrade and
 * downgrade event to three table helpers, each of which owns its own table. SQLiteOpenHelper calls
 * onCreate when the file does not exist, onUpgrade when the stored version is below 4, and
 * onDowngrade when it is above 4. All three callbacks call the helpers in the same order.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MusicDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Lazily created and shared. getInstance is synchronized, so two threads cannot create two
     * helpers for the same file.
     */
    private static MusicDatabaseHelper instance = null;
    private final Context context;

    public MusicDatabaseHelper(Context context) {
        // The version 4 given here is what the framework compares with the stored version to
        // choose onCreate, onUpgrade or onDowngrade. Changing it sends the old and new numbers as
        // i and i2.
        super(context, "musicdb.db", null, 4);
        this.context = context;
    }

    public static final synchronized MusicDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the long-lived singleton does not hold on
            // to whichever activity called it first.
            instance = new MusicDatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        // All three tables are created inside the one database handle the framework passes in, so
        // they share the framework's creation transaction.
        AlbumTableHelper.getInstance(this.context).createTable(sQLiteDatabase);
        PlaylistDatabase.getInstance(this.context).createTable(sQLiteDatabase);
        SearchHistoryDbHelper.getInstance(this.context).createTable(sQLiteDatabase);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // i is the old version and i2 the new one. For example, a version-3 file opened by this
        // code gives i=3 and i2=4.
        AlbumTableHelper.getInstance(this.context).upgradeTable(sQLiteDatabase, i, i2);
        PlaylistDatabase.getInstance(this.context).upgradeTable(sQLiteDatabase, i, i2);
        SearchHistoryDbHelper.getInstance(this.context).migrate(sQLiteDatabase, i, i2);
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onDowngrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        // Runs when the stored version is newer than 4, with i greater than i2.
        AlbumTableHelper.getInstance(this.context).downgradeTable(sQLiteDatabase, i, i2);
        PlaylistDatabase.getInstance(this.context).downgradeTable(sQLiteDatabase, i, i2);
        SearchHistoryDbHelper.getInstance(this.context).upgradeTable(sQLiteDatabase, i, i2);
    }
}
