package com.valdera.data.database;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.valdera.data.xandroid.dao.AppInfoDao;
import com.valdera.data.xandroid.dao.PhotoDaoImpl;
import com.valdera.data.xandroid.dao.PreSetDataDao;

/**
 * The app's Room database (tables AppInfo, PreSetData, Photo); AppDatabase_Impl is its
 * implementation, written by hand in place of Room's generated one.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static final String DB_NAME = "app_data.db";

    private static volatile AppDatabase instance;

    /** Opens the database of this application; called by the application at start. */
    public static synchronized void init(Context context) {
        instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DB_NAME).build();
    }

    public static AppDatabase getInstance() {
        return instance;
    }

    public abstract AppInfoDao getAppInfoDao();

    public abstract PreSetDataDao getPreSetDataDao();

    public abstract PhotoDaoImpl getPhotoDao();
}
