package com.valdera.data.xandroid.bean;

import java.util.List;

/**
 * The menu list of the login answer, kept as JSON under "config_list".
 */
public class SDKMenuInfolist {
    public List<SDKMenuInfo> SDKMenuInfo;

    public static class SDKMenuInfo {
        public String MenuName;
        public String MenuUrl;
    }
}
