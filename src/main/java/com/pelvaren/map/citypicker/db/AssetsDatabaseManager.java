/*
 * Copies an SQLite file from the app's assets into the app's databases directory the first time it
 * is needed, then opens it and caches the handle by name. getInstance lazily creates one shared
 * instance. Its constructor builds the directory path from the package name of the static weak
 * context, so init must be called first. openDatabase returns a cached handle if one exists.
 * Otherwise it copies the file via copyAssetToFile when a SharedPreferences flag or the file on
 * disk shows no copy, and records the flag only after a successful copy. The two close methods
 * drop handles from the cache, so the next openDatabase reopens the file.
 */
package com.pelvaren.map.citypicker.db;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class AssetsDatabaseManager {
    public static String TAG = "AssetsDatabaseManager";
    /**
     * Filled with the package name, so package x.y gives /data/data/x.y/databases/. The file name
     * is appended directly, which is why the trailing slash matters.
     */
    public static final String DATABASE_PATH_FORMAT = "/data/data/%s/databases/";
    public final Map<String, SQLiteDatabase> databases = new HashMap<>();
    /**
     * Set only by the first init call; later contexts are ignored.
     */
    public static WeakReference<Context> contextRef;

    public static volatile AssetsDatabaseManager instance = null;
    /**
     * Static but written by the instance constructor, so it stays null until getInstance first
     * runs.
     */
    public static String databasePath;

    public AssetsDatabaseManager() {
        databasePath = String.format(DATABASE_PATH_FORMAT,
                contextRef.get().getApplicationInfo().packageName);
    }

    public static void closeAllDatabases() {
        if (instance != null) {
            for (Map.Entry<String, SQLiteDatabase> entry : instance.databases.entrySet()) {
                SQLiteDatabase database = entry.getValue();
                if (database.isOpen()) {
                    database.close();
                }
            }
            instance.databases.clear();
        }
    }

    /**
     * Double-checked locking on the class object, with instance declared volatile.
     */
    public static AssetsDatabaseManager getInstance() {
        if (instance == null) {
            synchronized (AssetsDatabaseManager.class) {
                if (instance == null) {
                    instance = new AssetsDatabaseManager();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        if (contextRef == null) {
            contextRef = new WeakReference<>(context);
        }
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    public final boolean copyAssetToFile(String assetFile, String file) {
        InputStream is = null;
        OutputStream os = null;
        try {
            is = contextRef.get().getAssets().open(assetFile);
            os = new FileOutputStream(file);
            byte[] buff = new byte[1024];
            int len;
            // Copies in 1 KB chunks until read returns no more bytes. Any exception, including a
            // missing asset, makes the method return false.
            while ((len = is.read(buff)) > 0) {
                os.write(buff, 0, len);
            }
            is.close();
            os.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            } catch (Exception eio) {
                eio.printStackTrace();
            }
            return false;
        }
    }

    public boolean closeDatabase(String dbfile) {
        if (databases.get(dbfile) != null) {
            SQLiteDatabase db = databases.get(dbfile);
            if (db != null) {
                db.close();
            }
            databases.remove(dbfile);
            return true;
        }
        return false;
    }

    // Copies the database out of the assets on first use, then opens the copy
    public SQLiteDatabase openDatabase(String dbName) {
        if (contextRef.get() == null) {
            return null;
        }

        if (databases.get(dbName) != null) {
            return databases.get(dbName);
        }

        SharedPreferences settingUtils = contextRef.get()
                .getSharedPreferences(AssetsDatabaseManager.class.toString(), Context.MODE_PRIVATE);
        boolean copyed = settingUtils.getBoolean(dbName, false);

        String strDatabaseFile = databasePath + dbName;
        File fDatabase = new File(strDatabaseFile);
        // Copies again if either the flag is unset or the file has been deleted, so a stale flag
        // alone cannot skip a needed copy.
        if (!copyed || !fDatabase.exists()) {

            File dirpath = new File(databasePath);
            if (!dirpath.exists()) {
                boolean bCreate = dirpath.mkdirs();
                if (!bCreate) {
                    return null;
                }
            }

            boolean bcopy = copyAssetToFile(dbName, strDatabaseFile);
            if (!bcopy) {
                return null;
            }
            // commit writes synchronously, so the flag is stored before the database is opened.
            settingUtils.edit().putBoolean(dbName, true).commit();
        }

        SQLiteDatabase database = SQLiteDatabase.openDatabase(strDatabaseFile
                , null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        if (database != null) {
            databases.put(dbName, database);
        }
        return database;
    }
}
