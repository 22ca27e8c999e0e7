/*
 * Base for views shown in their own overlay window above other apps. A subclass sets wManager and
 * calls initView, which builds mParams using the subclass's gravity. addFloat then sizes the
 * window to its content, places it at the subclass offsets and adds it, while removeFloat takes it
 * out. Both check getParent, so a repeated add or remove does nothing, and window errors are
 * printed rather than thrown.
 */
package com.valdera.jz.floatview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public abstract class BaseFloatView extends LinearLayout {
    protected WindowManager wManager;

    protected WindowManager.LayoutParams mParams;

    public BaseFloatView(Context context) {
        super(context);
    }

    /**
     * Needs mParams and wManager set beforehand; if initView has not run, mParams is null and this
     * throws.
     */
    public void addFloat() {
        if (getParent() != null) return;
        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.x = getParamX();
        mParams.y = getParamY();
        try {
            wManager.addView(this, mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Declared abstract again so each subclass must give the window gravity that initParams
     * applies.
     */
    @Override
    public abstract int getGravity();

    public abstract int getParamX();

    public abstract int getParamY();

    public void initParams() {
        mParams = new WindowManager.LayoutParams();
        // Above API 25 (N_MR1) overlays use TYPE_APPLICATION_OVERLAY; older releases use
        // TYPE_PHONE.
        mParams.type = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE  悬浮窗不能获得输入焦点
        mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = getGravity();
        mParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        mParams.alpha = 1;
    }

    public void initView() {
        initParams();
    }

    public void removeFloat() {
        if (getParent() != null) {
            try {
                wManager.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
