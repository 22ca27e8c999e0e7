/*
 * Logs a phone user in against the local backend and checks the heartbeat loop that calls it each
 * second. setUp sets the server's beat interval to one second, completes a device login, asks for
 * an SMS code over plain HTTP, and sends the phone login through VipRepository with the issued
 * code. The result is installed as the phone user. Tests count "/api/EngineHeartBeat/Index"
 * entries in the server's log. A stop is checked by reading the count, sleeping 1.5 s (more than
 * one interval) and expecting no change. tearDown destroys the HeartbeatManager singleton.
 */
package com.valdera.jz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.valdera.R;
import com.valdera.data.manager.interval.HeartbeatManager;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.XUserInfo;
import com.valdera.data.xandroid.bean.request.PhoneLoadRequest;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.data.xandroid.repository.VipRepository;
import com.valdera.jz.App;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.libcommon.util.SpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import app.settings.AppConstants;
import backend.BackendServer;
import callback.ResultCallback;

/** The heartbeat of a phone user on the main screen, beating each second, with the backend stand-in running. */
@RunWith(RobolectricTestRunner.class)
public class HeartbeatTest {

    /**
     * Static, so it survives the per-test instances. Each setUp builds a new number, 13900000200
     * first, then 13900000201, so accounts do not carry state between tests.
     */
    private static int users;
    private BackendServer backend;
    private String phone;

    @Before
    public void setUp() throws Exception {
        backend = Backend.get();
        backend.setHeartBeatSeconds(1);
        // One-element arrays let the callbacks store results that the await predicates read.
        XUserInfo[] user = new XUserInfo[1];
        UserManager.INSTANCE.loginUser(u -> user[0] = u);
        Backend.await("device login", () -> user[0] != null);
        phone = "1390000020" + users++;
        // The code request goes straight to the server over HTTP, skipping the app's screens.
        http("/api/VerifyCode/SendSMSVerifyCode?MobilePhone=" + phone);
        PhoneLoadRequest request = new PhoneLoadRequest();
        request.Token = UserManager.INSTANCE.getToken();
        request.MobilePhone = phone;
        request.ValidateCode = backend.getSmsCode(phone);
        PhoneLoadInfo[] info = new PhoneLoadInfo[1];
        VipRepository.sendPhoneLoad(new ResultCallback<PhoneLoadInfo>() {
            @Override
            public void onSuccess(PhoneLoadInfo phoneLoadInfo) {
                info[0] = phoneLoadInfo;
            }

            @Override
            public void onError(String msg) {
            }
        }, request);
        Backend.await("phone login", () -> info[0] != null);
        UserManager.INSTANCE.setPhoneVIp(info[0]);
        // Both the phone info and ISLOGIN 1 are set, marking a logged-in phone user.
        SpUtils.putSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, 1);
    }

    @After
    public void tearDown() {
        HeartbeatManager.INSTANCE.destory();
    }

    /**
     * Sends a GET and requires status 200 before disconnecting.
     */
    private void http(String pathAndQuery) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(backend.getBaseUrl() + pathAndQuery).openConnection();
        assertEquals(200, connection.getResponseCode());
        connection.disconnect();
    }

    private long beats() {
        // Counts beats across the whole log, including beats from earlier tests. Callers therefore
        // only compare counts taken within one test.
        return backend.getRequests().stream().filter("/api/EngineHeartBeat/Index"::equals).count();
    }

    /** The trial time the server gives after the login reaches the app with a beat. */
    @Test
    public void beatRefreshesVipTimes() {
        // One hour ahead in epoch seconds. It is stored only after the login, so only a later beat
        // can bring it to the app.
        long trialEnd = System.currentTimeMillis() / 1000 + 3600;
        Map<String, Object> vip = new LinkedHashMap<>();
        vip.put("IsVip", 0);
        vip.put("TrialExpireTimeSecond", trialEnd);
        backend.putVipInfo(phone, vip);
        assertFalse(UserManager.INSTANCE.isTryVip());
        Robolectric.buildActivity(WxMainActivity.class).setup();
        // Waits until the app holds exactly this trial end, then checks that it counts as a trial.
        Backend.await("trial time refreshed", () -> UserManager.INSTANCE.getTrialExpireTime() == trialEnd);
        assertTrue(UserManager.INSTANCE.isTryVip());
    }

    /** A later login of the account on another device ends this session once the user confirms. */
    @Test
    public void loginFromSecondDeviceEndsThisSession() throws Exception {
        Robolectric.buildActivity(WxMainActivity.class).setup();
        // A second device, with an id built from the number, logs in, gets a new code and logs the
        // same number in with its own token.
        http("/api/Device/Login?DeviceId=second-" + phone);
        http("/api/VerifyCode/SendSMSVerifyCode?MobilePhone=" + phone);
        http("/api/User/Login?Token=" + backend.getTokenOfDevice("second-" + phone) + "&MobilePhone=" + phone
                + "&ValidateCode=" + backend.getSmsCode(phone));
        // Waits until a dialog is showing that holds the tv_sure view.
        Backend.await("kick-out dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The rendered dialog text must contain the confirm label.
        assertTrue(Backend.printScreen("挤下线弹窗", dialog.getWindow().getDecorView()).contains("确定"));
        dialog.findViewById(R.id.tv_sure).performClick();
        assertFalse(UserManager.INSTANCE.isPhoneLogin());
        // The default is -1 here, so a missing key fails instead of passing as 0.
        assertEquals(0, SpUtils.getSharePreInt(App.getApp(), "nrzs", AppConstants.ISLOGIN, -1));
        long beats = beats();
        Thread.sleep(1500);
        assertEquals(beats, beats());
    }

    /** A second start replaces the running heartbeat, so one stop ends the beats. */
    @Test
    public void aSecondStartReplacesTheRunningBeat() throws Exception {
        HeartbeatManager.INSTANCE.startHeart(1);
        HeartbeatManager.INSTANCE.startHeart(1);
        HeartbeatManager.INSTANCE.stopHeart();
        // The 200 ms pause lets any beat already in flight land before the baseline is taken.
        Thread.sleep(200);
        long beats = beats();
        Thread.sleep(1500);
        assertEquals(beats, beats());
    }

    /** The beats stop when the main screen goes. */
    @Test
    public void beatsStopWithTheMainScreen() throws Exception {
        long before = beats();
        ActivityController<WxMainActivity> main = Robolectric.buildActivity(WxMainActivity.class).setup();
        // Two beats after the baseline show the main screen started the loop.
        Backend.await("two beats", () -> beats() >= before + 2);
        main.destroy();
        // Any beat in flight lands within this pause before the count is taken. The count must
        // then stay the same for 1.5 s.
        Thread.sleep(200);
        long beats = beats();
        Thread.sleep(1500);
        assertEquals(beats, beats());
    }
}
