/*
 * Holds the signed-in user's data in memory, filled on demand from JSON saved in shared
 * preferences. It exposes the session id, tool secret and uid only while that user counts as
 * logged in.
 */
package com.valdera.data.manager;

import android.text.TextUtils;

import com.valdera.data.AppDataManager;
import com.valdera.data.user.bean.UserInfo;
import com.valdera.libcommon.util.JsonUtils;
import com.valdera.libcommon.util.SpUtils;

public class UserManager {

    private static class InstanceHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    private UserInfo userInfo = null;

    private UserManager() {

    }

    public static UserManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * Each guarded getter may trigger the first preferences read. When logged out it returns ""
     * or, for getUid, -1.
     */
    public String getSessionId() {
        if (isLoginV70()) {
            return userInfo.UserSessionId;
        }
        return "";
    }

    public String getToolSecret() {
        if (isLoginV70()) {
            return userInfo.ToolSecret;
        }
        return "";
    }

    public long getUid() {
        if (isLoginV70()) {
            return userInfo.UserID;
        }
        return -1;
    }

    /**
     * Returns the field without loading, so it stays null until isLoginV70 or setUserInfo fills
     * it.
     */
    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Reads preferences "nrzs"/"userinfo" only while nothing is cached, and keeps that object
     * until setUserInfo replaces it. A UserID of -1 counts as logged out.
     */
    public boolean isLoginV70() {
        if (userInfo == null) {
            String userinfo = SpUtils.getSharePreString(AppDataManager.getInstance().getContext(), "nrzs", "userinfo", "");
            if (!TextUtils.isEmpty(userinfo)) {
                userInfo = JsonUtils.parserTFromJson(userinfo, UserInfo.class);
                if (userInfo == null)
                    return false;
            } else {
                return false;
            }
        }
        return userInfo.UserID != -1;
    }

    /**
     * Changes memory only; passing null makes the next isLoginV70 read preferences again.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
