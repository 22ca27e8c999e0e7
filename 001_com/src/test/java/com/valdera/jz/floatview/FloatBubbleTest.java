/*
 * Runs MYFloatViewService and its LineMYFloatView bubble under Robolectric. It checks the
 * overlay-permission prompt, tap and drag handling, and the outcome of each button and broadcast
 * action by VIP state and engine install. It also checks the LINE_MY_OPERA and state broadcasts
 * between app and engine side. setUp uninstalls com.tencent.mm, zeros BeautyManager's state,
 * grants overlays, clears phone VIP and the login flag, logs a device in and sets the backend to
 * non-VIP. It also registers on EventBus so onAdded counts ActivityAddedEvent; tearDown
 * unregisters and destroys any started service.
 */
package com.valdera.jz.floatview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.elrozo.virtual.my.BeautyManager;
import com.elrozo.virtual.server.pm.VAppManagerService;
import com.example.facebeauty.data.*;
import com.example.facebeauty.floatview.BeautyFloatView;
import com.face.beauty.core.FaceBeautyManager;
import com.valdera.R;
import com.valdera.data.event.AppEvents;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.core.repo.WxCreateReceiver;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.service.MYFloatViewService;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Collectors;

import app.settings.AppConstants;
import backend.BackendServer;

/** The bubble over WeChat in the engine, and the broadcasts between app and engine side. */
@RunWith(RobolectricTestRunner.class)
public class FloatBubbleTest {

    private static final String WX = "com.tencent.mm";
    private final BackendServer backend = Backend.get();
    private String device;
    private ServiceController<MYFloatViewService> service;
    private int added;

