/*
 * Drives WechatDownloadDialog and ApkDownloadManager end to end. BackendServer serves files, which
 * are downloaded and installed into VirtualCore. Results are judged by the dialog's hint text, the
 * engine's package state, the positions the backend records and the last broadcast sent. setUp
 * logs a device in, calls initThridSdk, uninstalls com.tencent.mm, clears the dialog's static
 * instance and builds a plain host Activity for the dialog. The local await advances the main
 * looper by 20 ms on every poll, and assertInstalled gathers the checks made after a WeChat
 * install.
 */
package com.valdera.jz.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.valdera.R;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.bean.Precatinfo;
import com.valdera.jz.download.bean.MyApkDownloadInfo;
import com.valdera.jz.manager.ApkDownloadManager;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.jz.ui.dialog.WechatDownloadDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

import app.apps.ApkInstaller;
import app.download.ApkDownloads;
import app.info.FileDirs;
import backend.BackendServer;

/**
 * WeChat and a preset app downloaded from the backend stand-in, installed into the engine stand-in
 * by the download dialog (FileDownloader) and by ApkDownloadManager (the kaopu download), then
 * launched there.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineInstallTest {

    private static final String WX = "com.tencent.mm";
    private BackendServer backend;
    private App app;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        backend = Backend.get();
        app = App.getApp();
        UserManager.INSTANCE.loginUser(info -> { });
        Backend.await("device login", () -> UserManager.INSTANCE.getToken() != null);
        app.initThridSdk();
        VirtualCore.get().uninstallPackage(WX);
        // The static instance is cleared so getInstance builds a dialog for this test's host.
        ReflectionHelpers.setStaticField(WechatDownloadDialog.class, "sInstance", null);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Reads a bundled APK resource fully, in 4096-byte chunks, so it can be put on the backend as
     * a file's bytes.
     */
    private static byte[] testApk(String name) throws Exception {
        try (InputStream in = EngineInstallTest.class.getResourceAsStream("/apk/" + name + ".apk")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /** Like Backend.await, with the main looper's clock running (FileDownloader posts delayed). */
    private static void await(String what, Backend.Condition condition) {
        Backend.await(what, () -> {
            // Advancing the clock 20 ms per poll lets delayed main-thread posts run between
            // condition checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.holds();
        });
    }

    private static String hint(WechatDownloadDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.wechat_progree_hint)).getText().toString();
    }

    /** WeChat installed, its download gone, position 46 and "install_success" sent. */
    private void assertInstalled(int positionsBefore) {
        // The package must be launchable and report version 8.0.56, the version of the bundled
        // APK.
        assertTrue(VirtualCore.get().isPackageLaunchable(WX));
        assertEquals("8.0.56", VirtualCore.get().getInstalledAppInfo(WX, 0).mVersionName);
        // The APK download directory must be empty after the install; a null list, where the
        // directory is absent, counts as zero.
        String[] left = new File(FileDirs.FILE_DIR_APK_FILE).list();
        assertEquals(0, left == null ? 0 : left.length);
        // The test waits for any new position, then looks for "46" among the positions added since
        // the count given.
        Backend.await("position 46", () -> backend.getPositions().size() > positionsBefore);
        assertTrue(backend.getPositions().subList(positionsBefore, backend.getPositions().size()).contains("46"));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // The last broadcast must be install_success, carrying a Precatinfo for com.tencent.mm.
        Intent done = sent.get(sent.size() - 1);
        assertEquals("install_success", done.getAction());
        assertEquals(WX, ((Precatinfo) done.getParcelableExtra("data")).PackageName);
    }

    @Test
    public void dialogShowsAFailedDownloadRetriesOnTapThenInstallsWechatWhichLaunches() throws Exception {
        // The URL names weixin.apk before the file is put on the backend, so the first download
        // fails.
        MyApkDownloadInfo info = ApkDownloads.createApkDownload(backend.fileUrl("weixin.apk"), "微信", WX, null);
        WechatDownloadDialog.showDialog(host);
        WechatDownloadDialog dialog = WechatDownloadDialog.getInstance(host);
        dialog.startDownloadWechat(info);
        await("failed download shown", () -> "下载失败,重试".equals(hint(dialog)));
        assertFalse(VirtualCore.get().isAppInstalled(WX));

        // The file is served only now, and the position count is taken before the retry.
        backend.putFile("weixin.apk", testApk("wechat"));
        int positions = backend.getPositions().size();
        // A tap on the open button retries the download, this time with the file present.
        dialog.findViewById(R.id.wechat_progree_open).performClick();
        await("install shown", () -> "组件安装成功!".equals(hint(dialog)));
        assertInstalled(positions);

        assertTrue(VActivityManager.get().launchApp(0, WX));
        assertTrue(VActivityManager.get().isAppRunning(WX, 0));
    }

    /** A downloaded file that is no APK: the dialog tells of the failed install, and a tap may try again. */
    @Test
    public void dialogShowsAFileThatIsNoApkAsAFailedInstallAndAClosedScreensDialogIsNotReused() throws Exception {
        // putFile returns the file's URL; the served bytes are text, not an APK.
        MyApkDownloadInfo info = ApkDownloads.createApkDownload(backend.putFile("broken.apk", "no apk".getBytes()), "微信", WX, null);
        // A separate screen is used so it can be destroyed later while host stays alive.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        WechatDownloadDialog.showDialog(first.get());
        WechatDownloadDialog dialog = WechatDownloadDialog.getInstance(first.get());
        dialog.startDownloadWechat(info);
        await("failed install shown", () -> "安装失败,请重试!".equals(hint(dialog)));
        assertFalse(dialog.isInstalling());

        // After dismissing the dialog and destroying its screen, showing on host must build a new
        // dialog rather than reuse the old one.
        WechatDownloadDialog.dismissDialog();
        first.pause().stop().destroy();
        WechatDownloadDialog.showDialog(host);
        assertNotSame(dialog, WechatDownloadDialog.getInstance(host));
    }

    /** The preset list's config app: the main screen downloads it with ApkDownloadManager into the engine. */
    @Test
    public void mainScreenInstallsThePresetConfigApp() throws Exception {
        String zmpz = "com.wxmyds.xmy.zmpz";
        // The config app is registered in the backend's preset list, pointing at its served APK.
        backend.addApp(1, "配置", zmpz, backend.putFile("zmpz.apk", testApk("zmpz")), 0);
        File wechat = new File(app.getCacheDir(), "wx.apk"); // WeChat in the engine: its download stays out of the dialog
        Files.write(wechat.toPath(), testApk("wechat"));
        AppInfo info = new AppInfo();
        info.packageName = WX;
        info.path = wechat.getPath();
        // WeChat is installed straight into the engine first, so the main screen's list only needs
        // to download the config app.
        assertEquals(0, new ApkInstaller(app).addVirtualApp(new AppInfoLite(info)).status);
        Robolectric.buildActivity(WxMainActivity.class).setup();
        // getInstance gives the dialog whose hint is polled below.
        WechatDownloadDialog dialog = WechatDownloadDialog.getInstance(host);
        await("config app installed", () -> VirtualCore.get().isPackageLaunchable(zmpz));
        await("install shown", () -> "组件安装成功!".equals(hint(dialog)));
        Thread.sleep(300); // the list's check after the install downloads nothing more
        shadowOf(Looper.getMainLooper()).idle();
        // The config APK must be requested exactly once, so the check that runs after the install
        // did not download it again.
        assertEquals(1, Collections.frequency(backend.getRequests(), "/files/zmpz.apk"));
    }

    /** A config app whose file is no APK, as the main screen hands it on: the dialog tells of the failed install. */
    @Test
    public void aConfigAppThatIsNoApkShowsAFailedInstall() {
        WechatDownloadDialog.showDialog(host);
        // The download is handed straight to the manager, as the main screen would hand it on; the
        // dialog is shown first so the failure lands in its hint.
        ApkDownloadManager.getInstance().setDownloadInfo(ApkDownloads.createApkDownload(
                backend.putFile("broken-config.apk", "no apk".getBytes()), "配置", "com.example.broken", null));
        await("failed install shown", () -> "安装失败,请重试!".equals(hint(WechatDownloadDialog.getInstance(host))));
    }
}
