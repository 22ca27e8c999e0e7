/*
 * Drives the main screen's camera button and the camera screen's WeChat button under Robolectric.
 * Each test checks which screen starts, which toast or dialog shows, and how FURenderKit is set
 * up. setUp resets shared singletons before every test: it puts a key file on the backend, clears
 * phone VIP and uninstalls com.tencent.mm from the engine. It then logs a device in, waits for
 * that login, marks beauty as not initialized, and nulls both dialogs' static instances. The tests
 * depend on that order, because the button checks read the state UserManager holds after the
 * login.
 */
package com.valdera.jz.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.ddymy.my.wxapi.WXPayEntryActivity;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.my.BeautyManager;
import com.example.facebeauty.dialog.BeautyDialog;
import com.faceunity.core.faceunity.FURenderKit;
import com.valdera.R;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.XVipInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.PJGLCameraActivity;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.jz.ui.dialog.BindVipDialog;
import com.valdera.jz.ui.dialog.WechatDownloadDialog;
import com.valdera.libcommon.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.router.ServiceRouter;
import app.router.VipServiceBase;

/** The beauty camera opened from the main screen, and its WeChat button's checks. */
@RunWith(RobolectricTestRunner.class)
public class BeautyCameraTest {

    @Before
    public void setUp() {
        // The main screen's beauty setup looks for this file; the first test waits for
        // isInitialized after building the main screen.
        Backend.get().putFile("xnkj.key", new byte[]{1, 2, 3});
        UserManager.INSTANCE.setPhoneVIp(null);
        VirtualCore.get().uninstallPackage("com.tencent.mm");
        // A one-element array lets the login callback hand its user out of the lambda; await polls
        // until the callback has run.
        XUserInfo[] user = new XUserInfo[1];
        UserManager.INSTANCE.loginUser(u -> user[0] = u);
        Backend.await("device login", () -> user[0] != null);
        BeautyManager.INSTANCE.setInitialized(false);
        // The static dialog instances are cleared so a dialog tied to an earlier test's screen is
        // not shown again.
        ReflectionHelpers.setStaticField(BindVipDialog.class, "instance", null);
        ReflectionHelpers.setStaticField(WechatDownloadDialog.class, "sInstance", null);
    }

    @Test
    public void opensFromTheMainScreenOnceTheBeautyIsSetUp() {
        // The mirror preference is saved before any screen starts, so the camera screen built
        // later reads true, as checked by isMirror below.
        SpUtils.putSharePreBoolean(RuntimeEnvironment.getApplication(), "nrzs", "Camera_Mirror_Switch", true);
        WxMainActivity main = Robolectric.buildActivity(WxMainActivity.class).setup().get();
        Backend.await("beauty set up with the key", BeautyManager.INSTANCE::isInitialized);
        VipServiceBase vip = (VipServiceBase) ServiceRouter.getRouter(VipServiceBase.class.getSimpleName());
        assertTrue("the login's SVIP config", vip.getUserSVIPConfig().isBeautyDebug("自定义"));
        main.findViewById(R.id.btn_main_camera).performClick();
        // The Intent from this first tap, made while beauty is initialized, is kept and used to
        // build the camera screen further down.
        Intent camera = shadowOf(main).getNextStartedActivity();
        assertEquals(PJGLCameraActivity.class.getName(), camera.getComponent().getClassName());

        // With beauty marked not initialized, a second tap starts nothing and posts a toast
        // instead; idleMainLooper lets that posted toast show.
        BeautyManager.INSTANCE.setInitialized(false);
        main.findViewById(R.id.btn_main_camera).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        boolean notReady = false;
        // Every shown toast is scanned, because earlier toasts in this test may also be on the
        // list.
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            TextView text = toast.getView().findViewById(android.R.id.message);
            notReady |= "组件初始中，请稍后再进入".equals(text.getText().toString());
        }
        assertTrue(notReady);

        // The kit is released first, so a non-null FaceBeauty afterwards shows that the camera
        // screen set it up.
        FURenderKit.getInstance().release();
        Robolectric.buildActivity(PJGLCameraActivity.class, camera).setup();
        assertTrue(FURenderKit.getInstance().getFaceBeauty() != null);
        assertTrue(FURenderKit.getInstance().isMirror());
        // 600 ms of main-looper time runs the camera screen's delayed posts, after which the
        // beauty dialog is expected to be showing.
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(BeautyDialog.isDialogShowing());
    }

    /**
     * Builds a fresh camera screen and taps its WeChat button, then compares the started
     * activity's class name with expected. A null expected means no activity started; the screen
     * is returned so the caller can check isFinishing.
     */
    private static Activity tapWechat(Class<?> expected) {
        Activity camera = Robolectric.buildActivity(PJGLCameraActivity.class).setup().get();
        camera.findViewById(R.id.iv_float_wechat).performClick();
        Intent next = shadowOf(camera).getNextStartedActivity();
        assertEquals(expected == null ? null : expected.getName(), next == null ? null : next.getComponent().getClassName());
        return camera;
    }

    @Test
    public void wechatButtonAsksForLoginOrVip() {
        // With no VIP the tap opens login and the camera screen finishes.
        assertTrue(tapWechat(LoginActivity.class).isFinishing());

        // VIP without phone VIP info shows BindVipDialog and starts no activity.
        XVipInfo paid = new XVipInfo();
        paid.IsVip = 1;
        UserManager.INSTANCE.setVipInfo(paid);
        assertFalse("the dialog's screen stays", tapWechat(null).isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindVipDialog);

        // Phone info present but with no VipInfo of its own leads to the pay screen.
        PhoneLoadInfo phone = new PhoneLoadInfo();
        UserManager.INSTANCE.setPhoneVIp(phone);
        assertFalse(tapWechat(WXPayEntryActivity.class).isFinishing());

        // Once the phone info carries the paid VipInfo, the tap shows WechatDownloadDialog, since
        // setUp removed com.tencent.mm from the engine.
        phone.VipInfo = paid;
        tapWechat(null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WechatDownloadDialog);
    }
}
