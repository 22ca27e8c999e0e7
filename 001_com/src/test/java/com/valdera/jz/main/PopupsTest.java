/*
 * Tests the popups that WxMainActivity raises from the server's ads and notice, and the
 * DialogManager queue that orders them. They also cover where AdDialog taps lead, the
 * LotteryCenterActivity list and the pages of WechatPromptDialog. DialogManager is one singleton
 * for all tests, so setUp and tearDown clear its private queue and current dialog through
 * reflection, and both also clear the server's popups. tearDown logs in again so the next test
 * starts with a device user. started() takes the next intent an activity launched and returns its
 * component class, or its action when the intent has no component.
 */
package com.valdera.jz.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ddymy.my.wxapi.WXPayEntryActivity;
import com.valdera.R;
import com.valdera.data.xandroid.bean.PhoneLoadInfo;
import com.valdera.data.xandroid.bean.XAdInfo;
import com.valdera.data.xandroid.manager.UserManager;
import com.valdera.jz.login.LoginActivity;
import com.valdera.jz.manager.dialog.DialogManager;
import com.valdera.jz.start.Backend;
import com.valdera.jz.ui.activity.LotteryCenterActivity;
import com.valdera.jz.ui.activity.WxMainActivity;
import com.valdera.jz.ui.dialog.AdDialog;
import com.valdera.jz.ui.dialog.AnnouncementDialog;
import com.valdera.jz.ui.dialog.NewUserDialog;
import com.valdera.jz.ui.dialog.WechatPromptDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import backend.BackendServer;

/** The popups the login answer calls for, through the queue, and the activity centre. */
@RunWith(RobolectricTestRunner.class)
public class PopupsTest {

    private BackendServer backend;

    @Before
    public void setUp() {
        backend = Backend.get();
        // Ads or notices left by another test would change the order of popups the main screen
        // gets.
        backend.clearPopups();
        UserManager.INSTANCE.setPhoneVIp(null);
        resetQueue();
    }

    @After
    public void tearDown() {
        backend.clearPopups();
        // Restores a logged-in device user after tests that changed the phone login.
        login();
        resetQueue();
    }

    /** Other tests' screens may leave a popup up in the one queue. */
    private static void resetQueue() {
        ((List<?>) ReflectionHelpers.getField(DialogManager.getInstance(), "queue")).clear();
        // The field names "queue" and "current" must match DialogManager's private fields, or
        // ReflectionHelpers fails here.
        ReflectionHelpers.setField(DialogManager.getInstance(), "current", null);
    }

    private static void login() {
        Object[] user = new Object[1];
        UserManager.INSTANCE.loginUser(u -> user[0] = u);
        Backend.await("device login", () -> user[0] != null);
    }

    private static WxMainActivity mainScreen() {
        // Logging in first means the login answer carries the ads and notice the test just added.
        login();
        return Robolectric.buildActivity(WxMainActivity.class).setup().get();
    }

