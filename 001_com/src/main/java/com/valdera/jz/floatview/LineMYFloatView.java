/*
 * Draggable overlay with a collapsible button panel shown above other apps inside the VirtualCore
 * environment. A short tap toggles the panel together with an optional beauty window. Dragging
 * moves the window, and the buttons launch WeChat for VIP users or open the pay screen. The
 * buttons also broadcast help or pay codes to LineMyOperaReceiver. The VIP icon is colored or grey
 * according to BeautyManager's state.
 */
package com.valdera.jz.floatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.example.facebeauty.floatview.DraggableFloatWindow;
import com.face.beauty.core.FaceBeautyManager;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.my.BeautyManager;
import com.valdera.R;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.core.LineMyOperaReceiver;
import com.valdera.jz.util.PayNavigator;

public class LineMYFloatView extends LinearLayout implements View.OnClickListener {
    private final WindowManager wManager;
    private WindowManager.LayoutParams mParams;

    private LinearLayout llBody;
    private ImageView ivFloatWx;
    private ImageView ivFloatHelp;
    private ImageView ivFloatVip;

    /**
     * x and y hold the last raw touch position. time holds the touch-down timestamp, then the
     * press duration once the finger lifts.
     */
    private int x, y;
    long time;
    /**
     * Null until setBeautyModel runs, and in that state the show, hide and dismiss helpers do
     * nothing.
     */
    DraggableFloatWindow beautyFloatWindow;

