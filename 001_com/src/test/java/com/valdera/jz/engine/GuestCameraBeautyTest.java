/*
 * Feeds camera frames through CameraHook as a guest app would, and checks FURenderKit's response.
 * With BeautyManager's state at 1, frames are rendered with the saved skin settings and the
 * mirror. With state 0, a frame only sets the renderer up and is not rendered. guestOpensCamera
 * saves a grind of 0.7, turns the mirror switch on, resets the kit and opens a Camera. It then
 * replays the hook calls in order: texture created, preview texture set, preview started.
 * guestClosesCamera releases the texture through the hook, then the camera.
 */
package com.valdera.jz.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.elrozo.virtual.client.hook.CameraHook;
import com.elrozo.virtual.my.BeautyManager;
import com.example.facebeauty.bean.SkinBeautyInfo;
import com.example.facebeauty.data.VideoEffectBeautyCfg;
import com.faceunity.core.faceunity.FURenderKit;
import com.valdera.jz.start.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest app's camera frames through the engine's hook, the app's helper and the renderer. */
@RunWith(RobolectricTestRunner.class)
public class GuestCameraBeautyTest {
    /**
     * Texture name 7 matches the id passed to onSurfaceTextureCreated, so the hook links that id
     * with this texture.
     */
    private final SurfaceTexture texture = new SurfaceTexture(7);
    private Camera camera;
    private final FURenderKit kit = FURenderKit.getInstance();

    @Before
    public void guestOpensCamera() {
        SkinBeautyInfo skin = new SkinBeautyInfo();
        skin.grind = 0.7;
        VideoEffectBeautyCfg.getInstance().saveSkinBeautyInfo(skin);
        BeautyManager.INSTANCE.setMirrorSwitch(true);
        // The kit is released and the mirror cleared, so any FaceBeauty or mirror seen later was
        // set by the hook path.
        kit.release();
        kit.setMirror(false);
        camera = Camera.open();
        CameraHook.onSurfaceTextureCreated(texture, 7);
        CameraHook.onSetPreviewTexture(camera, texture);
        CameraHook.onStartPreview(camera);
    }

    @After
    public void guestClosesCamera() {
        CameraHook.onSurfaceTextureReleased(texture);
        camera.release();
    }

    @Test
    public void aFrameIsBeautifiedWithTheUsersSettingsUntilFramesStop() {
        // The state is set before the frame, since the hook reads it when each frame arrives.
        BeautyManager.INSTANCE.setState(1);
        int frames = kit.getRenderedFrames();
        CameraHook.onUpdateTexImage(texture);
        // One onUpdateTexImage renders exactly one frame, with grind 0.7 taken from the saved skin
        // settings.
        assertEquals(frames + 1, kit.getRenderedFrames());
        assertEquals(0.7, kit.getFaceBeauty().getParam("grind"), 1e-9);
        assertTrue(kit.isMirror());

        // With no further frames, the renderer is torn down after a time and FaceBeauty becomes
        // null.
        Backend.await("rendering stopped without frames", () -> kit.getFaceBeauty() == null);
    }

    @Test
    public void framesPassUnbeautifiedBelowState1() throws Exception {
        // At state 0 the frame still reaches the helper and sets FaceBeauty up, but the rendered
        // count stays the same.
        BeautyManager.INSTANCE.setState(0);
        int frames = kit.getRenderedFrames();
        CameraHook.onUpdateTexImage(texture);
        assertTrue("the frame reached the helper", kit.getFaceBeauty() != null);
        assertEquals(frames, kit.getRenderedFrames());

        long end = System.currentTimeMillis() + 2400;
        for (int ms = 20; System.currentTimeMillis() < end; ms += 20) { // a frame each 300 ms keeps the renderer up
            Thread.sleep(20);
            // ms grows by 20 from 20, so it hits 300, 600 and so on exactly; one frame about every
            // 300 ms must keep FaceBeauty non-null for the whole 2.4 seconds.
            if (ms % 300 == 0) CameraHook.onUpdateTexImage(texture);
            assertTrue("set up while frames come", kit.getFaceBeauty() != null);
        }
    }
}
