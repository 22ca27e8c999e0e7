/*
 * Tests what the main screen's entry for com.tencent.mm does with that package in the VirtualCore
 * engine. setUp logs in a device user, removes the package and any running apps from the engine,
 * resets the WechatDownloadDialog singleton and allows overlays, so each test starts from the same
 * state. Without the package, opening the screen downloads weixin-preset.apk from the server and
 * installs it. With the package installed through tapInstalledWechat, the tests cover each outcome
 * of a tap: LoginActivity without a phone login, WXPayEntryActivity without VIP,
 * PermissionRequestActivity when permissions are missing, and FloatDialog when overlays are
 * refused. With all of these in place, the tap launches the package and starts MYFloatViewService.
 */
package com.valdera.jz.main;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.ddymy.my.wxapi.WXPayEntryActivity;
import com.valdera.R;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.XVipInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.PermissionRequestActivity;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.jz.ui.dialog.FloatDialog;
import com.valdera.jz.ui.dialog.PermissionDialog;
import com.valdera.jz.ui.dialog.WechatDownloadDialog;
import com.valdera.jz.ui.service.MYFloatViewService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import app.apps.ApkInstaller;

/** The main screen's WeChat entry: install at once, then the checks before WeChat opens in the engine. */
@RunWith(RobolectricTestRunner.class)
public class WechatEntryTest {

    private static final String WX = "com.tencent.mm";
    /**
     * The five runtime permissions the launch path checks; tests grant them all or none.
     */
    private static final String[] ALL = {CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE};
    private App app;

    @Before
    public void setUp() {
        Backend.get();
        app = App.getApp();
        app.initThridSdk();
        UserManager.INSTANCE.setPhoneVIp(null);
        XUserInfo[] user = new XUserInfo[1];
        UserManager.INSTANCE.loginUser(u -> user[0] = u);
        Backend.await("device login", () -> user[0] != null);
        user[0].VipInfo = new XVipInfo();
        VirtualCore.get().uninstallPackage(WX);
        // Stops anything a previous test launched, so the isAppRunning checks see only this test's
        // launch.
        VActivityManager.get().killAllApps();
        // Clears the singleton so getInstance builds its dialog for this test's activity, not an
        // earlier one.
        ReflectionHelpers.setStaticField(WechatDownloadDialog.class, "sInstance", null);
        // Overlays are allowed by default; only the overlay test turns them off.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private File testApk(String name) throws Exception {
        // Each call copies the bundled test APK to the cache, replacing any earlier copy of that
        // name.
        File apk = new File(app.getCacheDir(), name);
        try (InputStream in = getClass().getResourceAsStream("/apk/wechat.apk")) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return apk;
    }

