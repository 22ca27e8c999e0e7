/*
 * Exercises the user centre, the trial-expired overlay, sign-out and account deletion under
 * Robolectric against a local backend. setUp puts a device user in place with no phone login and
 * no VIP. setVip writes the device's VIP record on the server and calls updateUserInfo, counting
 * UserInfoEvent posts so that it returns only after the app has refreshed. Tests open screens from
 * the intents their entries start, click views, and check the next started intent, visible texts,
 * preferences, broadcasts and the window manager's views. phoneUser fakes a phone login by setting
 * UserManager's phone info and the ISLOGIN and LOGIN_AC preferences.
 */
package com.valdera.jz.login;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.blankj.utilcode.util.SPUtils;
import com.elrozo.virtual.client.ipc.VActivityManager;
import com.evvario.permission.SetLimitActivity;
import com.valdera.R;
import com.valdera.data.event.AppEvents;
import com.valdera.data.manager.interval.HeartbeatManager;
import com.valdera.data.xandroid.bean.*;
import com.valdera.data.xandroid.bean.request.*;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.VipRepository;
import com.valdera.jz.App;
import com.valdera.jz.event.BindEvent;
import com.valdera.jz.manager.CallManager;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.jz.ui.dialog.BindVipDialog;
import com.valdera.jz.widgets.TrialExpiresView;
import com.valdera.libcommon.util.SpUtils;

import org.greenrobot.eventbus.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.*;

import app.settings.AppConstants;
import backend.BackendServer;
import callback.*;

