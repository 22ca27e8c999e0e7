/*
 * Stores and reads PreSetData rows (id, username, password) through a Room database. The
 * constructor builds the insert, delete and update adapters and the delete-by-username statement
 * once, and every method reuses them. Each write runs inside its own transaction and commits only
 * when setTransactionSuccessful is reached. Reads bind the username, walk a cursor and copy its
 * columns into new PreSetData objects, and the finally blocks close the cursor and release the
 * query even when it throws.
 */
package com.valdera.data.xandroid.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.valdera.data.xandroid.bean.PreSetData;

import java.util.ArrayList;
import java.util.List;

public class PreSetDataDaoImpl implements PreSetDataDao {
  private final RoomDatabase __db;
  
  private final EntityInsertionAdapter __insertionAdapterOfPreSetData;
  
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPreSetData;
  
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfPreSetData;
  
  private final SharedSQLiteStatement __preparedStmtOfDeleteuser;
  
  public PreSetDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPreSetData = new EntityInsertionAdapter<PreSetData>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds NULL instead of an id of 0. Under INSERT OR REPLACE, a nonzero id
        // that matches an existing row, such as 7, replaces that row's username and password.
        return "INSERT OR REPLACE INTO `PreSetData`(`id`,`username`,`password`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreSetData value) {
        stmt.bindLong(1, value.id);
        // Null fields go through bindNull because bindString rejects a null value. The same
        // pattern is used in the update adapter and in both username queries.
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
      }
    };
    this.__deletionAdapterOfPreSetData = new EntityDeletionOrUpdateAdapter<PreSetData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PreSetData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreSetData value) {
        // The delete matches on id alone, so a PreSetData with the right id but stale username or
        // password still removes the row.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfPreSetData = new EntityDeletionOrUpdateAdapter<PreSetData>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation fail the statement, and the exception passes
        // through handle before setTransactionSuccessful, so the transaction rolls back.
        return "UPDATE OR ABORT `PreSetData` SET `id` = ?,`username` = ?,`password` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PreSetData value) {
        stmt.bindLong(1, value.id);
        if (value.getUsername() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUsername());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPassword());
        }
        // The fourth parameter is the WHERE id and takes the same value as the first, so an update
        // rewrites the row's fields but never moves it to another id.
        stmt.bindLong(4, value.id);
      }
    };
    this.__preparedStmtOfDeleteuser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement matches every row with that username, so duplicate usernames are all
        // deleted together.
        return "DELETE  FROM PreSetData where username==?";
      }
    };
  }

  @Override
  public void insertInfo(PreSetData info) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfPreSetData.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(PreSetData info) {
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted; this method drops it, while batchDelete returns
      // it.
      __deletionAdapterOfPreSetData.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int batchDelete(PreSetData info) {
    __db.beginTransaction();
    try {
      // _total is 1 when a row with info.id existed and 0 when none did.
      int _total = __deletionAdapterOfPreSetData.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(PreSetData info) {
    __db.beginTransaction();
    try {
      __updateAdapterOfPreSetData.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteuser(String username) {
    // The shared statement is acquired before the transaction and released last in the finally
    // block, after endTransaction, so it goes back for reuse even when executeUpdateDelete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteuser.acquire();
    __db.beginTransaction();
    try {
      // With a null username the query compares against NULL, which is never true in SQL, so no
      // rows are deleted.
      if (username == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, username);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteuser.release(_stmt);
    }
  }

  @Override
  public PreSetData getUserinfo(String username) {
    final String _sql = "select * from PreSetData where username==?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username matches no row for the same reason, so getUserinfo then returns null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
      // result set.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      final PreSetData _result;
      // Only the first matching row is read. Further rows with the same username are ignored, and
      // no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new PreSetData();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _result.setPassword(_cursor.getString(_cursorIndexOfPassword));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PreSetData> getAll() {
    final String _sql = "select * from PreSetData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfPassword = _cursor.getColumnIndexOrThrow("password");
      // The list is sized from the row count. An empty table yields an empty list, not null.
      final List<PreSetData> _result = new ArrayList<PreSetData>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PreSetData _item = new PreSetData();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.setUsername(_cursor.getString(_cursorIndexOfUsername));
        _item.setPassword(_cursor.getString(_cursorIndexOfPassword));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertToObject(PreSetData info) {
    __db.beginTransaction();
    try {
      // This is the same insert-or-replace as insertInfo, so the same id rules apply.
      __insertionAdapterOfPreSetData.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
