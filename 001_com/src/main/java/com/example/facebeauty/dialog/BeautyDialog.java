/*
 * Shows a full-width beauty panel anchored to the bottom of the screen as one shared dialog. A
 * type code picks which toolbar row it shows, and its buttons report integer action codes to an
 * ItemClickListener. The static showDialog methods create and show the dialog only when none is
 * held, and dismiss clears that shared reference so the next call builds a fresh one. initView
 * inflates the layout, binds the control view to the manager's data factory and the listener, and
 * finds the rows and buttons that initListener and initData use. initDataBeforView configures the
 * window.
 */
package com.example.facebeauty.dialog;

import static android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.facebeauty.R;
import com.example.facebeauty.base.BaseDialog;
import com.example.facebeauty.cotrolerview.FaceBeautyControlView;
import com.example.facebeauty.listener.SafeClickListener;
import com.example.facebeauty.util.ScreenUtil;
import com.face.beauty.core.FaceBeautyManager;

import app.facebeauty.ItemClickListener;

public class BeautyDialog extends BaseDialog {

    /**
     * Row shown for type 0; it and the two rows below are the only views initData changes.
     */
    private RelativeLayout rlPlayCamera;
    //保存图片
    private RelativeLayout rlSavePhoto;
    //保存视频
    private RelativeLayout rlSaveVideo;
    private ImageView btnPlayCamera;
    private ImageView ivClose;
    private TextView btnSavePhoto;
    private TextView btnSaveVideo;
    private TextView btnPlayVideo;

    private FaceBeautyControlView controlView;
    private ItemClickListener listener;
    /**
     * -1 matches no case in initData, so the two-argument constructor leaves all three rows as the
     * layout sets them.
     */
    private int type = -1;

    /**
     * Shared by every showDialog call; it is non-null from creation until dismiss runs.
     */
    private static BeautyDialog currentDialog;


    public BeautyDialog(Context context, int type, ItemClickListener listener) {
        super(context, R.style.xyMyDialog);
        this.listener = listener;
        this.type = type;
    }

    public BeautyDialog(Context context, ItemClickListener listener) {
        super(context, R.style.xyMyDialog);
        this.listener = listener;
    }

    /**
     * Goes through the overridden dismiss, which also clears currentDialog; does nothing when no
     * dialog is held.
     */
    public static void  dismissCurDialog(){
        if(currentDialog!=null){
            currentDialog.dismiss();
        }
    }

    public static boolean isDialogShowing(){
        return currentDialog!=null&&currentDialog.isShowing();
    }

    /**
     * Returns the held dialog unchanged when one exists, so a second call's context, type and
     * listener are ignored until the first is dismissed.
     */
    public static BeautyDialog showDialog(Context context, int type, ItemClickListener listener) {
        if (currentDialog == null) {
            currentDialog = new BeautyDialog(context, type, listener);
            currentDialog.show();
            return currentDialog;
        }
        return currentDialog;
    }

    /**
     * Same as the three-argument form, but with type left at -1.
     */
    public static BeautyDialog showDialog(Context context, ItemClickListener listener) {
        if (currentDialog == null) {
            currentDialog = new BeautyDialog(context, listener);
            currentDialog.show();
            return currentDialog;
        }
        return currentDialog;
    }

    @Override
    public void dismiss() {
        // Clearing the reference after super.dismiss lets the next showDialog create a new dialog
        // instead of returning this closed one.
        super.dismiss();
        currentDialog = null;
    }

    @Override
    public void init() {


    }

    @Override
    public void initData() {
        // Example: type 1 makes only the save-photo row visible. The rows are found in initView,
        // so this needs initView to have run first.
        switch (type) {
            case 1:
                rlSavePhoto.setVisibility(View.VISIBLE);
                break;
            case 2:
                rlSaveVideo.setVisibility(View.VISIBLE);
                break;
            case 0:
                rlPlayCamera.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void initDataBeforView() {
        Window window = getWindow();
        // Zero decor padding plus a width equal to the current screen width lets the panel span
        // edge to edge at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtil.getCurrentScreenWidth(getContext());
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.0f;  //设置背景透明度
        window.setAttributes(lp);
        // FLAG_NOT_TOUCH_MODAL lets touches outside the panel reach the window behind it, so the
        // screen under the dialog stays usable.
        window.setFlags(FLAG_NOT_TOUCH_MODAL, FLAG_NOT_TOUCH_MODAL);

    }

    @Override
    public void initListener() {

        // Each button sends a fixed code: 0 play camera, 1 close, 2 save photo, 3 save video, 4
        // play video. The listener decides what each means, and close does not dismiss the dialog
        // here.
        btnPlayCamera.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onClick(0);
                }
            }
        });
        ivClose.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onClick(1);
                }
            }
        });

        btnSavePhoto.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onClick(2);
                }
            }
        });

        btnSaveVideo.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onClick(3);
                }
            }
        });
        btnPlayVideo.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                if (listener != null) {
                    listener.onClick(4);
                }
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.dialog_beauty_view);
        controlView = findViewById(R.id.control_beauty);
        // The control view reads its items from the manager's factory and reports selections to
        // the same listener as the buttons.
        controlView.bindDataFactory(FaceBeautyManager.getInstance().getFaceBeautyDataFactory());
        controlView.bindCallback(listener);
        rlPlayCamera = findViewById(R.id.beauty_rl_play_camera);
        rlSavePhoto = findViewById(R.id.beauty_rl_save_photo);
        rlSaveVideo = findViewById(R.id.beauty_rl_save_video);
        btnPlayCamera = findViewById(R.id.beauty_btn_play_camera);
        ivClose = findViewById(R.id.beauty_iv_close);
        btnSavePhoto = findViewById(R.id.beauty_btn_play_save_photo);
        btnSaveVideo = findViewById(R.id.beauty_btn_play_save_video);
        btnPlayVideo = findViewById(R.id.beauty_btn_play_video);
    }

    @Override
    public void show() {
        super.show();

    }
}