    public LineMYFloatView(Context context) {
        this(context, (WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
    }

    /**
     * Views must be found in initView before initListener attaches click handlers to them; a
     * missing button view would make initListener throw.
     */
    public LineMYFloatView(Context context, WindowManager wManager) {
        super(context);
        this.wManager = wManager;
        initParams();
        initView();
        initData(context);
        initListener();
    }

    /**
     * Hides the beauty window but keeps the reference, so a later tap can show it again;
     * removeBeautyWindow drops it instead.
     */
    private void dismissBeautyWindow() {
        try {
            if (beautyFloatWindow != null)
                beautyFloatWindow.hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData(final Context context) {
    }

    private void initListener() {
        ivFloatWx.setOnClickListener(this);
        ivFloatHelp.setOnClickListener(this);
        ivFloatVip.setOnClickListener(this);
    }

    private ImageView ivFloatCamera;

    private void initParams() {
        mParams = new WindowManager.LayoutParams();
        mParams.type = Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.TRANSLUCENT;
        // FLAG_NOT_FOCUSABLE  悬浮窗不能获得输入焦点
        mParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        mParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        mParams.alpha = 1;
    }

    private void initView() {
        // Inflates with the VirtualCore context rather than the constructor's context, attaching
        // the layout directly into this view.
        View view = LayoutInflater.from(VirtualCore.get().getContext()).inflate(R.layout.layout_float_line_my, this, true);
        Log.i("onSurfaceTextureAbout", "view = " + view);
        llBody = findViewById(R.id.ll_float_body);
        ivFloatCamera = findViewById(R.id.iv_float_camera);
        ivFloatHelp = findViewById(R.id.iv_float_help);
        ivFloatVip = findViewById(R.id.iv_float_vip);
        ivFloatWx = findViewById(R.id.iv_float_wechat);
        // The camera icon is optional in the layout, so it is set only if that view exists.
        if (ivFloatCamera != null) ivFloatCamera.setImageResource(R.drawable.ic_main_camera_star);
    }

    private void launchApp(Context context, int userId, String pkg) {
        VActivityManager.get().launchApp(userId, pkg);
    }

    /**
     * The reference is cleared in finally, even if dismiss throws, so later show calls do nothing
     * until setBeautyModel runs again.
     */
    private void removeBeautyWindow() {
        try {
            if (beautyFloatWindow != null)
                beautyFloatWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            beautyFloatWindow = null;
        }
    }

    /**
     * Sends the action code under KEY_ACTION from the VirtualCore context, so the receiver
     * registered for LineMyOperaReceiver.ACTION decides what happens.
     */
    private void sendOperaBroadcast(int action) {
        Intent intent = new Intent();
        intent.setAction(LineMyOperaReceiver.ACTION);
        intent.putExtra(LineMyOperaReceiver.KEY_ACTION, action);
        VirtualCore.get().getContext().sendBroadcast(intent);
    }

    private void showBeautyWindow() {
        if (beautyFloatWindow != null) beautyFloatWindow.show();
    }

    /**
     * Does nothing when already attached. Otherwise the overlay starts with its panel collapsed at
     * the left edge.
     */
    public void addFloat() {
        if (getParent() != null)
            return;

        llBody.setVisibility(GONE);

        mParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mParams.x = 0;
        // mParams.height is WRAP_CONTENT (-2) here, so y = (H + 2) / 4. Example: for an app screen
        // height of 2000, y is 500.
        mParams.y = (ScreenUtils.getAppScreenHeight() - mParams.height) / 4;
        try {
            wManager.addView(this, mParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Asks for a VIP state refresh by broadcast, then sets the icon right away from the state
        // already known.
        sendOperaBroadcast(LineMyOperaReceiver.KEY_UPDATEVIP);
        //先设置一下状态
        updateVipUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_float_wechat:
                // Launches WeChat only once it is installed in the virtual environment. VIP users
                // get a refreshed user profile and a launch as user 0, others are sent to the pay
                // screen.
                if (VirtualCore.get().isAppInstalled("com.tencent.mm")) {
                    if (UserManager.INSTANCE.isRealVip()) {
                        UserManager.INSTANCE.updateUserInfo();
                        launchApp(v.getContext(), 0, "com.tencent.mm");
                    } else {
                        PayNavigator.toWXPayEntryActivity(getContext());
                    }
                } else ToastUtils.showShort("微信正在安装中，请稍后再试");
                break;
            case R.id.iv_float_help:
                // 这里启动助手
                sendOperaBroadcast(LineMyOperaReceiver.KEY_HELP);
                removeFloat();
                break;
            case R.id.iv_float_vip:
                sendOperaBroadcast(LineMyOperaReceiver.KEY_PAY);
                break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns false in every case, so the event is never reported as consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://捕获手指触摸按下动作
                time = System.currentTimeMillis();
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                LogUtils.i("onTouchEvent", "我被点击了：x = " + x + "，y = " + y);
                break;
            case MotionEvent.ACTION_MOVE://捕获手指触摸移动动
                // Moves the window by the finger's change since the last event. Example: raw x
                // going from 100 to 130 adds 30 to mParams.x.
                mParams.x += (int) event.getRawX() - x;
                mParams.y += (int) event.getRawY() - y;
                x = (int) event.getRawX();
                y = (int) event.getRawY();
                wManager.updateViewLayout(this, mParams);
                break;
            case MotionEvent.ACTION_UP://捕获手指触摸离开动作
                // time now holds how long the finger was down, in milliseconds.
                time = System.currentTimeMillis() - time;
                // A press under 150 ms counts as a tap and toggles the panel and the beauty window
                // together. Longer presses only re-apply the position.
                if (time < 150) {
                    if (llBody.getVisibility() == VISIBLE) {
                        llBody.setVisibility(GONE);
                        dismissBeautyWindow();
                    } else {
                        llBody.setVisibility(VISIBLE);
                        showBeautyWindow();
                        LogUtils.i("onTouchEvent", "显示");
                    }
                    return false;
                }
                wManager.updateViewLayout(this, mParams);
                break;
        }
        return false;
    }

    public void removeFloat() {
        // The beauty window is dropped first, even when the overlay itself is not attached.
        removeBeautyWindow();
        if (getParent() != null) {
            try {
                wManager.removeView(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Fetches a beauty window for the VirtualCore context and binds the face-beauty data factory
     * to it. Until this runs, tapping shows no beauty window.
     */
    public void setBeautyModel() {
        beautyFloatWindow = DraggableFloatWindow.getDraggableFloatWindow(VirtualCore.get().getContext());
        beautyFloatWindow.bindData(FaceBeautyManager.getInstance().getFaceBeautyDataFactory());
    }

    /***
     * vip是否可用
     */
    public void updateVipUi() {
        Log.d("updateVipUi", BeautyManager.INSTANCE.state + "");
        // A state of 1 or more shows the colored VIP icon; 0 or below shows the grey one.
        if (BeautyManager.INSTANCE.state >= 1) {
            ivFloatVip.setImageResource(R.drawable.ic_main_camera_vip);
        } else {
            ivFloatVip.setImageResource(R.drawable.ic_main_camera_vip_grey);
        }
    }
}
