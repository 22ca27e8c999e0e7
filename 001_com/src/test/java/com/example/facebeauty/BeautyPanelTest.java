/*
 * Tests the beauty panel end to end: taps on the dialog's tabs, lists and slider must reach
 * FURenderKit's face beauty and light makeup, be saved in VideoEffectBeautyCfg, and be bound again
 * when FaceBeautyManager.setup(false) runs on an emptied renderer. The SVIP service is a stub
 * registered in ServiceRouter, so tests can lock custom makeup through its config and switch the
 * SVIP state between binds.
 */
package com.example.facebeauty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.example.facebeauty.bean.LightMakeUpInfo;
import com.example.facebeauty.bean.StyleBeautyInfo;
import com.example.facebeauty.checkbox.CheckGroup;
import com.example.facebeauty.data.FaceBeautyDataFactory;
import com.example.facebeauty.data.LightMakeUpDataFactory;
import com.example.facebeauty.data.VideoEffectBeautyCfg;
import com.example.facebeauty.dialog.BeautyDialog;
import com.example.facebeauty.seekbar.DiscreteSeekBar;
import com.example.facebeauty.util.FaceBeautyConfig;
import com.face.beauty.core.FaceBeautyManager;
import com.faceunity.core.faceunity.FURenderKit;
import com.google.gson.Gson;
import com.valdera.data.xandroid.bean.UserSVIPConfigInfo;
import com.valdera.jz.core.MYDataReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.router.ServiceRouter;
import app.router.VipServiceBase;

@RunWith(RobolectricTestRunner.class)
public class BeautyPanelTest {
    private FragmentActivity activity;
    private final Vip vip = new Vip();

    /**
     * Stub SVIP service: svip decides whether locked items open, config supplies the locked list,
     * and invoked counts the panel's calls to invoke.
     */
    static class Vip implements VipServiceBase {
        boolean svip;
        UserSVIPConfigInfo config = new UserSVIPConfigInfo();
        int invoked;

        public boolean isSvip() {
            return svip;
        }

        public UserSVIPConfigInfo getUserSVIPConfig() {
            return config;
        }

        public void invoke(Context context) {
            invoked++;
        }
    }

    @Before
    public void setUp() {
        // Registered under the interface's simple name so the code under test finds this stub in
        // place of a real service.
        ServiceRouter.register(VipServiceBase.class.getSimpleName(), vip);
        // Releasing empties the renderer so each test starts with no face beauty or light makeup
        // bound, and the current light makeup is reset to a blank info.
        FURenderKit.getInstance().release();
        LightMakeUpDataFactory.currentLightMakeUp = new LightMakeUpInfo();
        FaceBeautyConfig.setCfgFileDir(RuntimeEnvironment.getApplication());
        FaceBeautyManager.getInstance().setup(true);
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The dialog is reached through a static current instance, so it is dismissed here to keep
        // it from reaching into the next test.
        BeautyDialog.dismissCurDialog();
    }

    private View openPanel() {
        BeautyDialog dialog = BeautyDialog.showDialog(activity, pos -> { });
        // Idling the main looper runs the work the dialog posted while showing, before its views
        // are read.
        ShadowLooper.idleMainLooper();
        return dialog.findViewById(R.id.control_beauty);
    }

    /**
     * RecyclerViews create no view holders and the slider has no track until measured and laid
     * out: width exactly 1080, height at most 1920.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    private static void click(View root, int recyclerId, int position) {
        layout(root);
        RecyclerView rv = root.findViewById(recyclerId);
        // findViewHolderForAdapterPosition returns null for a position that was not laid out,
        // which is why click lays out first.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drags the bar to the fraction of its track and lets go. */
    private static void drag(View root, int seekId, float fraction) {
        layout(root);
        DiscreteSeekBar bar = root.findViewById(seekId);
        // The track runs from paddingLeft plus half the bar's height to width minus paddingRight
        // minus half the height; with width 1000, height 40 and no padding that is 20 to 980, so
        // fraction 0.35 lands at x = 20 + 0.35 × 960 = 356.
        float start = bar.getPaddingLeft() + bar.getHeight() / 2f;
        float x = start + fraction * (bar.getWidth() - bar.getPaddingRight() - bar.getHeight() / 2f - start);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x, with no move between, act as a tap on the track at that
        // point.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
    }

    private static FaceBeautyDataFactory faceFactory() {
        return (FaceBeautyDataFactory) FaceBeautyManager.getInstance().getFaceBeautyDataFactory().get("FaceBeautyDataFactory");
    }

