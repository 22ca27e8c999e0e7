/*
 * Adds no behaviour of its own: each constructor forwards to the matching FaceBeautyControlView
 * constructor, so inflation, binding and tab handling are inherited unchanged.
 */
package com.example.facebeauty.cotrolerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * The beauty panel as shown in the float window over another app.
 */
public class FloatFaceBeautyControlView extends FaceBeautyControlView {
    public FloatFaceBeautyControlView(Context context) {
        super(context);
    }

    public FloatFaceBeautyControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatFaceBeautyControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
