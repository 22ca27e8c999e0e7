/*
 * Builds the view a load-state layout shows while content loads. It is a frame holding one
 * wrap-sized ProgressBar, centred by its layout gravity, so the spinner stays small whatever size
 * the frame is given.
 */
package com.valdera.base.veiw.load;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.valdera.libcommon.ui.load.callback.Callback;

/**
 * The "loading" state view: a spinner in the middle.
 */
public class LoadingCallback extends Callback {

    @Override
    protected View onCreateView(Context context) {
        FrameLayout frame = new FrameLayout(context);
        frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }
}
