/*
 * Creates the app's SQLite database from the SQL asset on the first open, then opens it;
 * SQLiteOpenHelper runs onCreate only when the database file does not exist yet.
 */
package com.melvolio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvolio.utils.Utils;

/**
 * The app's own database. Its data ships as plain SQL in the asset sunnah.sql, which is run when
 * the database is first created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "sunnah.db";
    private static final String DATA_ASSET = "sunnah.sql";
    /**
     * Needed later by onCreate, which runs inside getWritableDatabase.
     */
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    /**
     * Creates the database from the shipped data if it is not there yet, and opens it.
     */
    public void openDataBase() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One statement a line, each ending in a semicolon.
        for (String statement : Utils.getJsonDataUTF8(context, DATA_ASSET).split(";\\s*\n")) {
            // Blank pieces, such as the one after the final semicolon, are skipped. If the asset
            // cannot be read, its text comes back empty, so no statement runs.
            if (statement.trim().length() > 0) {
                db.execSQL(statement);
            }
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
