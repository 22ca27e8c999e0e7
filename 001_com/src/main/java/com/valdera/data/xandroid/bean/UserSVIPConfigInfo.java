package com.valdera.data.xandroid.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Server config of the beauty features kept for SVIP users: each name in beautyDebug (e.g.
 * "自定义") is locked for users without SVIP.
 */
public class UserSVIPConfigInfo {
    private List<String> beautyDebug = new ArrayList<>();

    public UserSVIPConfigInfo() {
    }

    public boolean isBeautyDebug(String name) {
        return beautyDebug != null && beautyDebug.contains(name);
    }
}
