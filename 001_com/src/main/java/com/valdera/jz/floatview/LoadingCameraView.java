/*
 * Centered overlay that plays a looping loading animation. The constructor sets wManager before
 * initView, which builds CENTER-gravity params with zero offsets and inflates the layout. addFloat
 * adds the window, then starts the AnimationDrawable found as the image's background, and
 * detaching from the window stops it and drops it.
 */
package com.valdera.jz.floatview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.valdera.R;

public class LoadingCameraView extends BaseFloatView {
    public LoadingCameraView(Context context) {
        this(context, (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }

    public LoadingCameraView(Context context, WindowManager wManager) {
        super(context);
        this.wManager = wManager;
        initView();
    }

    @Override
    public void addFloat() {
        super.addFloat();
        // The image's background must be an AnimationDrawable or this cast throws. It runs even
        // when super.addFloat returned early because the view was already attached.
        animationDrawable = (AnimationDrawable) loading.getBackground();
        animationDrawable.start();
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getParamX() {
        return 0;
    }

    @Override
    public int getParamY() {
        return 0;
    }

    private ImageView loading;

    @Override
    public void initView() {
        // Runs first so mParams exist before the layout is inflated and addFloat uses them.
        super.initView();
        LayoutInflater.from(VirtualCore.get().getContext()).inflate(R.layout.layout_float_my_loading_camera, this, true);
        loading = findViewById(R.id.loading);
    }

    private AnimationDrawable animationDrawable;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the animation once the view leaves the window and clears it, so the next addFloat
        // fetches and starts it again.
        if (animationDrawable != null) {
            animationDrawable.stop();
            animationDrawable = null;
        }
    }

}
