/*
 * Runs a beauty filter over camera preview frames for one active SurfaceTexture and writes the
 * processed pixels back into that texture. surfaceNativeInit maps each SurfaceTexture to a GL
 * texture name, setSurfaceTexture picks the active one and takes the preview size from the camera,
 * and handlerCameraData, called per frame, sets up the renderer on demand, renders, reads the
 * result back and hands it to VoiceManager.ChangeTexture. A timer watchdog stops rendering and
 * releases the renderer when frames stop arriving, and surfaceNativeRelease does the same when the
 * active texture goes away. init must run before the first frame, because starting and stopping
 * post callbacks through the handler it creates.
 */
package com.elrozo.virtual.my.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.face.beauty.core.FaceBeautyManager;
import com.faceunity.wrapper.faceunity;
import com.elrozo.virtual.client.core.VirtualCore;
import com.elrozo.virtual.helper.utils.VLog;
import com.elrozo.virtual.my.BeautyManager;
import com.elrozo.virtual.my.CameraBitmapUtils;
import com.elrozo.virtual.my.CameraCallbackManager;
import com.elrozo.virtual.my.VoiceManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class CameraBeautyHelper {
    private static final String TAG = "MyCoreFactory";

    private static class InstanceHolder {
        private static final CameraBeautyHelper instance = new CameraBeautyHelper();
    }

    private Handler handler = null;

    private SurfaceTexture surfaceTexture = null;
    /**
     * Filled by surfaceNativeInit and emptied by surfaceNativeRelease; getTexName returns -1 for a
     * texture that was never registered.
     */
    private Map<SurfaceTexture, Integer> textureIds = new HashMap<>();

    public boolean isBeautySkip = false;
    /**
     * Defaults used until setSurfaceTexture copies the camera's preview size.
     */
    private int width = 1280, height = 720;

    //渲染
    private Timer timer;
    private boolean rendererInitialized = false;
    /**
     * Refreshed on start and after each handled frame; the watchdog measures the gap since this
     * time.
     */
    private long lastFrameTime = 0;
    private final Runnable delayRunnable = new Runnable() {
        @Override
        public void run() {
            VLog.i(TAG, "delayRunnable");
            stopRendering();
        }
    };

    /**
     * Converts a YUV frame to a bitmap, then to raw bytes, and writes them into the texture, only
     * on API 26 and above.
     */
    private void updateTexture(int texName, int width, int height, byte[] data, int direction) {
        CameraBitmapUtils cameraBitmapUtils = new CameraBitmapUtils(VirtualCore.get().getContext());
        Bitmap bitmap = cameraBitmapUtils.getBitmapbyyuv(data, width, height);
        byte[] bytes = CameraBitmapUtils.getBitmapBytes(bitmap, width, height);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            VoiceManager.ChangeTexture(texName, width, height, bytes, 1);
        }
    }

    private synchronized void stopRendering() {

        VLog.i(TAG, "surfaceNativeRelease --- 3 --> " + surfaceTexture);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        // Posted so listeners run on the main thread, even when the watchdog timer thread triggers
        // the stop.
        handler.post(new Runnable() {
            @Override
            public void run() {
                CameraCallbackManager.INSTANCE.onStopPreview();
            }
        });

        // The flag makes release run once per setup, however often stopping is triggered; the
        // methods are synchronized, so the watchdog's stop waits for a frame being drawn.
        if (rendererInitialized) {
            rendererInitialized = false;
            FaceBeautyManager.getInstance().release();
        }
    }

    /**
     * Called on every frame, but only the first call after a stop does setup.
     */
    private synchronized void startRendering() {
        if (!rendererInitialized) {
            rendererInitialized = true;
            VLog.d(TAG, "initFurenderer");
            FaceBeautyManager.getInstance().setup(false);

            handler.post(new Runnable() {
                @Override
                public void run() {
                    CameraCallbackManager.INSTANCE.onStartPreview();
                }
            });
            // Stamping the time here matters because the timer's first tick runs immediately; a
            // stale value from an earlier session would exceed 1500 ms and stop rendering at once.
            lastFrameTime = System.currentTimeMillis();
            startTimer();
        }
    }

    public static CameraBeautyHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void cameraStartPreview(Camera camera) {
        VLog.i(TAG, "cameraStartPreview --- width = " + width + ", height = " + height +
                ", name = " + Thread.currentThread().getName());
    }

    public byte[] getBuffData(int textureInt, int width, int height) {
        // NV21 needs 1.5 bytes per pixel, so 1280x720 gives 1,382,400 bytes.
        byte[] nv21Byte = new byte[(int) (width * height * 1.5)];
        faceunity.fuReadPixelsRGBA2NV21(textureInt, width, height, 0, nv21Byte);
        // Restores the default framebuffer and disables blending after the read.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glDisable(GLES20.GL_BLEND);
        return nv21Byte;
    }

    public int getTexName(SurfaceTexture surfaceTexture) {
        Integer value = textureIds.get(surfaceTexture);

        if (value != null) {
            return value;
        }

        return -1;
    }

    public synchronized void handlerCameraData(SurfaceTexture surfaceTexture) {
        // Frames from any texture other than the active one are ignored.
        if (surfaceTexture != this.surfaceTexture) {
            return;
        }

        int texName = getTexName(surfaceTexture);

        // -1 from getTexName means the texture is unregistered, so nothing is started.
        if (texName >= 0) {
            this.startRendering();
            int state = BeautyManager.INSTANCE.state;
            // The frame passes unchanged, and still counts as a frame for the watchdog.
            if (state < 1) {
                lastFrameTime = System.currentTimeMillis();
                return;
            }

           int fuTexId = FaceBeautyManager.getInstance().renderCameraTexture(texName, width, height);
            // Returning here leaves lastFrameTime untouched, so renders that keep failing let the
            // watchdog stop rendering after 1.5 seconds.
            if (fuTexId < 0) {
                VLog.i(TAG, "fuTexId < 0 ");
                return;
            }

            VLog.i(TAG, "handlerCameraData start ");
            byte[] bytes = CameraBitmapUtils.getTextureBitmap(fuTexId, width, height);
            if (bytes!=null && bytes.length>0) {

                VLog.i(TAG, "handlerCameraData bytes.len:"+bytes.length);
                // The processed bytes go into the original texture name, so whatever reads this
                // SurfaceTexture sees the filtered image.
                VoiceManager.ChangeTexture(texName, width, height, bytes, 1);
            } else {
                VLog.i(TAG, "handlerCameraData bytes  0000" );
            }
            VLog.i(TAG, "handlerCameraData start end");
            lastFrameTime = System.currentTimeMillis();
        }
    }

    public void init() {
        if (handler != null) {
            // Drops callbacks still queued on a previous handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        handler = new Handler(Looper.getMainLooper());
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSurfaceTexture(Camera camera, SurfaceTexture surfaceTexture) {
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size previewSize = parameters.getPreviewSize();
        setWidth(previewSize.width);
        setHeight(previewSize.height);
        VLog.i(TAG, "setSurfaceTexture --- width = " + width + ", height = " + height);
        this.surfaceTexture = surfaceTexture;
        // Also applies exposure compensation and, below, the mirror setting to the renderer's
        // output matrix.
        CameraBitmapUtils.setExposureCompensation(camera, 0.50f);
        //设置是否镜像
        BeautyManager beauty=BeautyManager.INSTANCE;
        VLog.i(TAG, "isMirrorSwitch:  "+beauty.isMirrorSwitch());
        FaceBeautyManager.getInstance().setOutputMatrix(beauty.isMirrorSwitch());

    }

    public void setWidth(int width) {
        this.width = width;
    }


    // Stops rendering once no frame has been handled for more than 1.5 seconds.
    public void startTimer() {
        // Ticks every 750 ms starting at once, so a stall is caught between 1.5 and about 2.25
        // seconds after the last frame.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                long time = System.currentTimeMillis() - lastFrameTime;
                if (time > 1500) {
                    stopRendering();
                }
            }
        }, 0, 750);
    }

    public void surfaceNativeInit(SurfaceTexture surfaceTexture, int texName) {
        // Registering the same texture again replaces its name.
        textureIds.put(surfaceTexture, texName);
    }

    public void surfaceNativeRelease(SurfaceTexture surfaceTexture) {
        VLog.i(TAG, "surfaceNativeRelease --- 1 --> " + surfaceTexture);
        if (this.surfaceTexture == surfaceTexture) {
            Log.i(TAG, "surfaceNativeRelease --- 2 --> " + surfaceTexture);
            // Stopping first, then clearing the field, makes handlerCameraData ignore every later
            // frame.
            stopRendering();
            this.surfaceTexture = null;
        }
        // Removed even when it is not the active texture.
        textureIds.remove(surfaceTexture);
    }
}