/** The user centre and the trial-expired popup, with the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private final BackendServer backend = Backend.get();
    /**
     * Taken once per test instance in epoch seconds, so every expected date and trial time in a
     * test derives from the same instant.
     */
    private final long now = System.currentTimeMillis() / 1000;
    /**
     * Set by the device login callback in setUp. It keys the VIP records that setVip writes.
     */
    private String device;
    /**
     * Counts UserInfoEvent posts. setVip waits for it to pass the value it read before asking for
     * a refresh.
     */
    private int refreshes;

    @Subscribe
    public void onInfo(AppEvents.UserInfoEvent event) {
        refreshes++;
    }

    @Before
    public void setUp() {
        UserManager.INSTANCE.setPhoneVIp(null);
        SpUtils.putSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 0);
        UserManager.INSTANCE.loginUser(u -> device = u.DeviceId);
        Backend.await("device login", () -> device != null);
        EventBus.getDefault().register(this);
        // All zeros: no VIP, no trial. The call also waits for the refresh, so each test starts
        // with the app holding that state.
        setVip(0, 0, 0, 0, 0);
        CallManager.getInstance().removecall();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // A test may leave BindVipDialog showing. It is dismissed here through the dialog's static
        // method.
        BindVipDialog.dismissDialog();
    }

    /** The server's state for the device (SVIP: twice the VIP's seconds left), refreshed. */
    private void setVip(int isVip, int svip, int forever, long left, long trialEnd) {
        // Example: setVip(1, 1, 0, 3 * 86400, 0) stores 259200 VIP seconds and 518400 SVIP
        // seconds, which vipDisplayRules expects to show as an SVIP date six days out.
        // IsForeverSVip is forever * svip, so it is 1 only when both flags are 1.
        Map<String, Object> vip = new HashMap<>();
        vip.put("IsVip", isVip);
        vip.put("IsSVip", svip);
        vip.put("IsForeverVip", forever);
        vip.put("IsForeverSVip", forever * svip);
        vip.put("VIPExpireTimeSecond", left);
        vip.put("SVIPExpireTimeSecond", left * 2);
        vip.put("TrialExpireTimeSecond", trialEnd);
        backend.putVipInfo(device, vip);
        // The count is read before the update, so the wait needs an event posted after this call.
        int before = refreshes;
        UserManager.INSTANCE.updateUserInfo();
        Backend.await("refresh", () -> refreshes > before);
    }

    private static UserCenterActivity open() {
        UserCenterActivity.toUserCenterActivity(App.getApp());
        return Robolectric.buildActivity(UserCenterActivity.class, shadowOf(App.getApp()).getNextStartedActivity()).setup().get();
    }

    private static String text(View view) {
        // Returns null for a view that is not VISIBLE, so expected-text tables can use null for
        // hidden.
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : null;
    }

    /**
     * Returns null when the click starts no activity, for example when it opens a dialog instead.
     */
    private static Intent clicked(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    private static void phoneUser(PhoneLoadInfo info, String phone) {
        UserManager.INSTANCE.setPhoneVIp(info);
        SpUtils.putSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 1);
        SpUtils.putSharePreStr(App.getApp(), "nrzs", AppConstants.LOGIN_AC, phone);
    }

    /**
     * One holder for both callback interfaces. Success with no payload stores an empty string, so
     * a non-null value always means the call finished; failures store their message.
     */
    private static class Answer implements LogoutCallback, ResultCallback<PhoneLoadInfo> {
        Object value;

        public void success() {
            value = "";
        }

        public void fail(String msg) {
            value = msg;
        }

        public void onSuccess(PhoneLoadInfo info) {
            value = info;
        }

        public void onError(String msg) {
            value = msg;
        }
    }

    /**
     * The code goes into both ValidateCode and Password, and kept selects password login. The
     * result is the PhoneLoadInfo on success or the error message String.
     */
    private static Object phoneLogin(String phone, String code, boolean kept) {
        PhoneLoadRequest login = new PhoneLoadRequest();
        login.Token = UserManager.INSTANCE.getToken();
        login.MobilePhone = phone;
        login.ValidateCode = login.Password = code;
        login.IsPasswordLogin = kept;
        Answer answer = new Answer();
        VipRepository.sendPhoneLoad(answer, login);
        Backend.await("phone login", () -> answer.value != null);
        return answer.value;
    }

    private static List<View> popups() {
        // Views added through the window manager are read from its shadow. Only TrialExpiresView
        // instances are kept.
        List<View> views = new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(App.getApp().getSystemService(App.WINDOW_SERVICE))).getViews());
        views.removeIf(v -> !(v instanceof TrialExpiresView));
        return views;
    }

    /** The main screen's entry opens it; a phone user sees the masked number, a device user the id. */
    @Test
    public void mainScreenOpensCentreWithAccount() {
        // An empty PhoneLoadInfo is enough: the number shown comes from the stored LOGIN_AC.
        phoneUser(new PhoneLoadInfo(), "13911112222");
        WxMainActivity main = Robolectric.buildActivity(WxMainActivity.class).setup().get();
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class, clicked(main, R.id.btn_main_user)).setup().get();
        // The masked form keeps the first three and last four digits: 13911112222 shows as
        // 139****2222.
        assertEquals("账号: 139****2222", text(centre.findViewById(R.id.user_id)));
        // The property is set before BindEvent(false) is posted. The open centre then redraws with
        // the device id, and the property is cleared in finally.
        System.setProperty("app.login.server", "false");
        try {
            EventBus.getDefault().post(new BindEvent(false));
            assertEquals("ID: " + device, text(centre.findViewById(R.id.user_id)));
        } finally {
            System.clearProperty("app.login.server");
        }
    }

    /** Display rules: VIP/SVIP expiries are seconds left, the trial's an epoch time; refreshed on UserInfoEvent. */
    @Test
    public void vipDisplayRules() {
        UserCenterActivity centre = open();
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Each row holds isVip, svip, forever, VIP seconds left and trial end (epoch seconds). Row
        // 1's trial ended a day ago and shows as no VIP. Row 2's trial ends in two days and shows
        // as VIP with that date.
        long[][] states = {{0, 0, 0, 0, 0}, {0, 0, 0, 0, now - 86400}, {0, 0, 0, 0, now + 2 * 86400},
                {1, 0, 0, 3 * 86400, 0}, {1, 1, 0, 3 * 86400, 0}, {1, 1, 1, 0, 0}, {1, 0, 1, 0, 0}};
        // Row 4 shows now plus 6 days because setVip stores SVIP seconds as twice the 3 days
        // given.
        String[][] shown = { // expiry, renew (null: hidden), upgrade
                {"您还不是VIP", "开通VIP", null}, {"您还不是VIP", "开通VIP", null},
                {"VIP:  " + day.format((now + 2 * 86400) * 1000) + " 到期", "续费", "升级SVIP"},
                {"VIP:  " + day.format((now + 3 * 86400) * 1000) + " 到期", "续费", "升级SVIP"},
                {"SVIP:  " + day.format((now + 6 * 86400) * 1000) + " 到期", "续费", null},
                {"SVIP:  永久SVIP", null, null}, {"VIP:  永久VIP", null, "升级SVIP"}};
        // The same screen instance is reused for every row, so each check relies on the
        // UserInfoEvent refresh rather than a reopen.
        for (int i = 0; i < states.length; i++) {
            long[] s = states[i];
            setVip((int) s[0], (int) s[1], (int) s[2], s[3], s[4]);
            assertEquals("row " + i, Arrays.asList(shown[i]), Arrays.asList(text(centre.findViewById(R.id.time_data)),
                    text(centre.findViewById(R.id.xf_tv)), text(centre.findViewById(R.id.tv_svip_update))));
        }
    }

    /** Open VIP, renew and upgrade go to pay with their buy type; login goes to bind or login. */
    @Test
    public void renewUpgradeAndLoginEntries() {
        UserCenterActivity centre = open();
        // With no VIP, the renew view asks for BuyVIPType 0. The upgrade view, hidden in this
        // state, still starts a purchase with type 2 when clicked.
        assertEquals(0, clicked(centre, R.id.xf_tv).getIntExtra("BuyVIPType", -1));
        assertEquals(2, clicked(centre, R.id.tv_svip_update).getIntExtra("BuyVIPType", -1));
        // A device user without VIP is sent to LoginActivity from the login row.
        assertEquals(LoginActivity.class.getName(), clicked(centre, R.id.no_login_lay).getComponent().getClassName());
        setVip(1, 0, 0, 86400, 0);
        // The screen is opened again after the VIP change, and renew now asks for BuyVIPType 1.
        centre = open();
        assertEquals(1, clicked(centre, R.id.xf_tv).getIntExtra("BuyVIPType", -1));
        // For a device VIP the login row starts no activity and shows BindVipDialog instead.
        assertNull(clicked(centre, R.id.no_login_lay));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindVipDialog);
        assertFalse("the dialog's screen stays", centre.isFinishing());
    }

    /** Jobs 3-5: permissions, pages, the guide, WeChat share (refused: no WeChat) and the mirror switch. */
    @Test
    public void rowsOpenTheirPagesAndMirrorIsKept() {
        // The web_help preference is set before the screen opens.
        SpUtils.putSharePreStr(App.getApp(), "web_help", "http://127.0.0.1/faq");
        UserCenterActivity centre = open();
        assertEquals(SetLimitActivity.class.getName(), clicked(centre, R.id.qx_lay).getComponent().getClassName());
        List<String> titles = new ArrayList<>();
        // Each row starts a page, and the title extras are collected in click order.
        for (int row : new int[]{R.id.qusion_lay, R.id.contact_us, R.id.tv_user_agreement, R.id.tv_privacy_policy, R.id.tv_user_sdk_content}) {
            titles.add(clicked(centre, row).getStringExtra("title"));
        }
        assertEquals(Arrays.asList("常见问题", "联系我们", "软件协议", "隐私政策", "第三方sdk目录"), titles);
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, clicked(centre, R.id.new_user_lay)).setup().get();
        ViewGroup content = guide.findViewById(android.R.id.content);
        content.getChildAt(1).performClick(); // the guide overlay: two pages
        content.getChildAt(1).performClick();
        // After two clicks on the overlay only the activity's own layout remains.
        assertEquals(1, content.getChildCount());
        assertNull(clicked(centre, R.id.share_lay));
        // Sharing started no activity. The first ShareUtils log line reports that nothing was
        // sent.
        assertTrue(ShadowLog.getLogsForTag("ShareUtils").get(0).msg.endsWith("sent: false"));
        ((CheckBox) centre.findViewById(R.id.view_camera_mirror_switch)).setChecked(true);
        // The mirror setting is read back by a fresh screen instance, so it was stored, not just
        // held in the view.
        assertTrue(((CheckBox) open().findViewById(R.id.view_camera_mirror_switch)).isChecked());
    }

    /** A trial running out shows the popup; a button hides it, buy VIP asks for pay. */
    @Test
    public void trialExpiryShowsPopupUntilAButton() {
        // Overlay permission is granted so the popup can be added to the window manager.
        ShadowSettings.setCanDrawOverlays(true);
        // The watcher starts before setVip sets a trial ending 2 s after now.
        CallManager.getInstance().watchTrial();
        setVip(0, 0, 0, 0, System.currentTimeMillis() / 1000 + 2);
        assertTrue(popups().isEmpty());
        // Each poll advances the main looper 500 ms so the watcher's scheduled checks run. Polling
        // repeats until the popup is added.
        Backend.await("trial end", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return !popups().isEmpty();
        });
        popups().get(0).findViewById(R.id.float_trial_close).performClick();
        assertTrue(popups().isEmpty());
        // A trial that ended one second before now shows the popup right after the refresh, with
        // no wait.
        setVip(0, 0, 0, 0, now - 1); // a later trial, already over
        popups().get(0).findViewById(R.id.float_trial_byvip).performClick();
        assertTrue(popups().isEmpty());
        List<Intent> sent = shadowOf(App.getApp()).getBroadcastIntents();
        // The buy button sent a LINE_MY_OPERA broadcast with KEY_ACTION 1, the last broadcast
        // recorded.
        assertEquals("LINE_MY_OPERA", sent.get(sent.size() - 1).getAction());
        assertEquals(1, sent.get(sent.size() - 1).getIntExtra("KEY_ACTION", 0));
    }

    /** Sign-out ends the phone login, stops apps and heartbeat, removes the popup, logs the device in again. */
    @Test
    public void signOutEndsPhoneLoginAndLogsDeviceIn() throws InterruptedException {
        PhoneLoadInfo info = new PhoneLoadInfo();
        info.VipInfo = new XVipInfo();
        // The trial ended 100 s before now, so watching it shows the popup, which sign-out must
        // remove.
        info.VipInfo.TrialExpireTimeSecond = now - 100;
        phoneUser(info, "13911113333");
        ShadowSettings.setCanDrawOverlays(true);
        CallManager.getInstance().watchTrial();
        HeartbeatManager.INSTANCE.start(1);
        // beautyfirst starts false so the test can see sign-out set it to true.
        SPUtils.getInstance().put("beautyfirst", false);
        // Baselines for the kill count and for the request log, whose later slice must contain the
        // new device login.
        int kills = VActivityManager.get().getKillCount();
        int asked = backend.getRequests().size();

        UserCenterActivity centre = open();
        clicked(centre, R.id.user_loadout);
        assertFalse(UserManager.INSTANCE.isPhoneLogin());
        assertEquals(0, SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 1));
        assertTrue(SPUtils.getInstance().getBoolean("beautyfirst"));
        assertEquals(kills + 1, VActivityManager.get().getKillCount());
        assertTrue(popups().isEmpty());
        // Only requests logged after the baseline are searched, so the device login from setUp
        // does not count.
        Backend.await("device login", () -> backend.getRequests().subList(asked, backend.getRequests().size()).contains("/api/Device/Login"));
        assertTrue(backend.getPositions().contains("55"));
        // The 300 ms sleep lets background work post its results to the main looper, and idle then
        // runs them before the visibility check.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(centre.findViewById(R.id.user_id).isShown());
        // The count stays the same over 1.5 s, longer than the 1 s beat interval, so the heartbeat
        // stopped.
        int beats = Collections.frequency(backend.getRequests(), "/api/EngineHeartBeat/Index");
        Thread.sleep(1500);
        assertEquals(beats, Collections.frequency(backend.getRequests(), "/api/EngineHeartBeat/Index"));
    }

    /** Two confirmations (a back key starts over), then the account is gone: its kept code logs in no more. */
    @Test
    public void deleteAccountNeedsTwoConfirmations() {
        Answer sent = new Answer();
        PhoneSMStRequest sms = new PhoneSMStRequest();
        sms.MobilePhone = "13911114444";
        // Answer stores an empty string on success, which ends the wait below.
        VipRepository.sendPhoneYzm(sent, sms);
        Backend.await("code", () -> sent.value != null);
        String code = backend.getSmsCode("13911114444");
        // Logs in with the issued code through the code path, and the cast expects a
        // PhoneLoadInfo. The result becomes the phone user.
        phoneUser((PhoneLoadInfo) phoneLogin("13911114444", code, false), "13911114444");
        UserCenterActivity centre = open();
        centre.findViewById(R.id.user_logout).performClick();
        // The first confirmation is followed by cancel, standing in for a back key. Idling lets
        // the dialog close before the flow starts over.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_loaout_sure).performClick();
        ShadowDialog.getLatestDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        centre.findViewById(R.id.user_logout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_loaout_sure).performClick();
        // After a restart the first confirmation again shows only the hint, so the cancelled step
        // did not count.
        assertNotNull(text(dialog.findViewById(R.id.dialog_loaout_hint)));
        dialog.findViewById(R.id.dialog_loaout_sure).performClick();
        Backend.await("deleted", () -> !dialog.isShowing());
        assertFalse(UserManager.INSTANCE.isPhoneLogin());
        assertEquals(0, SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 1));
        // A password login with the kept code now fails with the server's error message.
        assertEquals("账号或密码错误", phoneLogin("13911114444", code, true));
    }
}
