/*
 * Stores and reads Photo rows in a Room table keyed by tid. The constructor builds three reusable
 * adapters: an INSERT OR REPLACE, a DELETE by tid and an UPDATE OR ABORT. Each write method runs
 * one of them inside a transaction that is marked successful only if the adapter call returns
 * normally. getAll maps every row back onto a new Photo by copying public fields, resolving column
 * indexes by name once and closing the cursor and pooled query in finally.
 */
package com.valdera.data.xandroid.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.valdera.data.xandroid.entity.Photo;

import java.util.ArrayList;
import java.util.List;

public class PhotoDaoImpl implements BaseDao<Photo> {
    /**
     * Every method opens its transaction or query on this database.
     */
    private final RoomDatabase database;

    private final EntityInsertionAdapter insertionAdapter;

    private final EntityDeletionOrUpdateAdapter deletionAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    public PhotoDaoImpl(RoomDatabase roomDatabase) {
        database = roomDatabase;
        insertionAdapter = new EntityInsertionAdapter<Photo>(roomDatabase) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores a tid of 0 as NULL, and a row that clashes with an existing
                // key is replaced rather than causing an error.
                return "INSERT OR REPLACE INTO `Photo`(`tid`,`name`,`path`,`type`,`width`,`height`,`size`,`duration`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Photo entity) {
                stmt.bindLong(1, entity.tid);
                // name, path and type may be null and are then bound as SQL NULL; the numeric
                // fields at positions 5 to 9 are bound directly.
                if (entity.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.name);
                }
                if (entity.path == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.path);
                }
                if (entity.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.type);
                }
                stmt.bindLong(5, entity.width);
                stmt.bindLong(6, entity.height);
                // size, duration and time are longs, while width and height are ints widened by
                // bindLong.
                stmt.bindLong(7, entity.size);
                stmt.bindLong(8, entity.duration);
                stmt.bindLong(9, entity.time);
            }
        };
        deletionAdapter = new EntityDeletionOrUpdateAdapter<Photo>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Photo` WHERE `tid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Photo entity) {
                // Only tid identifies the row to delete; the other fields are ignored.
                stmt.bindLong(1, entity.tid);
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<Photo>(roomDatabase) {
            @Override
            public String createQuery() {
                // ABORT makes a constraint violation throw, so update() ends its transaction
                // without marking it successful.
                return "UPDATE OR ABORT `Photo` SET `tid` = ?,`name` = ?,`path` = ?,`type` = ?,`width` = ?,`height` = ?,`size` = ?,`duration` = ?,`time` = ? WHERE `tid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Photo entity) {
                stmt.bindLong(1, entity.tid);
                if (entity.name == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.name);
                }
                if (entity.path == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, entity.path);
                }
                if (entity.type == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, entity.type);
                }
                stmt.bindLong(5, entity.width);
                stmt.bindLong(6, entity.height);
                stmt.bindLong(7, entity.size);
                stmt.bindLong(8, entity.duration);
                stmt.bindLong(9, entity.time);
                // The tenth placeholder is the WHERE tid, bound to the same value set at position
                // 1, so the key does not change.
                stmt.bindLong(10, entity.tid);
            }
        };
    }

    @Override
    public int batchDelete(final Photo modelObject) {
        database.beginTransaction();
        int total = 0;
        try {
            // handle returns how many rows the DELETE removed, 0 when no row has this tid.
            total += deletionAdapter.handle(modelObject);
            database.setTransactionSuccessful();
            return total;
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void delete(final Photo modelObject) {
        database.beginTransaction();
        try {
            // Same as batchDelete, but the removed-row count is dropped.
            deletionAdapter.handle(modelObject);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public List<Photo> getAll() {
        final String _sql = "select * from Photo";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // No bound arguments; the cursor and pooled query are both released in finally, even if
        // mapping throws.
        final Cursor _cursor = database.query(_statement);
        try {
            final int _cursorIndexOfTid = _cursor.getColumnIndexOrThrow("tid");
            final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPath = _cursor.getColumnIndexOrThrow("path");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfWidth = _cursor.getColumnIndexOrThrow("width");
            final int _cursorIndexOfHeight = _cursor.getColumnIndexOrThrow("height");
            final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
            // Sized from getCount; an empty table yields an empty list.
            final List<Photo> _result = new ArrayList<Photo>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Photo _item = new Photo();
                _item.tid = _cursor.getLong(_cursorIndexOfTid);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.path = _cursor.getString(_cursorIndexOfPath);
                _item.type = _cursor.getString(_cursorIndexOfType);
                // width and height are read with getInt, and size, duration and time with getLong,
                // mirroring how they were bound.
                _item.width = _cursor.getInt(_cursorIndexOfWidth);
                _item.height = _cursor.getInt(_cursorIndexOfHeight);
                _item.size = _cursor.getLong(_cursorIndexOfSize);
                _item.duration = _cursor.getLong(_cursorIndexOfDuration);
                _item.time = _cursor.getLong(_cursorIndexOfTime);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertToList(final List<Photo> objectList) {
        database.beginTransaction();
        try {
            // Each Photo in the list goes through the same insert statement in one transaction, so
            // a failure keeps none of them.
            insertionAdapter.insert(objectList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void insertToObject(final Photo modelObject) {
        database.beginTransaction();
        try {
            insertionAdapter.insert(modelObject);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void update(final Photo modelObject) {
        database.beginTransaction();
        try {
            // A Photo whose tid matches no row leaves the table unchanged without throwing.
            updateAdapter.handle(modelObject);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
