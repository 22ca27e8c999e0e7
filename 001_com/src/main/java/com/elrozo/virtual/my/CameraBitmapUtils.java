package com.elrozo.virtual.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.opengl.GLES20;

import com.elrozo.virtual.helper.utils.VLog;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

/**
 * Conversions between camera frames, bitmaps and GL textures for the guest camera beauty.
 */
public class CameraBitmapUtils {
    private static final String TAG = "CameraBitmapUtils";

    private final Context context;

    public CameraBitmapUtils(Context context) {
        this.context = context;
    }

    /** An NV21 frame as a bitmap, or null when it cannot be decoded. */
    public Bitmap getBitmapbyyuv(byte[] nv21, int width, int height) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }

    /** The bitmap's pixels as RGBA bytes at width x height. */
    public static byte[] getBitmapBytes(Bitmap bitmap, int width, int height) {
        if (bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }
        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    /** Reads the 2D texture's pixels as RGBA bytes through a framebuffer. */
    public static byte[] getTextureBitmap(int texId, int width, int height) {
        int[] fbo = new int[1];
        GLES20.glGenFramebuffers(1, fbo, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texId, 0);
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 4);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDeleteFramebuffers(1, fbo, 0);
        return buffer.array();
    }

    /** Sets the exposure to the fraction (-1..1) of the camera's range; a camera without one is left. */
    public static void setExposureCompensation(Camera camera, float fraction) {
        try {
            Camera.Parameters parameters = camera.getParameters();
            int value = Math.round(fraction * (fraction < 0 ? -parameters.getMinExposureCompensation() : parameters.getMaxExposureCompensation()));
            if (value == 0 || value == parameters.getExposureCompensation()) {
                return;
            }
            parameters.setExposureCompensation(value);
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            VLog.e(TAG, "setExposureCompensation failed: " + e);
        }
    }
}
