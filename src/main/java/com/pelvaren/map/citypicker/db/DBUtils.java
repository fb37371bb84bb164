/*
 * Lazily opens a readable database through DBOpenHelper and keeps it in a static field shared by
 * all callers. Constructing the class has no other lasting effect than setting that field.
 */
package com.pelvaren.map.citypicker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DBUtils {
    public static SQLiteDatabase database;

    public DBUtils(Context context) {
        DBOpenHelper helper = new DBOpenHelper(context);
        database = helper.getReadableDatabase();
    }

    public static SQLiteDatabase obtainDatabase(Context context) {
        if (database == null) {
            new DBUtils(context);
        }
        return database;
    }
}
