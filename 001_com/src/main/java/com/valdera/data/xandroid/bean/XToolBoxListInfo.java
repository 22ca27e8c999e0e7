/*
 * Holds the toolbox-app list answer as AppInfo entries under ToolBoxAppList.
 */
package com.valdera.data.xandroid.bean;

import java.util.List;

public class XToolBoxListInfo {
    public List<AppInfo> ToolBoxAppList;
}
