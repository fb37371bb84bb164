/*
 * SQLiteOpenHelper for the database named in DBConfig at version 1. onCreate and onUpgrade are
 * empty, so it creates no tables and migrates nothing, and any data must already exist in the file
 * it opens.
 */
package com.pelvaren.map.citypicker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    public DBOpenHelper(Context context) {
        this(context, DBConfig.DB_NAME, null, DATABASE_VERSION);
    }

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    public static final int DATABASE_VERSION = 1;
}
