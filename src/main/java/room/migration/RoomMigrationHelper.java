/*
 * Empty default body for an auto-migration spec callback. It receives the spec and the database
 * and leaves the database unchanged.
 */
package room.migration;

import androidx.annotation.NonNull;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * {@link AutoMigrationSpec} 的默认空实现
 */
public final class RoomMigrationHelper {

    public static void applyAutoMigration(AutoMigrationSpec autoMigrationSpec, @NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }

}
