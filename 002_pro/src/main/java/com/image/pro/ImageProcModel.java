/*
 * Holds one shared ImageProcModel, created lazily by getInstance, whose methods are all native and
 * take and return byte arrays, most with source width and height. Their bodies live in the native
 * library "imageprocmine", loaded when the class initializes.
 */
package com.image.pro;

public class ImageProcModel {

    /**
     * The volatile field stops a thread from seeing the reference before the object's construction
     * is visible to it.
     */
    private volatile static ImageProcModel manager;

    public static ImageProcModel getInstance() {
        // The unlocked check skips synchronization once the instance exists, so only the first
        // callers pay for the lock.
        if (manager == null) {
            synchronized (ImageProcModel.class) {
                // This second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (manager == null) {
                    manager = new ImageProcModel();
                }
            }
        }
        return manager;
    }

    /**
     * NV21数据转I420
     * src 输入NV21数据
     * width,height 转换后I420的宽高
     * degrees 旋转角度
     * flip 是否镜像调整
     */
    public native byte[]  nativeNv21ToI420(byte[] src, int width, int height, int degrees, boolean flip);

    public native byte[]  nativeNv21Mirror(byte[] src, int width, int height, boolean flip);

    public native byte[]  nativeI420Scale(byte[] src, int width, int height, int dstWidth, int dstHeight);

    public native byte[]  nativeArgbScale(byte[] src, int width, int height, int dstWidth, int dstHeight);

    public native byte[]  nativeArgbScaleForYuv(byte[] src, int width, int height, int dstWidth, int dstHeight);

    public native byte[]  nativeJpegForArgb(byte[] src, int width, int height, int quality, boolean stride);

    public native byte[]  nativeArgbRotate(byte[] src, int width, int height, int degrees,int pixelType);

    public native byte[]  nativeArgbMergeI420(byte[] videoSrc, int width1, int height1, byte[] phoneSrc, int width2, int height2, int x, int y,int screenWidth,int screenHeight);

    public native byte[]  nativeI420MergeAgora(byte[] videoSrc, int width1, int height1, byte[] agoraData, int w1, int h1, int w2, int h2,int screenWidth,int screenHeight,int orientation ,int pixFormat, int mode);

    public native byte[]  nativeNv21ArgbMergeArgb(byte[] videoSrc, int width1, int height1, byte[] phoneSrc, int x2, int y2);

    public native byte[]  nativeGaussianBlurFilter(byte[] videoSrc, int width1, int height1, float sigma);

    public native byte[]  nativeImVideo(byte[] videoSrc, int width1, int height1,int degrees,boolean isFlip ,int outWidth, int outHeight,byte[] phoneSrc, int phoneWidth, int phoneHeight, int x2, int y2,int screenWidth,int screenHeight);

    public native byte[]  nativeImVideoNoScale(byte[] videoSrc, int width1, int height1,int degrees,boolean isFlip , byte[] phoneSrc, int phoneWidth, int phoneHeight, int x2, int y2);

    static {
        // This runs at class initialization, before any native method can be called; if the
        // library cannot be found, loadLibrary throws UnsatisfiedLinkError and class
        // initialization fails.
        System.loadLibrary("imageprocmine");
    }
}
