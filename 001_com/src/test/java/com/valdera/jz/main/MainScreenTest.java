/*
 * Robolectric tests that drive WxMainActivity against the local BackendServer, after setUp has
 * logged in a device user. Each test opens a fresh activity with start(), then acts on its views
 * or on its WxMainViewModel. It then waits with Backend.await for the effect to show up: an app
 * installed into VirtualCore, an update or policy dialog shown, or the key file written. asked()
 * counts logged requests for one path, and tests compare the count before and after an action
 * rather than checking absolute values.
 */
package com.valdera.jz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.elrozo.virtual.client.core.VirtualCore;
import com.valdera.R;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.bean.AppInfo;
import com.valdera.jz.bean.AppInfoLite;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.AppListActivity;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.jz.ui.activity.model.WxMainViewModel;
import com.valdera.jz.ui.dialog.UpdateDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.info.FileDirs;
import backend.BackendServer;

/** The main screen with the backend stand-in running, for a device user just logged in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Handle to the shared server, fetched in setUp; tests add versions and files to it and read
     * its request log.
     */
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        // Clears any phone login so the tests run as a device-only user.
        UserManager.INSTANCE.setPhoneVIp(null);
        // Removes com.tencent.mm from the engine so the install test starts with the package
        // absent.
        VirtualCore.get().uninstallPackage("com.tencent.mm");
        // loginUser answers through a callback, so a one-element array carries the user out of the
        // lambda; Backend.await polls until it is set.
        XUserInfo[] user = new XUserInfo[1];
        UserManager.INSTANCE.loginUser(u -> user[0] = u);
        Backend.await("device login", () -> user[0] != null);
    }

    private static WxMainActivity start() {
        // setup() runs the activity through create, start and resume, so its startup work (update
        // check, policy check, key download) has begun when this returns.
        return Robolectric.buildActivity(WxMainActivity.class).setup().get();
    }

    private static WxMainViewModel model(WxMainActivity main) {
        // The provider is scoped to the given activity, so each activity from start() gets its own
        // WxMainViewModel; the key test relies on this for its second model to start without any
        // value cached in memory.
        return ViewModelProviders.of(main).get(WxMainViewModel.class);
    }

    private long asked(String path) {
        // Counts only exact matches of the path, so a request for another path or with a query
        // string is not counted.
        return backend.getRequests().stream().filter(path::equals).count();
    }

    /** The app picker opens from its entry, and the apps it returns go into the engine. */
    @Test
    public void pickedAppsAreInstalledIntoTheEngine() throws Exception {
        WxMainActivity main = start();
        main.findViewById(R.id.btn_main_add_app).performClick();
        // The add button must start an activity for a result; the intent is kept so receiveResult
        // can answer that same request.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(AppListActivity.class.getName(), picker.getComponent().getClassName());

        File apk = new File(main.getCacheDir(), "picked.apk");
        try (InputStream in = getClass().getResourceAsStream("/apk/wechat.apk")) {
            // REPLACE_EXISTING lets the copy overwrite a file left in the cache by an earlier
            // test.
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        AppInfo app = new AppInfo();
        app.packageName = "com.tencent.mm";
        app.path = apk.getPath();
        ArrayList<AppInfoLite> chosen = new ArrayList<>();
        chosen.add(new AppInfoLite(app));
        // The list goes back under the extra key "va.extra.APP_INFO_LIST" with RESULT_OK, the way
        // AppListActivity's answer would arrive.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("va.extra.APP_INFO_LIST", chosen));
        Backend.await("installed", () -> VirtualCore.get().isAppInstalled("com.tencent.mm"));
    }

    /**
     * Builds one version record with the field names the server returns; for example version(1328,
     * 1) gives VersionNum "2.0.1328" and Version "V2.0.1328", with update type 1 and an empty
     * InstallUrl.
     */
    private static Map<String, Object> version(int code, int updateType) {
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("VersionCode", code);
        version.put("VersionNum", "2.0." + code);
        version.put("Version", "V2.0." + code);
        version.put("UpdateContent", "修复问题");
        version.put("FileSize", 2048);
        version.put("UpdateType", updateType);
        version.put("InstallUrl", "");
        return version;
    }

    /** The same version shows nothing; a newer forced one shows the update dialog, without a close. */
    @Test
    public void onlyNewerVersionShowsUpdateDialog() throws Exception {
        int own = 1327; // the manifest's versionCode
        // A version equal to the app's own, with update type 0, must not raise the dialog.
        backend.addVersion(version(own, 0));
        long before = asked("/api/VersionUpdate/Index");
        start();
        // The request count rising shows that the update check has reached the server. Only then
        // can a missing dialog be taken as a real answer.
        Backend.await("update check", () -> asked("/api/VersionUpdate/Index") > before);
        // The wait plus idling the main looper lets any dialog posted from the response show
        // before the negative check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateDialog);

        backend.addVersion(version(own + 1, 1));
        start();
        Backend.await("update dialog", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // printScreen returns the dialog's text, which must show the newer version label, e.g.
        // "V2.0.1328".
        assertTrue(Backend.printScreen("更新弹窗", dialog.getWindow().getDecorView()).contains("V2.0." + (own + 1)));
        // With update type 1 the close icon is GONE, so the user cannot dismiss the dialog.
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_update_close).getVisibility());
    }

    /** A policy version other than the one agreed asks again; agreeing records it. */
    @Test
    public void changedPolicyVersionAsksAgain() {
        // A stored agreed version of 0 differs from the app's current one, so opening the screen
        // has to ask again.
        SPUtils.getInstance().put("privacy_policy_version", 0);
        start();
        // The latest dialog could be another popup, so the wait also needs the agree button to be
        // present.
        Backend.await("policy dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_policy_agree) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_policy_agree).performClick();
        assertFalse(dialog.isShowing());
        // Agreeing must store the current version, so the change check reads false afterwards.
        assertFalse(UserManager.INSTANCE.isPrivacyPolicyVersionChanged());
    }

    /** The key file is downloaded once, kept and reused by the next screen. */
    @Test
    public void beautyKeyDownloadedOnceAndReused() throws Exception {
        byte[] key = "key-bytes".getBytes("UTF-8");
        backend.putFile("xnkj.key", key);
        long before = asked("/files/xnkj.key");
        WxMainViewModel first = model(start());
        // A key LiveData value of 0 marks a successful download.
        Backend.await("key ok", () -> Integer.valueOf(0).equals(first.getKeyLiveData().getValue()));
        // The bytes written to FileDirs.XNKJ_KEY_FILE must match what the server sent.
        assertTrue(java.util.Arrays.equals(key, Files.readAllBytes(new File(FileDirs.XNKJ_KEY_FILE).toPath())));
        WxMainViewModel second = model(start());
        // The second screen reports the saved file's path instead of fetching it again.
        Backend.await("key reused", () -> FileDirs.XNKJ_KEY_FILE.equals(second.getPathLiveData().getValue()));
        // Both screens together add exactly one request for the key file.
        assertEquals(before + 1, asked("/files/xnkj.key"));
    }
}
