/*
 * Keeps one lazily created instance that binds the saved beauty settings to FURenderKit and runs a
 * camera preview through it on a GLSurfaceView. CreateCmare sets the view's renderer;
 * onSurfaceCreated, on the GL thread, makes an external OES texture and its SurfaceTexture and
 * only then opens the camera into it, and each new frame requests a redraw that latches and
 * renders it. The camera and surface texture are shared between the GL thread and the lifecycle
 * calls, with opening and closing the camera synchronized.
 */
package com.face.beauty.core;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import com.elrozo.virtual.my.BeautyManager;
import com.faceunity.core.faceunity.FURenderKit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import app.facebeauty.BeautyFactoryRegistry;

/**
 * The app's wrapper over the beauty renderer: sets it up with the saved settings, renders camera
 * textures through it, and drives the camera preview of the beauty camera screen.
 */
public class FaceBeautyManager {
    private static final String TAG = "FaceBeautyManager";
    private static FaceBeautyManager instance;

    /**
     * Application context, for the assets of the makeup colours.
     */
    public Context mcontext;
    /**
     * Holds the beauty data factories whose settings setup binds to the renderer.
     */
    private final BeautyFactoryRegistry factoryRegistry = new BeautyFactoryRegistry();

    private GLSurfaceView glSurfaceView;
    private Camera camera;
    private Camera.PreviewCallback previewCallback;
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private SurfaceTexture surfaceTexture;
    private int oesTexId;
    /**
     * Defaults until openCamera reads the opened camera's actual preview size, which each frame is
     * rendered at.
     */
    private int previewWidth = 1280, previewHeight = 720;

    public static synchronized FaceBeautyManager getInstance() {
        if (instance == null) {
            instance = new FaceBeautyManager();
        }
        return instance;
    }

    public BeautyFactoryRegistry getFaceBeautyDataFactory() {
        return factoryRegistry;
    }

    /**
     * Binds the saved beauty settings to the renderer. isHost is true on the app's own side and
     * false in the process that renders the camera of another app.
     */
    public synchronized void setup(boolean isHost) {
        Log.i(TAG, "setup " + isHost);
        // Runs again on every CreateCmare, so the renderer is re-bound to the settings as they are
        // at that call.
        factoryRegistry.bindCurrentRenderer(FURenderKit.getInstance());
        BeautyManager.INSTANCE.setInitialized(true);
    }

    public synchronized void release() {
        Log.i(TAG, "release");
        FURenderKit.getInstance().release();
    }

    /**
     * Renders the camera texture with beauty; returns the output texture, or a value below 0.
     */
    public int renderCameraTexture(int oesTexId, int width, int height) {
        return FURenderKit.getInstance().renderWithInput(oesTexId, width, height);
    }

    public void setOutputMatrix(boolean mirror) {
        FURenderKit.getInstance().setMirror(mirror);
    }

    /**
     * Shows the camera preview in view through the renderer, set up with the saved settings and
     * the mirror switch.
     */
    public void CreateCmare(GLSurfaceView view, Camera.PreviewCallback callback) {
        // Falls back to the view's application context when FaceBeautyConfig.setCfgFileDir has not
        // set one.
        if (mcontext == null) {
            mcontext = view.getContext().getApplicationContext();
        }
        glSurfaceView = view;
        previewCallback = callback;
        setup(true);
        setOutputMatrix(BeautyManager.INSTANCE.isMirrorSwitch());
        // GLSurfaceView needs the client version set before setRenderer.
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                int[] tex = new int[1];
                GLES20.glGenTextures(1, tex, 0);
                // The texture has to be made here, on the GL thread with a current context, and
                // the camera is opened only after the SurfaceTexture it previews into exists.
                GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, tex[0]);
                oesTexId = tex[0];
                surfaceTexture = new SurfaceTexture(oesTexId);
                surfaceTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
                    @Override
                    public void onFrameAvailable(SurfaceTexture st) {
                        if (glSurfaceView != null) {
                            // Frames arrive on another thread; with the when-dirty render mode,
                            // this request is what makes onDrawFrame run.
                            glSurfaceView.requestRender();
                        }
                    }
                });
                openCamera();
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                if (surfaceTexture != null) {
                    // updateTexImage must run on the thread owning the texture's context; it
                    // latches the newest camera frame into oesTexId before rendering.
                    surfaceTexture.updateTexImage();
                    renderCameraTexture(oesTexId, previewWidth, previewHeight);
                }
            }
        });
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    private synchronized void openCamera() {
        closeCamera();
        try {
            // Takes the last camera whose facing matches, or id 0 if none does.
            int cameraId = 0;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == cameraFacing) {
                    cameraId = i;
                }
            }
            camera = Camera.open(cameraId);
            // The camera's current preview size is read, not chosen, and becomes the size each
            // frame is rendered at.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            camera.setPreviewTexture(surfaceTexture);
            if (previewCallback != null) {
                camera.setPreviewCallback(previewCallback);
            }
            camera.startPreview();
        } catch (Exception e) {
            Log.e(TAG, "open camera failed", e);
            // Any failure, such as a camera already in use, releases whatever was opened so camera
            // is null again.
            closeCamera();
        }
    }

    private synchronized void closeCamera() {
        if (camera != null) {
            // The preview callback is cleared before stopping so no frame is delivered to a
            // released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Without a surface texture the camera is not reopened now; the next onSurfaceCreated
        // opens the new facing.
        if (surfaceTexture != null) {
            openCamera();
        }
    }

    public void onResume() {
        if (glSurfaceView != null) {
            glSurfaceView.onResume();
        }
    }

    public void onPause() {
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
        // After this the camera stays closed until onSurfaceCreated runs again.
        closeCamera();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    public void onDestroy() {
        // Also drops the view and releases the renderer kit after the camera and texture are
        // freed.
        onPause();
        glSurfaceView = null;
        release();
    }
}
