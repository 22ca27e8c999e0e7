package com.valdera.jz.verter;

import com.valdera.jz.ui.base.PJBaseActivity;

/**
 * Base of the screens that run beside the engine.
 */
public abstract class VActivity extends PJBaseActivity {
}
