package com.renrobex.base.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.renrobex.base.db.bean.CustomerGroupDbEntity;
import com.renrobex.base.db.bean.CustomerInfoDbEntity;
import com.renrobex.base.db.bean.UserInfoDbEntity;
import com.renrobex.base.db.dao.CustomerGroupDao;
import com.renrobex.base.db.dao.CustomerInfoDao;
import com.renrobex.base.db.dao.UserInfoDao;
import com.pelvaren.architecture.base.common.BaseApplication;

/**
 * The version must rise with any entity change, and each step needs a migration added in
 * buildDatabase; without one Room cannot open an older file after an upgrade.
 */
@Database(entities = {UserInfoDbEntity.class, CustomerInfoDbEntity.class, CustomerGroupDbEntity.class},
        version = 2,
        exportSchema = true,
        autoMigrations = {
        })
public abstract class AppDatabase extends RoomDatabase {

    /**
     * 数据库名称
     */
    public static final String DATABASE_NAME = "xbd_station_pro.db";
    /**
     * 单例
     */
    public static volatile AppDatabase INSTANCE;

    /**
     * 1 -> 2: customer_group 的分组名唯一索引改为按用户（group_name, yuid），已有数据原样保留
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP INDEX IF EXISTS `index_customer_group_group_name`");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_customer_group_group_name_yuid` ON `customer_group` (`group_name`, `yuid`)");
        }
    };

    /**
     * 创建
     *
     * @param context 上下文
     * @param name    数据库名称
     * @return 数据库实例
     */
    public static AppDatabase buildDatabase(@NonNull Context context, @NonNull String name) {
        // Main-thread queries are allowed, so DAO calls here may block the UI thread.
        return Room.databaseBuilder(context, AppDatabase.class, name)
                .addCallback(new RoomDatabase.Callback() {
                })
                .addMigrations(MIGRATION_1_2)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * 获取实例
     *
     * @return 数据库实例
     */
    public static AppDatabase getInstance() {
        return getInstance(BaseApplication.getInstance());
    }

    /**
     * 获取实例
     *
     * @param context 上下文对象
     * @return 数据库实例
     */
    public static AppDatabase getInstance(Context context) {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                if (INSTANCE == null) {
                    // The application context is used so the singleton does not hold an Activity.
                    // Only the first caller's context matters; later ones are ignored.
                    INSTANCE = buildDatabase(context.getApplicationContext(), DATABASE_NAME);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 用户表
     *
     * @return 用户Dao实例
     */
    public abstract UserInfoDao getUserInfoDao();

    /**
     * 客户信息表
     *
     * @return 客户信息Dao实例
     */
    public abstract CustomerInfoDao getCustomerInfoDao();

    /**
     * 客户组表
     *
     * @return 客户组Dao实例
     */
    public abstract CustomerGroupDao getCustomerGroupDao();

}
