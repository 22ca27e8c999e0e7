/*
 * Base activity that registers itself with the shared LoadSir loader and keeps the LoadService it
 * gets back.
 */
package com.valdera.jz.ui.base;

import android.support.v7.app.AppCompatActivity;

import com.valdera.libcommon.ui.load.callback.Callback;
import com.valdera.libcommon.ui.load.core.LoadService;
import com.valdera.libcommon.ui.load.core.LoadSir;

public abstract class PJBaseActivity extends AppCompatActivity {

    private LoadService loadService;

    protected LoadService getLoadService(Callback.OnReloadListener onReloadListener) {
        // Each call registers again and replaces the stored service with the new one.
        return loadService = LoadSir.getDefault().register(this, onReloadListener);
    }
}
