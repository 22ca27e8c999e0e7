/*
 * Declares the reads and writes of table PreSetData, including lookup and removal of a preset user
 * by username. PreSetDataDaoImpl, which AppDatabase_Impl builds, implements it.
 */
package com.valdera.data.xandroid.dao;

import com.valdera.data.xandroid.bean.PreSetData;

import java.util.List;

/**
 * Table PreSetData: local preset users (username, password).
 */
public interface PreSetDataDao {

    void insertInfo(PreSetData info);

    void delete(PreSetData info);

    int batchDelete(PreSetData info);

    void update(PreSetData info);

    void deleteuser(String username);

    PreSetData getUserinfo(String username);

    List<PreSetData> getAll();

    void insertToObject(PreSetData info);
}
