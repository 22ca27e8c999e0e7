/*
 * Holds the props-sticker and template lists the backend returns. load fires both requests at
 * once, and each success replaces only its own field. An error only logs, leaving any earlier list
 * in place. The getters return null until the matching request has succeeded, so callers must
 * allow for that.
 */
package com.valdera.data.manager;

import com.elrozo.virtual.helper.utils.VLog;
import com.google.gson.reflect.TypeToken;
import com.valdera.data.xandroid.bean.XConfigListInfo;
import com.valdera.data.xandroid.repository.ConfigRepository;
import com.valdera.http.UiCallback;

/**
 * Keeps the backend's beauty configuration: the props-sticker and template lists.
 */
public class ConfigManager {

    private static class InstanceHolder {
        private static final ConfigManager INSTANCE = new ConfigManager();
    }

    private XConfigListInfo stickers;
    private XConfigListInfo templates;

    public static ConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Calling again re-requests both lists; the two answers are independent and may arrive in
     * either order.
     */
    public void load() {
        ConfigRepository.requestStickers(new UiCallback<XConfigListInfo>() {
            @Override
            public void onSuccess(XConfigListInfo data) {
                stickers = data;
            }

            @Override
            public void onError(Throwable throwable) {
                VLog.e("ConfigManager", "stickers: " + throwable);
            }
        });
        ConfigRepository.requestTemplates(new UiCallback<XConfigListInfo>() {
            @Override
            public void onSuccess(XConfigListInfo data) {
                templates = data;
            }

            @Override
            public void onError(Throwable throwable) {
                VLog.e("ConfigManager", "templates: " + throwable);
            }
        });
    }

    public XConfigListInfo getStickers() {
        return stickers;
    }

    public XConfigListInfo getTemplates() {
        return templates;
    }
}