    /** The WeChat test APK with 3 MB of random bytes beside its manifest: its download reports progress on the way. */
    private byte[] bigApk() throws Exception {
        // Built in memory. The first entry of the test APK is copied under the name
        // AndroidManifest.xml, then 3,000,000 bytes from Random seeded with 1 are stored in
        // assets/pad. Random bytes barely compress, so the archive stays near 3 MB, and the fixed
        // seed gives the same bytes on every run.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(Files.readAllBytes(testApk("wx.apk").toPath())));
            // Positions the stream on the first entry; read() then returns only that entry's bytes
            // and -1 at its end.
            in.getNextEntry();
            for (int b; (b = in.read()) != -1; ) {
                zip.write(b);
            }
            byte[] pad = new byte[3_000_000];
            new Random(1).nextBytes(pad);
            zip.putNextEntry(new ZipEntry("assets/pad"));
            zip.write(pad);
        }
        return out.toByteArray();
    }

    /** WeChat in the engine, a phone user with or without VIP (-1: none); the entry tapped. */
    private WxMainActivity tapInstalledWechat(int vip) throws Exception {
        AppInfo wechat = new AppInfo();
        wechat.packageName = WX;
        wechat.path = testApk("wx.apk").getPath();
        // Status 0 is the expected result of a successful install into the engine.
        assertEquals(0, new ApkInstaller(app).addVirtualApp(new AppInfoLite(wechat)).status);
        WxMainActivity main = Robolectric.buildActivity(WxMainActivity.class).setup().get();
        // The phone login is set after the screen opens, so the screen's startup does not see it.
        if (vip >= 0) { // logged in after the screen opened, so no heartbeat refreshes the VIP set here
            PhoneLoadInfo phone = new PhoneLoadInfo();
            phone.VipInfo = new XVipInfo();
            phone.VipInfo.IsVip = vip;
            UserManager.INSTANCE.setPhoneVIp(phone);
        }
        main.findViewById(R.id.btn_main_wechat).performClick();
        // Runs the work the click posted to the main looper before the test checks what was
        // started.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void wechatNotInstalledIsDownloadedAndInstalledAtOnce() throws Exception {
        // Served as weixin-preset.apk, the file the screen downloads when the package is missing.
        Backend.get().putFile("weixin-preset.apk", bigApk());
        // The activity is built but not yet set up, so the watcher is attached to the hint before
        // the download can change it.
        ActivityController<WxMainActivity> main = Robolectric.buildActivity(WxMainActivity.class);
        List<String> shown = new ArrayList<>();
        ((TextView) WechatDownloadDialog.getInstance(main.get()).findViewById(R.id.wechat_progree_hint)).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                shown.add(s.toString());
            }

            public void afterTextChanged(Editable s) { }
        });
        main.setup();
        // Each poll advances the main looper 20 ms so the download's delayed posts run.
        Backend.await("WeChat installed", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return VirtualCore.get().isPackageLaunchable(WX);
        });
        assertTrue(ShadowDialog.getLatestDialog() instanceof WechatDownloadDialog);
        // The recorded hints go in the failure message, so a failed assert shows every text that
        // appeared.
        assertTrue(shown.toString(), shown.contains("准备下载"));
        assertFalse(shown.toString(), shown.stream().anyMatch(h -> h.startsWith("下载中-")));
    }

    @Test
    public void vipPhoneUserWithPermissionsGetsWechatLaunched() throws Exception {
        shadowOf(app).grantPermissions(ALL);
        tapInstalledWechat(1);
        assertTrue(VActivityManager.get().isAppRunning(WX, 0));
        // With VIP, all permissions and overlays allowed, the package runs under user 0 and the
        // float view service is started.
        assertEquals(MYFloatViewService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void userWithoutPhoneLoginIsSentToLogin() throws Exception {
        assertEquals(LoginActivity.class.getName(), next(tapInstalledWechat(-1)));
        assertFalse(VActivityManager.get().isAppRunning(WX, 0));
    }

    @Test
    public void phoneUserWithoutVipIsSentToPay() throws Exception {
        assertEquals(WXPayEntryActivity.class.getName(), next(tapInstalledWechat(0)));
        assertFalse(VActivityManager.get().isAppRunning(WX, 0));
    }

    @Test
    public void refusedPermissionKeepsWechatClosed() throws Exception {
        WxMainActivity main = tapInstalledWechat(1);
        // A VIP user without permissions is asked first through PermissionRequestActivity for a
        // result.
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PermissionRequestActivity.class.getName(), asked.intent.getComponent().getClassName());
        // A cancelled request leads to PermissionDialog, and the package is not launched.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionDialog);
        assertFalse(VActivityManager.get().isAppRunning(WX, 0));
    }

    /** Permissions granted on request, then the overlay granted in FloatDialog: OpenEvent(true) opens WeChat. */
    @Test
    public void grantedPermissionsAndOverlayContinueToWechat() throws Exception {
        ShadowSettings.setCanDrawOverlays(false);
        WxMainActivity main = tapInstalledWechat(1);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(app).grantPermissions(ALL);
        // Permissions are granted before the result arrives, so the screen sees them when it
        // handles RESULT_OK and moves on to the overlay check.
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent());
        Intent floatIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(FloatDialog.class.getName(), floatIntent.getComponent().getClassName());

        ActivityController<FloatDialog> dialog = Robolectric.buildActivity(FloatDialog.class, floatIntent).setup();
        // FloatDialog stays open while overlays are refused.
        assertFalse(dialog.get().isFinishing());
        ShadowSettings.setCanDrawOverlays(true);
        // Pausing and resuming after overlays are allowed makes the dialog check again; it
        // finishes and the package starts.
        dialog.pause().resume();
        assertTrue(dialog.get().isFinishing());
        assertTrue(VActivityManager.get().isAppRunning(WX, 0));
    }
}
