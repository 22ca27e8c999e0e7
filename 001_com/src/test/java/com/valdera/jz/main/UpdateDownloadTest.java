/*
 * Runs the update dialog's download through FileDownloader against the local server. A real
 * FileDownloadService.SeparateProcessService is built and its binder registered, so the library's
 * bind reaches it inside the test. A version one above the app's own is registered, and
 * WxMainActivity is opened until its UpdateDialog shows. The first tap fails because update.apk is
 * not on the server yet, and the button switches to "重试". Once the file is added, a second tap
 * downloads it and must send an ACTION_VIEW install intent. The local await advances the main
 * looper's clock on each poll.
 */
package com.valdera.jz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.valdera.R;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.jz.ui.dialog.UpdateDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * The update dialog's download (FileDownloader); run in a JVM of its own (see the pom), as the
 * library's singletons keep the first test's service and files folder.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadTest {

    /** A failed update download offers retry; the retry downloads and hands the APK to the installer. */
    @Test
    public void failedUpdateDownloadOffersRetryThenInstalls() {
        BackendServer backend = Backend.get();
        App app = App.getApp();
        // Robolectric binds no services on its own; registering this binder under the service's
        // component makes bindService return it.
        FileDownloadService service = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                service.onBind(new Intent(app, FileDownloadService.SeparateProcessService.class)));
        // FileDownloader is set up only after the binding is registered, so its first connection
        // finds the service.
        FileDownloader.setup(app);
        UserManager.INSTANCE.setPhoneVIp(null);
        Object[] user = new Object[1];
        UserManager.INSTANCE.loginUser(u -> user[0] = u);
        Backend.await("device login", () -> user[0] != null);
        Map<String, Object> version = new LinkedHashMap<>();
        // One above the installed version code, so the app treats it as newer.
        version.put("VersionCode", AppUtils.getAppVersionCode() + 1);
        version.put("VersionNum", "2.1");
        version.put("Version", "V2.1");
        version.put("UpdateContent", "修复问题");
        version.put("FileSize", 4096);
        version.put("UpdateType", 0);
        // The URL points at a file not yet on the server, so the first download fails.
        version.put("InstallUrl", backend.fileUrl("update.apk"));
        backend.addVersion(version);

        Robolectric.buildActivity(WxMainActivity.class).setup();
        Backend.await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView sure = dialog.findViewById(R.id.tv_update_sure);
        sure.performClick();
        await("retry offered", () -> "重试".contentEquals(sure.getText()));

        // 4096 bytes, the same as the FileSize announced in the version record.
        backend.putFile("update.apk", new byte[4096]);
        sure.performClick();
        // peek leaves the intent in place; the next line then takes it off.
        await("installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file ends in "_" + VersionNum + "_" + VersionCode + ".apk"; with an app code
        // of 1327 that is "_2.1_1328.apk".
        assertTrue(install.getData().getPath().endsWith("_2.1_" + (AppUtils.getAppVersionCode() + 1) + ".apk"));
    }

    /** Backend.await with the main looper's clock running (FileDownloader posts delayed). */
    private static void await(String what, Backend.Condition condition) {
        Backend.await(what, () -> {
            // Each poll moves the main looper 20 ms forward, so the library's delayed posts run
            // before the condition is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.holds();
        });
    }
}
