/*
 * Defines the "searchhistory" table, which stores a search string and the time it was searched, in
 * the database reached through MusicDatabaseHelper. Its table methods take an already open
 * database and run DDL on it. getInstance keeps one process-wide copy.
 */
package com.garberen.s9edge.mp3music.musicplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SearchHistoryDbHelper {
    private MusicDatabaseHelper store = null;
    private static SearchHistoryDbHelper instance = null;

    public SearchHistoryDbHelper(Context context) {
        this.store = MusicDatabaseHelper.getInstance(context);
    }

    public static final synchronized SearchHistoryDbHelper getInstance (Context context){
        if(instance == null){
            // Using the application context keeps the static instance from holding an activity
            // alive.
            instance = new SearchHistoryDbHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void createTable(SQLiteDatabase database){
        // IF NOT EXISTS makes repeated calls harmless when the table is already there.
        database.execSQL("CREATE TABLE IF NOT EXISTS searchhistory (searchstring STRING NOT NULL,timesearched LONG NOT NULL);");
    }

    public void migrate (SQLiteDatabase database, int oldVersion, int newVersion){

    }

    public void upgradeTable(SQLiteDatabase database, int oldVersion, int newVersion){
        // An upgrade drops the table and recreates it, so stored search history is lost on any
        // version change, whatever the old and new versions are.
        database.execSQL("DROP TABLE IF EXISTS searchhistory");
        this.createTable(database);
    }

}
