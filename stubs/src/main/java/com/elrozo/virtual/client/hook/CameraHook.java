// Stand-in for the engine's camera hooks in a guest app (the engine is not available): hands the guest's camera texture and frames to the host's beauty helper, loaded by name.
package com.elrozo.virtual.client.hook;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;

import com.elrozo.virtual.helper.utils.VLog;

import java.lang.reflect.Method;

/**
 * What a guest's camera does, reported as the engine's hooks see it: a SurfaceTexture made on a
 * texture, Camera.setPreviewTexture, startPreview, each frame after updateTexImage, and release.
 */
public final class CameraHook {

    private static final String HELPER = "com.elrozo.virtual.my.core.CameraBeautyHelper";
    private static Object helper;

    private CameraHook() {
    }

    /** SurfaceTexture(texName) in the guest; the first one initialises the helper. */
    public static void onSurfaceTextureCreated(SurfaceTexture st, int texName) {
        if (helper == null) {
            helper = call(null, "getInstance");
            call(helper, "init");
        }
        call(helper, "surfaceNativeInit", st, texName);
    }

    public static void onSetPreviewTexture(Camera camera, SurfaceTexture st) {
        call(helper, "setSurfaceTexture", camera, st);
    }

    public static void onStartPreview(Camera camera) {
        call(helper, "cameraStartPreview", camera);
    }

    /** After SurfaceTexture.updateTexImage, on the guest's GL thread. */
    public static void onUpdateTexImage(SurfaceTexture st) {
        call(helper, "handlerCameraData", st);
    }

    public static void onSurfaceTextureReleased(SurfaceTexture st) {
        call(helper, "surfaceNativeRelease", st);
    }

    private static Object call(Object target, String name, Object... args) {
        if (target == null && !"getInstance".equals(name)) {
            return null;
        }
        try {
            for (Method m : Class.forName(HELPER).getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    return m.invoke(target, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            VLog.e("CameraHook", name + " failed: " + e);
        }
        return null;
    }
}
