package com.valdera.jz.ui.base;

import android.arch.lifecycle.ViewModel;

/**
 * Base of the screens' view models.
 */
public abstract class PJBaseViewModel extends ViewModel {
}
