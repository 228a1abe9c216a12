/*
 * Keeps one lazily created DBManager that reads and writes search-result records through the
 * DaoSession from GreenDaoManager. Each call asks GreenDaoManager for the session again, and that
 * session is built from the context that GreenDaoManager.init stored.
 */
package com.cyrolor.data.database;

import android.text.TextUtils;

import com.cyrolor.data.model.sj.SearchResultBean;

import greendao.DaoSession;
import greendao.SearchResultBeanDao;

import java.util.List;

public class DBManager {

    private static DBManager dbManager;

    public static DBManager getInstance() {
        if (dbManager == null) {
            synchronized (DBManager.class) {
                if (dbManager == null) {
                    dbManager = new DBManager();
                }
            }
        }
        return dbManager;
    }

    public DaoSession getDaoSession() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * Rows come back with the highest Id first. An empty table gives an empty list.
     */
    public List<SearchResultBean> queryAllSearchResultBean() {
        return getDaoSession().queryBuilder(SearchResultBean.class).orderDesc(SearchResultBeanDao.Properties.Id).list();
    }

    /**
     * A bean with a null or empty name is skipped. Otherwise it is inserted only when no stored
     * row has the same name, so repeating a search term adds no second row and leaves the existing
     * row unchanged.
     */
    public void insertIfNotExist(SearchResultBean bean) {
        if (TextUtils.isEmpty(bean.getName())) {
            return;
        }
        List<SearchResultBean> list = getDaoSession().queryBuilder(SearchResultBean.class).where(SearchResultBeanDao.Properties.Name.eq(bean.getName())).list();
        if (list.size() == 0) {
            getDaoSession().insert(bean);
        }
    }

}
