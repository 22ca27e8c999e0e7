package com.valdera.data.xandroid.dao;

import java.util.List;

/**
 * Common writes and reads of one table's entity.
 */
public interface BaseDao<T> {

    int batchDelete(T object);

    void delete(T object);

    List<T> getAll();

    void insertToList(List<T> objectList);

    void insertToObject(T object);

    void update(T object);
}
