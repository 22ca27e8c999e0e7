// Stand-in for the guide-overlay library: a highlighted view on a guide page.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE
    }

    final View view;
    final int padding;

    HighLight(View view, int padding) {
        this.view = view;
        this.padding = padding;
    }

    /** The view's bounds in screen coordinates, grown by the padding. */
    RectF getRect() {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0] - padding, location[1] - padding,
                location[0] + view.getWidth() + padding, location[1] + view.getHeight() + padding);
    }
}
