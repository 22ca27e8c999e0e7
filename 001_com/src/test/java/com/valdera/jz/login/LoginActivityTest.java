/*
 * Drives the login screen under Robolectric against a local backend, whose logged request paths,
 * issued SMS codes and per-account VIP records the tests read and set. Each test opens the screen
 * the way one of its entries does, fills the number and code fields, clicks, then polls with
 * Backend.await until an async result shows: a toast text, the screen finishing, or an EventBus
 * event that the subscriber methods collect into the events list. setUp drops any phone user,
 * registers for events and completes a device login, so each test starts with a device user in
 * place. tearDown unregisters and puts back the five-minute code life that the expired-code test
 * shortens.
 */
package com.valdera.jz.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.ddymy.my.wxapi.WXPayEntryActivity;
import com.valdera.R;
import com.valdera.data.database.AppDatabase;
import com.valdera.data.xandroid.bean.PreSetData;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.App;
import com.valdera.jz.event.BindEvent;
import com.valdera.jz.event.EmptyEvent;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.SplashActivity;
import com.valdera.jz.ui.dialog.BindVipDialog;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.settings.AppConstants;
import backend.BackendServer;

/** Phone login from its entries, with the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Fetched again in every setUp. Tests take request counts before and after an action rather
     * than expecting absolute numbers, because earlier calls such as the device login and code
     * sending are logged too.
     */
    private BackendServer backend;
    /**
     * Events are kept in posting order and tests read index 0, so the first event posted after
     * registration is the one checked. JUnit builds a new test instance per method, so the list
     * starts empty in each test.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onBind(BindEvent event) {
        events.add(event);
    }

    @Subscribe
    public void onEmpty(EmptyEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        backend = Backend.get();
        // UserManager is a singleton that outlives each test instance, so a phone user kept by an
        // earlier test is cleared here.
        UserManager.INSTANCE.setPhoneVIp(null);
        EventBus.getDefault().register(this);
        deviceLogin();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // 5 * 60 * 1000 = 300000 ms. This undoes the -1 that wrongAndExpiredCodesAreRefused sets,
        // so later tests get codes that stay valid.
        backend.setSmsCodeLifeMillis(5 * 60 * 1000L);
    }

    private static void deviceLogin() {
        // A one-element array lets the callback lambda store a result that the polling predicate
        // reads. Only a non-null user sets it to true, so a null callback leaves the wait polling.
        final boolean[] done = {false};
        UserManager.INSTANCE.loginUser(user -> done[0] = user != null);
        Backend.await("device login", () -> done[0]);
    }

    /** The screen as an entry opens it. */
    private static LoginActivity open(boolean isBind) {
        // Bind path: show BindVipDialog and click its confirm view. Either path must start
        // LoginActivity through the application context, which the next two lines check.
        if (isBind) {
            BindVipDialog.showDialog(App.getApp());
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        } else {
            LoginActivity.toLoginActivity(App.getApp());
        }
        Intent intent = shadowOf(App.getApp()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Building from the captured intent gives the screen the extras its entry set. setup()
        // runs create, start and resume before the test touches views.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    private static void type(LoginActivity screen, String phone, String code) {
        ((TextView) screen.findViewById(R.id.accout)).setText(phone);
        ((TextView) screen.findViewById(R.id.password)).setText(code);
    }

    /**
     * The code field is cleared first. The wait ends on the send-success toast, and callers then
     * read the issued code with backend.getSmsCode.
     */
    private void sendCode(LoginActivity screen, String phone) {
        type(screen, phone, "");
        screen.findViewById(R.id.text_phone_login_send).performClick();
        Backend.await("code sent", () -> "验证码发送成功".equals(toast()));
    }

    /**
     * Ticks the agreement box before clicking. Left unticked, the screen shows a toast and sends
     * no login request, as codeLoginKeepsPhoneUserAndOpensPayPage checks.
     */
    private static void login(LoginActivity screen, String phone, String code) {
        type(screen, phone, code);
        ((CheckBox) screen.findViewById(R.id.cbox_main_user)).setChecked(true);
        screen.findViewById(R.id.login_btn).performClick();
    }

    /**
     * Counts exact matches of the path in the server's log.
     */
    private int calls(String path) {
        return Collections.frequency(backend.getRequests(), path);
    }

    /** The text of the latest toast (utilcode puts it in a view of its own). */
    private static String toast() {
        // The latest toast may be absent, may have a TextView as its view, or may have a layout
        // holding android.R.id.message. When no custom view is set, the shadow's recorded text is
        // returned, which may be null.
        Toast toast = ShadowToast.getLatestToast();
        View view = toast == null ? null : toast.getView();
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view != null) {
            TextView text = view.findViewById(android.R.id.message);
            return text == null ? null : text.getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    private static void awaitToast(String text) {
        // Compares text only: the wait ends as soon as the latest toast carries this text.
        Backend.await(text, () -> text.equals(toast()));
    }

    /**
     * VIP seconds are isVip * 86400, so isVip 1 gives 86400 (one day) and 0 gives 0. trialEnd is
     * passed through as epoch seconds.
     */
    private static Map<String, Object> vip(int isVip, long trialEnd) {
        Map<String, Object> vip = new HashMap<>();
        vip.put("IsVip", isVip);
        vip.put("VIPExpireTimeSecond", isVip * 86400);
        vip.put("TrialExpireTimeSecond", trialEnd);
        return vip;
    }

    /** The number rule: a bad number sends nothing; a good one gets a code and a 60 s countdown. */
    @Test
    public void getCodeChecksNumberSendsAndCountsDown() {
        LoginActivity screen = open(false);
        TextView send = screen.findViewById(R.id.text_phone_login_send);
        // Baseline count, so the check below only needs the number to stay the same.
        int sent = calls("/api/VerifyCode/SendSMSVerifyCode");
        type(screen, "2380000000", "");
        send.performClick();
        assertEquals("请输入正确的手机号", toast());
        // The refused number produced a toast and no new send request.
        assertEquals(sent, calls("/api/VerifyCode/SendSMSVerifyCode"));

        sendCode(screen, "13900000001");
        // The server issued a six-character code for the accepted number.
        assertEquals(6, backend.getSmsCode("13900000001").length());
        assertEquals("已发送(60)", send.getText().toString());
        // Advancing the main looper 61 s passes the 60-second countdown by one second, after which
        // the button text resets and the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isEnabled());
    }

    /** The agreement rule: unticked sends nothing; a user without VIP is kept and sent to pay. */
    @Test
    public void codeLoginKeepsPhoneUserAndOpensPayPage() {
        LoginActivity screen = open(false);
        sendCode(screen, "13900000002");
        int logins = calls("/api/User/Login");
        type(screen, "13900000002", backend.getSmsCode("13900000002"));
        // Clicked with the correct code but without ticking the box, which the screen starts with
        // unticked.
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("请阅读隐私政策，和用户协议", toast());
        assertEquals(logins, calls("/api/User/Login"));

        TextView policy = screen.findViewById(R.id.tv_privacy_policy_content);
        Spanned text = (Spanned) policy.getText();
        // Finds the ClickableSpan covering the first character of the bracketed policy title and
        // calls its onClick directly, because performClick on the TextView does not target a
        // single span.
        text.getSpans(text.toString().indexOf("《隐私政策》"), text.toString().indexOf("《隐私政策》") + 1, ClickableSpan.class)[0].onClick(policy);
        assertEquals("隐私政策", shadowOf(screen).getNextStartedActivity().getStringExtra("title"));

        // The code issued above is still valid within the five-minute life. login ticks the box
        // this time.
        login(screen, "13900000002", backend.getSmsCode("13900000002"));
        // The screen finishing marks a completed login.
        Backend.await("login", screen::isFinishing);
        assertTrue(UserManager.INSTANCE.isPhoneLogin());
        // The login is stored in the "nrzs" preferences: ISLOGIN becomes 1 and LOGIN_AC the
        // number.
        assertEquals(1, SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 0));
        assertEquals("13900000002", SpUtils.getSharePreString(App.getApp(), "nrzs", AppConstants.LOGIN_AC, ""));
        // No VIP record was put for this number, so the login goes on to WXPayEntryActivity.
        assertEquals(WXPayEntryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    /** A trial user: goes back with EmptyEvent, not to the pay page. */
    @Test
    public void trialUserGoesBackWithEmptyEvent() {
        // IsVip 0 with a trial ending 3600 s (one hour) after now, in epoch seconds.
        backend.putVipInfo("13900000003", vip(0, System.currentTimeMillis() / 1000 + 3600));
        LoginActivity screen = open(false);
        sendCode(screen, "13900000003");
        login(screen, "13900000003", backend.getSmsCode("13900000003"));
        Backend.await("login", screen::isFinishing);
        assertTrue(UserManager.INSTANCE.isTryVip());
        assertTrue(events.get(0) instanceof EmptyEvent);
        // A trial user gets EmptyEvent and no activity is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /** The code rules: a wrong code, then an expired one; the server's text shows, nothing is kept. */
    @Test
    public void wrongAndExpiredCodesAreRefused() {
        // A negative life makes each code expire as soon as it is issued.
        backend.setSmsCodeLifeMillis(-1);
        LoginActivity screen = open(false);
        sendCode(screen, "13900000004");
        String code = backend.getSmsCode("13900000004");
        // Picks a code that surely differs from the issued one: 111111 when the issued code is
        // 000000, else 000000. The server answers with its wrong-code message even though the code
        // has expired.
        login(screen, "13900000004", code.equals("000000") ? "111111" : "000000");
        awaitToast("验证码错误");
        // The correct but expired code gets the expiry message.
        login(screen, "13900000004", code);
        awaitToast("验证码已过期，请重新获取");
        assertFalse(screen.isFinishing());
        assertFalse(UserManager.INSTANCE.isPhoneLogin());
        // Both refusals leave the screen open, keep no phone user and leave ISLOGIN at its default
        // of 0.
        assertEquals(0, SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 0));
    }

    /** From BindVipDialog, the login moves the device's VIP to the phone user. */
    @Test
    public void bindMovesDeviceVipToPhoneUser() {
        // The VIP record is keyed by the device id. Logging the device in again makes UserManager
        // load it.
        backend.putVipInfo(UserManager.INSTANCE.getUserInfo().DeviceId, vip(1, 0));
        deviceLogin();
        assertTrue(UserManager.INSTANCE.isDeviceVip());
        // Opened through the bind dialog, so a successful login posts BindEvent.
        LoginActivity screen = open(true);
        sendCode(screen, "13900000005");
        login(screen, "13900000005", backend.getSmsCode("13900000005"));
        Backend.await("bind", () -> !events.isEmpty());
        assertTrue(((BindEvent) events.get(0)).isBind());
        assertTrue(UserManager.INSTANCE.isPhoneLogin() && UserManager.INSTANCE.isRealVip());
        deviceLogin();
        // A fresh device login no longer reports IsVip 1 for the device, so the VIP was moved, not
        // copied.
        assertFalse(UserManager.INSTANCE.getUserInfo().VipInfo.IsVip == 1);
    }

    /** Without server login the number and password are checked against the preset users. */
    @Test
    public void offlineLoginChecksPresetUsers() throws Exception {
        PreSetData user = new PreSetData();
        user.setUsername("13900000006");
        user.setPassword("pw6");
        // The insert runs on a background executor, and get() blocks until it ends, so the preset
        // row exists before the screen opens.
        Executors.newSingleThreadExecutor().submit(() -> AppDatabase.getInstance().getPreSetDataDao().insertInfo(user)).get();
        // With this property false, login checks against the preset rows instead of calling the
        // server. It is cleared in finally so later tests are not affected.
        System.setProperty("app.login.server", "false");
        int logins = calls("/api/User/Login");
        try {
            LoginActivity screen = open(false);
            // pw5 does not match the stored pw6, so the wrong-password toast must show.
            login(screen, "13900000006", "pw5");
            awaitToast("密码不正确");
            login(screen, "13900000006", "pw6");
            Backend.await("login", screen::isFinishing);
            assertEquals(WXPayEntryActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            // The offline path made no login request.
            assertEquals(logins, calls("/api/User/Login"));
        } finally {
            System.clearProperty("app.login.server");
        }
    }

    /** The next start logs the phone user in again with what the login kept. */
    @Test
    public void nextStartKeepsPhoneUserLoggedIn() {
        LoginActivity screen = open(false);
        sendCode(screen, "13900000007");
        login(screen, "13900000007", backend.getSmsCode("13900000007"));
        Backend.await("login", screen::isFinishing);
        UserManager.INSTANCE.setPhoneVIp(null); // a new process remembers only the preferences

        // The is_frist_policy preference is set to false before the splash starts. The test then
        // waits for the splash to finish its start path.
        SpUtils.putSharePreBoolean(App.getApp(), "is_frist_policy", false);
        // The launch intent resolves the package's launcher activity, as a real start would.
        Intent launch = App.getApp().getPackageManager().getLaunchIntentForPackage(App.getApp().getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        Backend.await("start", splash::isFinishing);
        // The phone login was restored from the preferences kept by the earlier login.
        assertTrue(UserManager.INSTANCE.isPhoneLogin());
        assertEquals(1, SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 0));
    }
}