    @Test
    public void sliderFilterAndPresetReachRendererAndComeBack() {
        View panel = openPanel();
        drag(panel, R.id.beauty_seek_bar, 0.35f);
        // Track fraction 0.35 becomes grind 0.35, so for this item the slider maps its fraction
        // straight to the parameter.
        assertEquals(0.35, FURenderKit.getInstance().getFaceBeauty().getParam("grind"), 1e-9);

        ((CheckGroup) panel.findViewById(R.id.beauty_radio_group)).check(R.id.beauty_radio_filter);
        // Filter item 2 is fennen1; from here the slider drives the filter intensity instead of
        // grind.
        click(panel, R.id.beauty_recycler, 2);
        drag(panel, R.id.beauty_seek_bar, 0.8f);
        assertEquals("fennen1", FURenderKit.getInstance().getFaceBeauty().getFilterName());
        assertEquals(0.8, FURenderKit.getInstance().getFaceBeauty().getFilterIntensity(), 1e-9);

        ((CheckGroup) panel.findViewById(R.id.beauty_radio_group)).check(R.id.beauty_radio_light_makeup);
        click(panel, R.id.beauty_recycler, 3);
        assertEquals("light_makeup/blusher/mu_blush_02.png", FURenderKit.getInstance().getLightMakeup().getPartTex("blusher"));

        // next start: the renderer is empty and the saved settings are bound again
        BeautyDialog.dismissCurDialog();
        // Stands in for the next start: the renderer is emptied and grind is zeroed in the
        // factory's face beauty object, so 0.35 after setup(false) can only come from the saved
        // config, as can the filter row index 2.
        FURenderKit.getInstance().release();
        FaceBeautyDataFactory.faceBeauty.setParam("grind", 0);
        FaceBeautyManager.getInstance().setup(false);
        assertEquals(0.35, FURenderKit.getInstance().getFaceBeauty().getParam("grind"), 1e-9);
        assertEquals("fennen1", FURenderKit.getInstance().getFaceBeauty().getFilterName());
        assertEquals("light_makeup/blusher/mu_blush_02.png", FURenderKit.getInstance().getLightMakeup().getPartTex("blusher"));
        assertEquals(2, faceFactory().getCurrentFilterIndex());
    }

    @Test
    public void resetRestoresBeanDefaults() {
        View panel = openPanel();
        ((CheckGroup) panel.findViewById(R.id.beauty_radio_group)).check(R.id.beauty_radio_face_shape);
        click(panel, R.id.beauty_recycler, 7);
        drag(panel, R.id.beauty_seek_bar, 0.9f);
        assertEquals(0.9, FURenderKit.getInstance().getFaceBeauty().getParam("bigEye"), 1e-9);

        panel.findViewById(R.id.tv_beauty_reset).performClick();
        ShadowLooper.idleMainLooper();
        // Reset only asks; the change happens once the confirm fragment tagged
        // ConfirmDialogFragmentReset is confirmed.
        activity.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragmentReset")
                .getView().findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();

        // The expected bigEye is the default of a fresh StyleBeautyInfo, checked in both the
        // renderer and the saved config.
        double bigEye = new StyleBeautyInfo().bigEye;
        assertEquals(bigEye, FURenderKit.getInstance().getFaceBeauty().getParam("bigEye"), 1e-9);
        assertEquals(bigEye, VideoEffectBeautyCfg.getInstance().getStyleBeautyInfo().bigEye, 1e-9);
    }

    @Test
    public void lockedCustomMakeupAsksForSvip() {
        // Listing "自定义" under beautyDebug in the SVIP config locks light makeup item 0, the custom
        // one, for a user without SVIP.
        vip.config = new Gson().fromJson("{\"beautyDebug\":[\"自定义\"]}", UserSVIPConfigInfo.class);
        View panel = openPanel();
        ((CheckGroup) panel.findViewById(R.id.beauty_radio_group)).check(R.id.beauty_radio_light_makeup);
        click(panel, R.id.beauty_recycler, 0);
        // The locked tap only calls invoke once; the custom controls stay hidden and nothing
        // reaches the renderer.
        assertEquals(1, vip.invoked);
        assertEquals(View.GONE, panel.findViewById(R.id.light_makeup_control).getVisibility());
        assertNull(FURenderKit.getInstance().getLightMakeup());

        vip.svip = true;
        click(panel, R.id.beauty_recycler, 0);
        View custom = panel.findViewById(R.id.light_makeup_control);
        assertEquals(View.VISIBLE, custom.getVisibility());
        // Custom blusher row 2 uses mu_blusher_02, a different texture from preset 3's
        // mu_blush_02; the choice is saved under key custom with category 0 set to 2.
        click(custom, R.id.qmz_recycler_view, 2);
        assertEquals("light_makeup/blusher/mu_blusher_02.png", FURenderKit.getInstance().getLightMakeup().getPartTex("blusher"));
        assertEquals("custom", VideoEffectBeautyCfg.getInstance().getLightMakeUpInfo().getLightMakeUpKey());
        assertEquals(2, VideoEffectBeautyCfg.getInstance().getCustomLightMakeUpInfo().getCurrentLightMakeUpSelected(0));
    }