    private static String started(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Explicit intents are identified by class name, implicit ones such as ACTION_VIEW by
        // action.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** New-user offer, pop ad, then notice, each shown only when the one before closes. */
    @Test
    public void popupsComeByPriorityEachAfterTheOneBeforeCloses() {
        // The third argument is the jump type, the same values the JumpType test checks: 2 opens
        // the URL with ACTION_VIEW and 1 goes to WXPayEntryActivity.
        backend.addAd(2, "弹窗", 2, "http://127.0.0.1/ad");
        backend.addAd(5, "新人", 1, "http://127.0.0.1/new");
        backend.setNotice(1, "今日公告", "http://127.0.0.1/notice");
        WxMainActivity main = mainScreen();
        Intent offer = shadowOf(main).getNextStartedActivity();
        // The new-user offer comes as the NewUserDialog activity, not as a Dialog, and the ad
        // dialog must not appear while it is up.
        assertEquals(NewUserDialog.class.getName(), offer.getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog() instanceof AdDialog);

        // Runs NewUserDialog itself with the offer intent. Closing and destroying it is what lets
        // the queue go on to the AdDialog.
        ActivityController<NewUserDialog> screen = Robolectric.buildActivity(NewUserDialog.class, offer).setup();
        screen.get().findViewById(R.id.iv_close_ad).performClick();
        screen.pause().stop().destroy();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof AdDialog && ad.isShowing());
        // Closing the ad releases the queue to show the notice.
        ad.findViewById(R.id.iv_close_ad).performClick();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice instanceof AnnouncementDialog && notice.isShowing());
        assertTrue(Backend.printScreen("公告", notice.getWindow().getDecorView()).contains("今日公告"));
        // A tap on the notice image both closes it and starts WXPayEntryActivity from the main
        // screen.
        notice.findViewById(R.id.ad_tw_img).performClick();
        assertFalse(notice.isShowing());
        assertEquals(WXPayEntryActivity.class.getName(), started(main));
    }

    /** An ad tap goes where its JumpType says (login for a user not logged in) and closes. */
    @Test
    public void eachJumpTypeGoesWhereItSaysAndCloses() {
        // A bare Activity hosts the dialogs, so only AdDialog's own routing is exercised.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Each row gives a jump type, a phone login or null, and the expected target; jump type 3
        // goes to LoginActivity without a phone login and to WXPayEntryActivity with one.
        Object[][] rows = {{1, null, WXPayEntryActivity.class.getName()}, {2, null, Intent.ACTION_VIEW},
                {3, null, LoginActivity.class.getName()}, {3, new PhoneLoadInfo(), WXPayEntryActivity.class.getName()}};
        for (Object[] row : rows) {
            UserManager.INSTANCE.setPhoneVIp((PhoneLoadInfo) row[1]);
            XAdInfo info = new XAdInfo();
            info.JumpType = (int) row[0];
            info.JumpUrl = "http://127.0.0.1/jump";
            AdDialog ad = new AdDialog(host, info);
            ad.show();
            ad.findViewById(R.id.iv_ad_image).performClick();
            assertFalse(ad.isShowing());
            // started() consumes the next intent, so each row checks only the launch caused by its
            // own tap.
            assertEquals(row[2], started(host));
        }
    }

    /** The activity centre lists the server's activity ads, each going where it says. */
    @Test
    public void activityCentreListsAndRoutes() {
        backend.addAd(0, "活动一", 1, "http://127.0.0.1/act1");
        backend.addAd(0, "活动二", 2, "http://127.0.0.1/act2");
        WxMainActivity main = mainScreen();
        main.findViewById(R.id.btn_main_lottery).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        LotteryCenterActivity centre = Robolectric.buildActivity(LotteryCenterActivity.class, intent).setup().get();
        RecyclerView list = centre.findViewById(R.id.lottery_list);
        // The RecyclerView creates no child views until it is measured and laid out; 720 by 1280
        // leaves room for both rows.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        assertEquals(2, list.getAdapter().getItemCount());
        // Child 1 is the second ad with jump type 2, so it opens the URL; child 0 has jump type 1
        // and goes to WXPayEntryActivity.
        list.getChildAt(1).performClick();
        assertEquals(Intent.ACTION_VIEW, started(centre));
        list.getChildAt(0).performClick();
        assertEquals(WXPayEntryActivity.class.getName(), started(centre));
    }

    /** The WeChat guide's button goes through its three pages, then closes and calls back. */
    @Test
    public void wechatGuideHasThreePagesThenCallsBack() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] done = new boolean[1];
        WechatPromptDialog guide = WechatPromptDialog.showDialog(host, () -> done[0] = true);
        TextView button = guide.findViewById(R.id.wechat_prompt_know);
        button.performClick();
        // Two taps move to the third page, whose button reads "微信登录".
        button.performClick();
        assertEquals("微信登录", button.getText().toString());
        // The third tap runs the callback and dismisses the guide.
        button.performClick();
        assertTrue(done[0]);
        assertFalse(guide.isShowing());

        WechatPromptDialog again = WechatPromptDialog.showDialog(host, () -> { });
        again.cancel(); // a tap outside
        // Cancelling drops the held dialog, so the next showDialog builds a new instance;
        // dismissDialog then clears it for later tests.
        assertNotSame(again, WechatPromptDialog.showDialog(host, () -> { }));
        WechatPromptDialog.dismissDialog();
    }
}
