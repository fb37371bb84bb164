/*
 * Provides one shared Room database holding the pending_upload_data table, built lazily from the
 * application context. It also has helpers that read SQLite page statistics and compact the file
 * on a background thread when too many pages are free. getInstance builds the database once
 * through buildDatabase. vacuumIfFragmented reads page_count and freelist_count through
 * getPageCount and getFreelistCount, then decides whether to run VACUUM and REINDEX.
 */
package com.pelvaren.common.upload.db;

import android.content.Context;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.pelvaren.architecture.base.common.BaseApplication;
import com.pelvaren.common.upload.db.bean.PendingUploadDbEntity;
import com.pelvaren.common.upload.db.dao.PendingUploadDao;

@Database(entities = {PendingUploadDbEntity.class}, version = 1, exportSchema = false)
public abstract class OssDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "xbd_oss.db";

    // Written once under the class lock; volatile so threads that skip the lock see the fully
    // built database.
    public static volatile OssDatabase instance;

    public abstract PendingUploadDao getPendingUploadDao();

    public static OssDatabase getInstance() {
        return getInstance(BaseApplication.getInstance());
    }

    // Double-checked locking: the unlocked check avoids synchronizing after the first build, and
    // the second check stops two racing callers from each building a database.
    public static OssDatabase getInstance(Context context) {
        if(instance == null) {
            synchronized (OssDatabase.class) {
                if(instance == null) {
                    // The application context is kept so the long-lived singleton does not hold on
                    // to an Activity.
                    instance = buildDatabase(context.getApplicationContext(), DATABASE_NAME);
                }
            }
        }
        return instance;
    }

    /**
     * 构造数据库对象
     */
    public static OssDatabase buildDatabase(@NonNull Context context, @NonNull String dbFileName) {

        // Main-thread queries are allowed, so DAO calls made on the UI thread do not throw.
        return Room.databaseBuilder(context, OssDatabase.class, dbFileName)
                .addCallback(new RoomDatabase.Callback() {
                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        super.onOpen(db);
                    }
                })
                .allowMainThreadQueries()
                .addMigrations()
                .build();
    }

    /**
     * 空闲页占比过高时清理数据库空间
     * 在后台线程中执行
     */
    public static void vacuumIfFragmented(@NonNull final SupportSQLiteDatabase db) {
        Thread t = new Thread(() -> {
            long total = getPageCount(db);
            // An empty file has no pages, so there is nothing to compact and the ratio is never
            // computed.
            if(total == 0) {
                return;
            }

            //数据库的空闲页占比超过30%，就执行一次清理操作
            long free = getFreelistCount(db);
            // Example: 100 pages with 40 free gives 0.4 and triggers both statements; exactly 30
            // free gives 0.3, which is not above the limit, so nothing runs.
            if (((double) free / total) > 0.3) {
                db.execSQL("VACUUM;"); // 执行清理操作
                db.execSQL("REINDEX;"); // 执行索引重建
            }
        });
        t.start();
    }

    public static long getPageCount(@NonNull final SupportSQLiteDatabase db) {
        long total = 0;
        try (Cursor cursor = db.query("PRAGMA page_count;", null)) {
            if(cursor.moveToFirst()) {
                total = cursor.getLong(0);
            }
        }
        return total;
    }

    // Same single-row pattern as getPageCount; a result of 0 free pages means the ratio check can
    // never pass.
    public static long getFreelistCount(@NonNull final SupportSQLiteDatabase db) {
        long free = 0;
        try(Cursor cursor = db.query("PRAGMA freelist_count;", null)) {
            if(cursor.moveToFirst()){
                free = cursor.getLong(0);
            }
        }
        return free;
    }

    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE users ADD COLUMN last_update INTEGER");
        }
    };
}