    @Test
    public void customMakeupFollowsSvipOnEachBind() {
        vip.config = new Gson().fromJson("{\"beautyDebug\":[\"自定义\"]}", UserSVIPConfigInfo.class);
        LightMakeUpInfo custom = new LightMakeUpInfo("custom");
        custom.putCurrentLightMakeUpSelected(0, 2);
        VideoEffectBeautyCfg.getInstance().saveCustomLightMakeUpInfo(custom);
        VideoEffectBeautyCfg.getInstance().saveLightMakeUpInfo(custom);
        // SVIP is checked on each bind: the saved custom makeup is applied only on the true pass,
        // and the final false pass shows an earlier grant is not remembered.
        boolean[] svip = {false, true, false};
        for (boolean s : svip) {
            vip.svip = s;
            FURenderKit.getInstance().release();
            FaceBeautyManager.getInstance().setup(false);
            assertEquals(s ? "light_makeup/blusher/mu_blusher_02.png" : null, FURenderKit.getInstance().getLightMakeup() == null
                    ? null : FURenderKit.getInstance().getLightMakeup().getPartTex("blusher"));
        }
    }

    @Test
    public void rebindBroadcastFindsBothFactories() {
        VideoEffectBeautyCfg.getInstance().saveLightMakeUpInfo(new LightMakeUpInfo("light_makeup_girl"));
        // An ACTION_DATA_UPDATE broadcast rebinds, from the saved config, the part named by its
        // type extra.
        Intent intent = new Intent(MYDataReceiver.ACTION_DATA_UPDATE).putExtra("type", "lightMakeup");
        new MYDataReceiver().onReceive(activity, intent);
        assertNotNull(FURenderKit.getInstance().getLightMakeup());
        assertEquals("light_makeup/eyebrow/mu_eyebrow_02.png", FURenderKit.getInstance().getLightMakeup().getPartTex("eyebrow"));

        FaceBeautyDataFactory.faceBeauty.setFilterName("x");
        // putExtra replaces type on the same intent; the faceBeauty rebind overwrites the
        // in-memory filter name x with the saved origin.
        new MYDataReceiver().onReceive(activity, intent.putExtra("type", "faceBeauty"));
        assertEquals("origin", FURenderKit.getInstance().getFaceBeauty().getFilterName());
    }

    @Test
    public void filterCategorySitsAtPositionSevenWithValueNine() {
        LightMakeUpDataFactory factory = (LightMakeUpDataFactory) FaceBeautyManager.getInstance().getFaceBeautyDataFactory().get("LightMakeUpDataFactory");
        // Custom makeup categories are stored as offsets from R.string.makeup_radio_blusher:
        // category 7 holds 9, and offset plus that id is the category's title string, which relies
        // on these strings having consecutive ids in this order.
        assertEquals(Integer.valueOf(9), factory.getCustomMakeUpItems().get(7));
        assertEquals("滤镜", activity.getString(factory.getCustomMakeUpItems().get(7) + R.string.makeup_radio_blusher));
        assertEquals("口红", activity.getString(factory.getCustomMakeUpItems().get(5) + R.string.makeup_radio_blusher));
    }

    @Test
    public void oldSavedCategoryKeysAreRepairedToOffsets() {
        LightMakeUpInfo old = new LightMakeUpInfo("custom");
        // Older saved data keyed the eyebrow choice by the raw string resource id; setup(false)
        // rewrites it to offset 1 and still applies texture 2 and the eyebrow_2 intensity of 0.6.
        old.putCurrentLightMakeUpSelected(R.string.makeup_radio_eyebrow, 2);
        old.put("eyebrow_2", 0.6);
        VideoEffectBeautyCfg.getInstance().saveCustomLightMakeUpInfo(old);
        VideoEffectBeautyCfg.getInstance().saveLightMakeUpInfo(old);
        FaceBeautyManager.getInstance().setup(false);
        assertEquals(2, VideoEffectBeautyCfg.getInstance().getCustomLightMakeUpInfo().getCurrentLightMakeUpSelected(1));
        assertEquals("light_makeup/eyebrow/mu_eyebrow_02.png", FURenderKit.getInstance().getLightMakeup().getPartTex("eyebrow"));
        assertEquals(0.6, FURenderKit.getInstance().getLightMakeup().getPartIntensity("eyebrow"), 1e-9);
    }
}