    @Before
    public void setUp() {
        VirtualCore.get().uninstallPackage(WX);
        BeautyManager.INSTANCE.setState(0);
        ShadowSettings.setCanDrawOverlays(true);
        UserManager.INSTANCE.setPhoneVIp(null);
        SpUtils.putSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 0);
        // The callback records the DeviceId, which vip() needs to address this device's VIP info
        // on the backend.
        UserManager.INSTANCE.loginUser(u -> device = u.DeviceId);
        Backend.await("device login", () -> device != null);
        vip(0);
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (service != null) {
            service.destroy();
        }
    }

    @Subscribe
    public void onAdded(AppEvents.ActivityAddedEvent event) {
        added++;
    }

    /**
     * Sets this device's VIP flag on the backend and waits until UserManager agrees. For example,
     * vip(1) while isRealVip is false starts a refresh, but vip(0) while it is already false sends
     * nothing.
     */
    private void vip(int isVip) {
        backend.putVipInfo(device, Collections.singletonMap("IsVip", isVip));
        if (UserManager.INSTANCE.isRealVip() != (isVip == 1)) { // no refresh left in flight to answer late with an older state
            UserManager.INSTANCE.updateUserInfo();
            Backend.await("vip", () -> UserManager.INSTANCE.isRealVip() == (isVip == 1));
        }
    }

    /**
     * start() only queues a service intent, so the controller builds the service from that intent
     * and runs create and startCommand; the first LineMYFloatView among the window views is the
     * bubble.
     */
    private LineMYFloatView startBubble() {
        MYFloatViewService.start(App.getApp());
        service = Robolectric.buildService(MYFloatViewService.class, shadowOf(App.getApp()).getNextStartedService())
                .create().startCommand(0, 1);
        return (LineMYFloatView) windows(LineMYFloatView.class).get(0);
    }

    private static List<View> windows(Class<?> type) {
        // The shadow window manager lists every view added to the window manager, and the filter
        // keeps those of the given class.
        ShadowWindowManagerImpl wm = Shadow.extract(App.getApp().getSystemService(App.WINDOW_SERVICE));
        return wm.getViews().stream().filter(type::isInstance).collect(Collectors.toList());
    }

    private static void touch(View bubble, int action, float at) {
        // The event is placed at (at, at), so a move from 10 to 60 shifts both x and y by 50.
        bubble.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at, at, 0));
    }

    /** Without the overlay permission its screen; with it the bubble, opened and shut by taps, dragged. */
    @Test
    public void launchShowsTheBubbleThatTapsOpenAndDrags() throws InterruptedException {
        // Without the permission, start opens the overlay settings screen instead of starting the
        // service.
        ShadowSettings.setCanDrawOverlays(false);
        MYFloatViewService.start(App.getApp());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(App.getApp()).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        LineMYFloatView bubble = startBubble();
        View body = bubble.findViewById(R.id.ll_float_body);
        // The body starts hidden and each tap toggles it, and a BeautyFloatView window exists
        // exactly while the body is visible. After the third tap the body is visible, which the
        // drag must leave unchanged.
        for (int visibility : new int[]{View.GONE, View.VISIBLE, View.GONE}) {
            assertEquals(visibility, body.getVisibility());
            assertEquals(visibility == View.VISIBLE, !windows(BeautyFloatView.class).isEmpty());
            touch(bubble, MotionEvent.ACTION_DOWN, 10); // a tap: shorter than 150 ms
            touch(bubble, MotionEvent.ACTION_UP, 10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) bubble.getLayoutParams();
        int x = at.x, y = at.y;
        touch(bubble, MotionEvent.ACTION_DOWN, 10);
        // Holding 200 ms before moving exceeds the tap limit, so the gesture counts as a drag and
        // the body is not toggled.
        Thread.sleep(200);
        touch(bubble, MotionEvent.ACTION_MOVE, 60);
        touch(bubble, MotionEvent.ACTION_UP, 60);
        assertEquals(View.VISIBLE, body.getVisibility());
        // The layout params move by the touch delta of 50 on both axes.
        assertEquals(x + 50, at.x);
        assertEquals(y + 50, at.y);
    }

    /** Each button's and each action's LINE_MY_OPERA reaches the receiver, which does its part. */
    @Test
    public void eachButtonAndActionDoesItsPart() throws IOException {
        SpUtils.putSharePreStr(App.getApp(), "web_help", "http://127.0.0.1/help");
        LineMYFloatView bubble = startBubble();
        Object[][] rows = { // VIP, WeChat installed, a button or a KEY_ACTION, what follows
                {0, false, R.id.iv_float_wechat, "toast 微信正在安装中，请稍后再试"},
                {0, false, R.id.iv_float_vip, "WXPayEntryActivity null null"},
                {0, true, R.id.iv_float_wechat, "WXPayEntryActivity null null"},
                {0, true, 4, "OpenVipDialog"},
                {1, true, 4, "PopKnowDialog"},
                {1, true, R.id.iv_float_wechat, "launched"},
                {1, true, R.id.iv_float_help, "WXPayEntryActivity http://127.0.0.1/help 帮助"},
        };
        for (Object[] row : rows) {
            vip((Integer) row[0]);
            // WeChat is installed only the first time a row needs it, and stays installed for the
            // later rows.
            if ((Boolean) row[1] && !VirtualCore.get().isAppInstalled(WX)) {
                File apk = File.createTempFile("wechat", ".apk");
                Files.copy(getClass().getResourceAsStream("/apk/wechat.apk"), apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
                VAppManagerService.get().installPackage(App.getApp(), apk.getPath());
            }
            // View ids are far above 100 while KEY_ACTION values here are small, so one column can
            // hold either and be told apart by size.
            int action = (Integer) row[2];
            if (action > 100) {
                bubble.findViewById(action).performClick();
            } else {
                App.getApp().sendBroadcast(new Intent("LINE_MY_OPERA").putExtra("KEY_ACTION", action));
            }
            // The row is the assertion message, so a failure names the case that broke.
            assertEquals(Arrays.toString(row), row[3], outcome());
        }
        assertTrue(windows(LineMYFloatView.class).isEmpty()); // help takes the bubble down
        // A KEY_ONSTART display for LauncherUI must lead to exactly one ActivityAddedEvent.
        App.getApp().sendBroadcast(new Intent("LINE_MY_OPERA").putExtra("KEY_DISPLAY", "KEY_ONSTART")
                .putExtra("KEY_NAME", "LauncherUI"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, added);
    }

    /**
     * Idles the looper, then checks in order: a started activity, WeChat running in the engine, a
     * showing dialog (dismissed so the next row starts clean), then a toast window. It returns
     * null if none applies. getNextStartedActivity consumes the intent, so each row sees only its
     * own.
     */
    private static String outcome() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(App.getApp()).getNextStartedActivity();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (next != null) {
            // The regex strips everything up to the last dot, so ".ui.WXPayEntryActivity" gives
            // "WXPayEntryActivity"; absent extras print as "null".
            return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " "
                    + next.getStringExtra("url") + " " + next.getStringExtra("title");
        } else if (VActivityManager.get().isAppRunning(WX, 0)) {
            return "launched";
        } else if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            return dialog.getClass().getSimpleName();
        }
        return windows(View.class).stream().map(v -> v.findViewById(android.R.id.message)).filter(Objects::nonNull)
                .map(v -> "toast " + ((TextView) v).getText()).findFirst().orElse(null); // utilcode's overlay toast
    }

    /** A VIP refresh goes to the engine side with the mirror; a saved beauty change is re-bound there. */
    @Test
    public void stateAndDataBroadcastsReachTheEngineSide() {
        // The mirror preference is set before the bubble starts, so the VIP refresh carries it to
        // the engine side.
        SpUtils.putSharePreBoolean(App.getApp(), "nrzs", "Camera_Mirror_Switch", true);
        ImageView icon = startBubble().findViewById(R.id.iv_float_vip);
        // The icon is grey while not VIP and changes to the coloured one once vip(1) has reached
        // the bubble.
        assertEquals(R.drawable.ic_main_camera_vip_grey, shadowOf(icon.getDrawable()).getCreatedFromResId());
        vip(1);
        Backend.await("state", () -> BeautyManager.INSTANCE.state == 1);
        assertTrue(BeautyManager.INSTANCE.isMirrorSwitch());
        assertEquals(R.drawable.ic_main_camera_vip, shadowOf(icon.getDrawable()).getCreatedFromResId());

        FaceBeautyDataFactory factory = (FaceBeautyDataFactory) FaceBeautyManager.getInstance()
                .getFaceBeautyDataFactory().get("FaceBeautyDataFactory");
        int style = factory.getCurrentStyleIndex();
        VideoEffectBeautyCfg.getInstance().saveStyleIndex(style + 1); // as the bubble's panel saves it
        // Saving does not change the factory at once; the change is re-bound only after the main
        // looper runs.
        assertEquals(style, factory.getCurrentStyleIndex());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(style + 1, factory.getCurrentStyleIndex());
    }

    /** The manifest's WxCreateReceiver logs what it is sent. */
    @Test
    public void wxCreateReceiverLogsItsBroadcast() {
        // An explicit component delivers the broadcast to the manifest receiver; its first log
        // line under the tag is the action.
        App.getApp().sendBroadcast(new Intent("KEY_CREATE").setClass(App.getApp(), WxCreateReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("KEY_CREATE", ShadowLog.getLogsForTag("WxCreateReceiver").get(0).msg);
    }
}
