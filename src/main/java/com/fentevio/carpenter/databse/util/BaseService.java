package com.fentevio.carpenter.databse.util;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

/**
 * The operations the screens use on one DAO; save inserts a row or replaces the one with its key.
 */
public class BaseService<T, K> {
    private final AbstractDao<T, K> mDao;

    public BaseService(AbstractDao<T, K> dao) {
        mDao = dao;
    }

    public void save(T item) {
        mDao.insertOrReplace(item);
    }

    public void save(List<T> list) {
        mDao.insertOrReplaceInTx(list);
    }

    public void delete(T item) {
        mDao.delete(item);
    }

    public void deleteAll() {
        mDao.deleteAll();
    }

    public long count() {
        return mDao.count();
    }

    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }
}
