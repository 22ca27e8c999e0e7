/*
 * AppCompat check box in which each constructor calls init, which swaps the button drawable for an
 * empty StateListDrawable. As a result no check mark is drawn, and the checked state can show only
 * through text or background.
 */
package com.example.facebeauty.checkbox;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

public class CheckBoxCompat extends AppCompatCheckBox {

    public CheckBoxCompat(Context context) {
        super(context);
        init();
    }

    public CheckBoxCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckBoxCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // 使用空的Drawable，隐藏默认的勾选图标
        setButtonDrawable(new StateListDrawable());
    }
}
