package com.valdera.jz.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.elrozo.virtual.client.ipc.VActivityManager;
import com.valdera.R;
import com.valdera.data.database.AppDatabase;
import com.valdera.data.xandroid.bean.AppInfo;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.ui.activity.MyWebActivity;
import com.valdera.jz.ui.activity.SplashActivity;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.libcommon.util.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import app.settings.AppConstants;
import java.util.List;
import java.util.concurrent.Executors;

import backend.BackendServer;

/**
 * The start as a new user meets it, with the backend stand-in running: the policy dialog, the
 * device login and its lists, the retry on failure, the hand-over to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartUpTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        // Backend.get() also rebinds the download service and registers disk space for this test's
        // sandbox on every call, so it runs before each test even when the server is already up.
        backend = Backend.get();
    }

    /** Starts the manifest's launcher activity. */
    private SplashActivity startSplash() {
        // Taking the intent from the package manager checks the manifest's launcher entry as well
        // as the splash that is built from it.
        Intent launch = App.getApp().getPackageManager().getLaunchIntentForPackage(App.getApp().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so whatever the splash
        // shows in those callbacks is already there when this returns.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Backend.printScreen("启动页", controller.get().getWindow().getDecorView());
        return controller.get();
    }

    private static Dialog policyDialog() {
        // The latest dialog counts as the consent dialog only if it is showing and holds the agree
        // button; no dialog, or any other dialog, fails the assertion.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("policy dialog shown", dialog != null && dialog.isShowing()
                && dialog.findViewById(R.id.btn_policy_agree) != null);
        return dialog;
    }

    /** Waits for the splash to hand over to the main screen, which is then shown. */
    private static void awaitMainScreen(SplashActivity splash) {
        // The splash finishing marks the hand-over; Backend.await idles the main looper between
        // checks so the splash's posted work can run, and it fails after 10 s.
        Backend.await("main screen", splash::isFinishing);
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(WxMainActivity.class.getName(), intent.getComponent().getClassName());
        WxMainActivity main = Robolectric.buildActivity(WxMainActivity.class, intent).setup().get();
        Backend.printScreen("主界面", main.getWindow().getDecorView());
    }

    /** The stored apps of a type (Room reads off the main thread). */
    private static List<AppInfo> rows(int appType) {
        try {
            // The query runs on a new single-thread executor while get() blocks the test until it
            // returns; any failure, including an interrupt, becomes an IllegalStateException.
            return Executors.newSingleThreadExecutor().submit(
                    () -> AppDatabase.getInstance().getAppInfoDao().getWithAppType(appType)).get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void firstRunAgreeStoresConsentLogsInKeepsListsAndOpensMainScreen() {
        SplashActivity splash = startSplash();
        Dialog dialog = policyDialog();
        List<String> texts = Backend.printScreen("隐私政策弹窗", dialog.getWindow().getDecorView());
        assertTrue(texts.contains("同意"));

        // the privacy link opens the web screen with the page's title
        TextView content = dialog.findViewById(R.id.tv_policy_content);
        // The policy text must be a Spanned; the click span is looked up at the first character of
        // the 《隐私政策》 link, and calling onClick directly stands in for a tap.
        Spanned spanned = (Spanned) content.getText();
        int at = spanned.toString().indexOf("《隐私政策》");
        spanned.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(content);
        // The link is started from the splash, so its intent is read from the splash's shadow and
        // built into a real web screen to check the title it renders.
        Intent web = shadowOf(splash).getNextStartedActivity();
        MyWebActivity page = Robolectric.buildActivity(MyWebActivity.class, web).setup().get();
        assertTrue(Backend.printScreen("网页", page.getWindow().getDecorView()).contains("隐私政策"));

        // Agreeing closes the dialog and stores false under is_frist_policy, whose default of true
        // means consent is still to be asked.
        dialog.findViewById(R.id.btn_policy_agree).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(SpUtils.getSharePreBoolean(App.getApp(), "is_frist_policy", true));

        awaitMainScreen(splash);
        String token = UserManager.INSTANCE.getToken();
        assertTrue(token.length() > 0);
        assertEquals(token, backend.getTokenOfDevice(UserManager.INSTANCE.getUserInfo().DeviceId));
        assertTrue(backend.getPositions().contains("48"));
        // The lists are stored in the background, so the test waits until types 1, 3 and 2 each
        // hold the one app seeded in Backend.get(), where WeChat alone was added with auto install
        // set to 1.
        Backend.await("lists stored", () -> rows(1).size() == 1 && rows(3).size() == 1 && rows(2).size() == 1);
        assertEquals("com.tencent.mm", rows(1).get(0).getPackageName());
        assertEquals(1, rows(1).get(0).getIsAutoInstall());
        assertEquals(backend.getBaseUrl() + "/h5/faq.html", SpUtils.getSharePreString(App.getApp(), "web_help", ""));
        // the analytics SDK started after the consent: it shows no error toast
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast("SDK 初始化失败，请检查是否集成umeng-asms-1.2.X.aar库。"));
    }

    @Test
    public void consentGivenBeforeIsNotAskedAgain() {
        // With false stored before the launch the splash skips the consent step, so the latest
        // dialog is either none or one without the agree button.
        SpUtils.putSharePreBoolean(App.getApp(), "is_frist_policy", false);
        SplashActivity splash = startSplash();
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue(latest == null || latest.findViewById(R.id.btn_policy_agree) == null);
        awaitMainScreen(splash);
    }

    /** The phone user's re-login is refused by the backend: the start goes on as a device user. */
    @Test
    public void refusedPhoneReLoginFallsBackToDeviceUser() {
        SpUtils.putSharePreBoolean(App.getApp(), "is_frist_policy", false);
        // ISLOGIN 1 with an account number, plus an empty PhoneLoadInfo, makes the splash attempt
        // the phone re-login first.
        SpUtils.putSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 1);
        SpUtils.putSharePreStr(App.getApp(), "nrzs", AppConstants.LOGIN_AC, "13800000000");
        UserManager.INSTANCE.setPhoneVIp(new PhoneLoadInfo());
        awaitMainScreen(startSplash());
        // The re-login did reach /api/User/Login; once it is refused, ISLOGIN is reset to 0 and
        // the user stops being a phone login, while the device login still leads to the main
        // screen.
        assertTrue(backend.getRequests().contains("/api/User/Login"));
        assertEquals(0, SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, -1));
        assertFalse(UserManager.INSTANCE.isPhoneLogin());
    }

    /**
     * A type of its own lets the test catch exactly the exit it trapped and no other
     * SecurityException.
     */
    private static class ExitTrap extends SecurityException {
    }

    @Test
    public void disagreeEndsTheApp() {
        SplashActivity splash = startSplash();
        // The kill count is read before the click so the check below can require exactly one more
        // kill.
        int kills = VActivityManager.get().getKillCount();
        // While this manager is installed, System.exit throws ExitTrap instead of ending the JVM;
        // the empty checkPermission lets every other check pass, including the one
        // setSecurityManager(null) makes in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new ExitTrap();
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            policyDialog().findViewById(R.id.btn_policy_disagree).performClick();
            fail("the app should have exited");
        } catch (ExitTrap expected) {
            // System.exit was called
        } finally {
            // Removing the manager in finally lets later code exit normally even when the click
            // did not reach System.exit.
            System.setSecurityManager(null);
        }
        // The disagree path kills this process's pid and raises VActivityManager's kill count by
        // one, while the consent flag stays at its default of true.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(kills + 1, VActivityManager.get().getKillCount());
        assertTrue(SpUtils.getSharePreBoolean(App.getApp(), "is_frist_policy", true));
        assertFalse(backend.getRequests().isEmpty() && splash.isFinishing());
    }

    /** The failed start shows the retry dialog; after the fault is gone its button logs in. */
    private void failureShowsRetryThatLogsIn(Runnable fault, Runnable mend) {
        // Consent is stored first so the failure comes from the login and not from the consent
        // dialog.
        SpUtils.putSharePreBoolean(App.getApp(), "is_frist_policy", false);
        fault.run();
        SplashActivity splash = startSplash();
        // The retry dialog appears only after the failed request returns, so the test polls for it
        // rather than checking at once.
        Backend.await("retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络异常，请重试", shadowOf(dialog).getMessage().toString());
        // The splash must stay open while the retry dialog is up.
        assertFalse(splash.isFinishing());
        // The fault is undone before the click, so the login started by the positive button
        // succeeds and hands over to the main screen.
        mend.run();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitMainScreen(splash);
    }

    @Test
    public void unreachableBackendGivesRetryDialog() {
        // Stopping the server makes the backend unreachable; Backend.restart starts it again on
        // its old port, so the base URL the app holds still points at it.
        failureShowsRetryThatLogsIn(backend::stop, Backend::restart);
    }

    @Test
    public void forgedAnswerGivesRetryDialog() {
        // Signed with a foreign key, the answers arrive but fail the signature check, so the
        // converter returns null and the start counts as failed.
        failureShowsRetryThatLogsIn(() -> backend.setSignWithForeignKey(true),
                () -> backend.setSignWithForeignKey(false));
    }
}
