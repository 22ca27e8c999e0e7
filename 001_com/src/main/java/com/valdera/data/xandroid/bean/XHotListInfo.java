/*
 * Holds the hot-app list answer as AppInfo entries under HotAppList.
 */
package com.valdera.data.xandroid.bean;

import java.util.List;

public class XHotListInfo {
    public List<AppInfo> HotAppList;
}
