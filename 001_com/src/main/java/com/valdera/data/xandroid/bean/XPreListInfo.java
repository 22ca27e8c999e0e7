/*
 * Holds the preset-app list answer as AppInfo entries under PreSetList.
 */
package com.valdera.data.xandroid.bean;

import java.util.List;

public class XPreListInfo {
    public List<AppInfo> PreSetList;
}
