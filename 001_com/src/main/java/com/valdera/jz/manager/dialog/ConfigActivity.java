/*
 * An activity that looks up its queued entry by the "uuid" extra and registers itself with that
 * entry's ActivityConfig, so the entry can finish it later. With no uuid or no matching entry,
 * config stays null and nothing is reported.
 */
package com.valdera.jz.manager.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.valdera.jz.ui.base.PJBaseActivity;

public class ConfigActivity extends PJBaseActivity {

    public Config<ActivityConfig> config;

    private void initConfig() {
        String uuid = getIntent().getStringExtra("uuid");
        if (!TextUtils.isEmpty(uuid)) {
            config = DialogManager.getInstance().findConfig(uuid);
            if (config != null) {
                config.getBaseType().getType().setConfigActivity(this);
            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initConfig();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isFinishing rules out a destroy during a configuration change, so the manager hears
        // closed only when the activity really ends.
        if (config != null && isFinishing()) {
            DialogManager.getInstance().closed(config);
        }
    }
}
