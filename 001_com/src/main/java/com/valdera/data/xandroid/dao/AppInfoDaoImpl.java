/*
 * Stores and reads AppInfo rows in a Room database table. The constructor builds reusable adapters
 * for insert, delete-by-id and update, plus two shared DELETE statements. Each write method wraps
 * one of them in a transaction that is marked successful only if the call returns without
 * throwing. The two queries map every column of the matching rows back onto new AppInfo objects,
 * looking up column indexes by name once per query. They close the cursor and release the pooled
 * query in finally.
 */
package com.valdera.data.xandroid.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.valdera.data.xandroid.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class AppInfoDaoImpl implements AppInfoDao {
    private final RoomDatabase database;

    /**
     * Writes entities with INSERT OR REPLACE, so a row that clashes with an existing key replaces
     * it instead of failing.
     */
    private final EntityInsertionAdapter insertionAdapter;

    /**
     * Deletes by id only; the other fields of the passed entity are ignored.
     */
    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    /**
     * Updates the row matched by id, rewriting all ten columns.
     */
    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Shared statements are acquired per call and released after the transaction ends, so one
     * statement object is reused across calls.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteWithAppTypeStatement;

    public AppInfoDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<AppInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) writes an id of 0 as NULL, so an AppInfo with the default id does
                // not store 0 as its key; placeholders 1 to 10 follow the column list order.
                return "INSERT OR REPLACE INTO `AppInfo`(`id`,`AppName`,`PackageName`,`ImageUrl`,`PackageUrl`,`LinkUrl`,`PreType`,`AppType`,`JumpType`,`IsAutoInstall`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo entity) {
                stmt.bindLong(1, entity.id);
                // Each nullable String is bound with bindNull when null, so the column stores SQL
                // NULL; the int fields at positions 8 to 10 are bound directly.
                if (entity.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getAppName());
                }
                if (entity.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getPackageName());
                }
                if (entity.getImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getImageUrl());
                }
                if (entity.getPackageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getPackageUrl());
                }
                if (entity.getLinkUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getLinkUrl());
                }
                if (entity.getPreType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getPreType());
                }
                stmt.bindLong(8, entity.getAppType());
                stmt.bindLong(9, entity.getJumpType());
                stmt.bindLong(10, entity.getIsAutoInstall());
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<AppInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AppInfo` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo entity) {
                stmt.bindLong(1, entity.id);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<AppInfo>(roomDatabase) {
            @Override
            public String createQuery() {
                // UPDATE OR ABORT makes a constraint violation throw, and update() then ends its
                // transaction without marking it successful.
                return "UPDATE OR ABORT `AppInfo` SET `id` = ?,`AppName` = ?,`PackageName` = ?,`ImageUrl` = ?,`PackageUrl` = ?,`LinkUrl` = ?,`PreType` = ?,`AppType` = ?,`JumpType` = ?,`IsAutoInstall` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AppInfo entity) {
                // The update binds the same ten values as the insert, in the same order.
                stmt.bindLong(1, entity.id);
                if (entity.getAppName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getAppName());
                }
                if (entity.getPackageName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.getPackageName());
                }
                if (entity.getImageUrl() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.getImageUrl());
                }
                if (entity.getPackageUrl() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, entity.getPackageUrl());
                }
                if (entity.getLinkUrl() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, entity.getLinkUrl());
                }
                if (entity.getPreType() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, entity.getPreType());
                }
                stmt.bindLong(8, entity.getAppType());
                stmt.bindLong(9, entity.getJumpType());
                stmt.bindLong(10, entity.getIsAutoInstall());
                // Position 11 is the WHERE key; the same id also goes to position 1, so the row is
                // matched and keeps its id.
                stmt.bindLong(11, entity.id);
            }
        };
        deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM AppInfo";
            }
        };
        deleteWithAppTypeStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                // Removes every row with the given AppType; SQLite treats == the same as =.
                return "DELETE FROM AppInfo where AppType==?";
            }
        };
    }

    @Override
    public int batchDelete(final AppInfo appInfo) {
        // handle runs inside the transaction; if it throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the delete back.
        database.beginTransaction();
        int total = 0;
        try {
            // handle returns the number of rows removed, so for one entity this is 0 when no row
            // has its id.
            total += deletionAdapter.handle(appInfo);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final AppInfo appInfo) {
        database.beginTransaction();
        try {
            // Unlike batchDelete, the removed-row count is discarded; otherwise the two behave the
            // same.
            deletionAdapter.handle(appInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it goes back for reuse even when the delete throws.
        final SupportSQLiteStatement stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            // Removes every row of the table in one statement.
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(stmt);
        }
    }

    @Override
    public void deleteWithAppType(final int appType) {
        final SupportSQLiteStatement stmt = deleteWithAppTypeStatement.acquire();
        database.beginTransaction();
        try {
            int _argIndex = 1;
            // The appType is bound again on every call because the same statement object is reused
            // across calls.
            stmt.bindLong(_argIndex, appType);
            stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls the delete back.
            database.endTransaction();
            deleteWithAppTypeStatement.release(stmt);
        }
    }

    @Override
    public List<AppInfo> getAll() {
        final String _sql = "select * from AppInfo";
        // Zero bound arguments; the pooled query is released in finally alongside closing the
        // cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = database.query(_statement);
        try {
            // Indexes are resolved once per query rather than per row; getColumnIndexOrThrow
            // throws IllegalArgumentException if the result lacks a column.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("AppName");
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("PackageName");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("ImageUrl");
            final int _cursorIndexOfPackageUrl = _cursor.getColumnIndexOrThrow("PackageUrl");
            final int _cursorIndexOfLinkUrl = _cursor.getColumnIndexOrThrow("LinkUrl");
            final int _cursorIndexOfPreType = _cursor.getColumnIndexOrThrow("PreType");
            final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("AppType");
            final int _cursorIndexOfJumpType = _cursor.getColumnIndexOrThrow("JumpType");
            final int _cursorIndexOfIsAutoInstall = _cursor.getColumnIndexOrThrow("IsAutoInstall");
            // getCount sizes the list up front; an empty table gives an empty list, never null.
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AppInfo _item = new AppInfo();
                // Columns are copied one by one onto the new object; getString returns null for a
                // SQL NULL text column.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                _item.setPackageUrl(_cursor.getString(_cursorIndexOfPackageUrl));
                _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
                _item.setPreType(_cursor.getString(_cursorIndexOfPreType));
                _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                _item.setJumpType(_cursor.getInt(_cursorIndexOfJumpType));
                _item.setIsAutoInstall(_cursor.getInt(_cursorIndexOfIsAutoInstall));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<AppInfo> getWithAppType(final int appType) {
        final String _sql = "select * from AppInfo where AppType==?";
        // One bound argument, the appType at position 1; the row mapping below is the same as in
        // getAll.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, appType);
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfAppName = _cursor.getColumnIndexOrThrow("AppName");
            final int _cursorIndexOfPackageName = _cursor.getColumnIndexOrThrow("PackageName");
            final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("ImageUrl");
            final int _cursorIndexOfPackageUrl = _cursor.getColumnIndexOrThrow("PackageUrl");
            final int _cursorIndexOfLinkUrl = _cursor.getColumnIndexOrThrow("LinkUrl");
            final int _cursorIndexOfPreType = _cursor.getColumnIndexOrThrow("PreType");
            final int _cursorIndexOfAppType = _cursor.getColumnIndexOrThrow("AppType");
            final int _cursorIndexOfJumpType = _cursor.getColumnIndexOrThrow("JumpType");
            final int _cursorIndexOfIsAutoInstall = _cursor.getColumnIndexOrThrow("IsAutoInstall");
            final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final AppInfo _item = new AppInfo();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.setAppName(_cursor.getString(_cursorIndexOfAppName));
                _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
                _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
                _item.setPackageUrl(_cursor.getString(_cursorIndexOfPackageUrl));
                _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
                _item.setPreType(_cursor.getString(_cursorIndexOfPreType));
                _item.setAppType(_cursor.getInt(_cursorIndexOfAppType));
                _item.setJumpType(_cursor.getInt(_cursorIndexOfJumpType));
                _item.setIsAutoInstall(_cursor.getInt(_cursorIndexOfIsAutoInstall));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertToList(final List<AppInfo> appInfoList) {
        database.beginTransaction();
        try {
            // All list items are inserted in one transaction, so if any insert throws none of them
            // are kept; an empty list commits nothing.
            insertionAdapter.insert(appInfoList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertToObject(final AppInfo appInfo) {
        database.beginTransaction();
        try {
            // Works like insertToList for one entity; with OR REPLACE, an entity whose id already
            // exists overwrites that row.
            insertionAdapter.insert(appInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final AppInfo appInfo) {
        database.beginTransaction();
        try {
            // handle matches the row by id; an entity whose id has no row changes nothing and does
            // not throw.
            updateAdapter.handle(appInfo);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
