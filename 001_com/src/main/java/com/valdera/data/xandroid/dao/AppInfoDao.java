package com.valdera.data.xandroid.dao;

import com.valdera.data.xandroid.bean.AppInfo;

import java.util.List;

/**
 * Table AppInfo: the preset (AppType 1), toolbox (2) and hot (3) app lists.
 */
public interface AppInfoDao extends BaseDao<AppInfo> {

    void deleteAll();

    void deleteWithAppType(int appType);

    List<AppInfo> getWithAppType(int appType);
}
