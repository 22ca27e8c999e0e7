/*
 * Gives Room the schema and DAO wiring for AppDatabase. createOpenHelper wraps a delegate that
 * creates or drops the AppInfo, PreSetData and Photo tables in a RoomOpenHelper, then passes it to
 * the configured open-helper factory. When the database opens, the delegate stores it and starts
 * change tracking for those three tables. clearAllTables empties all three in one transaction, and
 * each DAO getter builds its implementation at most once per database instance.
 */
package com.valdera.data.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;

import com.valdera.data.xandroid.dao.AppInfoDao;
import com.valdera.data.xandroid.dao.AppInfoDaoImpl;
import com.valdera.data.xandroid.dao.PhotoDaoImpl;
import com.valdera.data.xandroid.dao.PreSetDataDao;
import com.valdera.data.xandroid.dao.PreSetDataDaoImpl;

/**
 * Room's implementation of AppDatabase (found by Room.databaseBuilder under this name).
 */
public final class AppDatabase_Impl extends AppDatabase {

    private static final int VERSION = 1;
    /**
     * RoomOpenHelper stores this hash in the file and checks it on each open, so it must change
     * whenever the CREATE statements do.
     */
    private static final String IDENTITY_HASH = "app_data_v1";

    private volatile AppInfoDao appInfoDao;
    private volatile PreSetDataDao preSetDataDao;
    private volatile PhotoDaoImpl photoDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(VERSION) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase db) {
                // Column names and types mirror AppInfo's fields; its int fields become NOT NULL
                // INTEGER columns.
                db.execSQL("CREATE TABLE IF NOT EXISTS `AppInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AppName` TEXT, `PackageName` TEXT, `ImageUrl` TEXT, `PackageUrl` TEXT, `LinkUrl` TEXT, `PreType` TEXT, `AppType` INTEGER NOT NULL, `JumpType` INTEGER NOT NULL, `IsAutoInstall` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PreSetData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `username` TEXT, `password` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Photo` (`tid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `path` TEXT, `type` TEXT, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `size` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `time` INTEGER NOT NULL)");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `AppInfo`");
                db.execSQL("DROP TABLE IF EXISTS `PreSetData`");
                db.execSQL("DROP TABLE IF EXISTS `Photo`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                // Keeps the open connection for Room's queries and sets up the invalidation
                // tracker on it, so the tables named in createInvalidationTracker can be watched.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase db) {
            }
        };
        SupportSQLiteOpenHelper.Configuration config = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH))
                .build();
        return configuration.sqliteOpenHelperFactory.create(config);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // These names must match the CREATE statements; only these tables are watched for changes.
        return new InvalidationTracker(this, "AppInfo", "PreSetData", "Photo");
    }

    @Override
    public void clearAllTables() {
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        // All three DELETEs share one transaction: endTransaction in finally rolls back unless
        // setTransactionSuccessful ran, so a failure leaves every table intact.
        beginTransaction();
        try {
            db.execSQL("DELETE FROM `AppInfo`");
            db.execSQL("DELETE FROM `PreSetData`");
            db.execSQL("DELETE FROM `Photo`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public AppInfoDao getAppInfoDao() {
        // Double-checked locking on the volatile field: the first caller builds the DAO under the
        // lock, and later callers skip the lock. The other two getters work the same way.
        if (appInfoDao == null) {
            synchronized (this) {
                if (appInfoDao == null) {
                    appInfoDao = new AppInfoDaoImpl(this);
                }
            }
        }
        return appInfoDao;
    }

    @Override
    public PreSetDataDao getPreSetDataDao() {
        if (preSetDataDao == null) {
            synchronized (this) {
                if (preSetDataDao == null) {
                    preSetDataDao = new PreSetDataDaoImpl(this);
                }
            }
        }
        return preSetDataDao;
    }

    @Override
    public PhotoDaoImpl getPhotoDao() {
        if (photoDao == null) {
            synchronized (this) {
                if (photoDao == null) {
                    photoDao = new PhotoDaoImpl(this);
                }
            }
        }
        return photoDao;
    }
}
