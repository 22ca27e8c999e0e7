/*
 * libimageprocmine: the native methods of com.image.pro.ImageProcModel.
 *
 * Layouts (w x h pixels, cw = (w + 1) / 2, ch = (h + 1) / 2):
 *   I420  Y plane w*h, then U plane cw*ch, then V plane cw*ch.
 *   NV21  Y plane w*h, then ch rows of cw V,U byte pairs.
 *   ARGB  libyuv's ARGB: 4 bytes a pixel stored B,G,R,A in memory, which is
 *         what an int 0xAARRGGBB (Bitmap.getPixels) looks like as little-endian bytes.
 * Pixel types (pixelType, pixFormat): 0 = ARGB, 1 = I420.
 * Degrees must be a multiple of 90 and turn clockwise; mirroring is left-right
 * and comes after the rotation. Merge positions in screen coordinates are
 * mapped onto the frame by frame size / screen size, and the picture's size
 * with them; they are rounded down to even pixels so the chroma lines up.
 * Every call returns a new array, or null when an array is null or too short,
 * a size is not positive, or degrees or a pixel type is not one of the above.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <stdio.h>
#include <jpeglib.h>
#include <libyuv.h>

#define CW(w) (((w) + 1) / 2)
#define PU(p, w, h) ((p) + (size_t)(w) * (h))
#define PV(p, w, h) (PU(p, w, h) + (size_t)CW(w) * CW(h))
#define PIX_ARGB 0
#define PIX_I420 1

static size_t yuv_size(int w, int h) { return (size_t)w * h + 2 * (size_t)CW(w) * CW(h); }

/* Positive and at most 16384 x 16384 in all. */
static int ok(int w, int h) { return w > 0 && h > 0 && (long long)w * h <= (1 << 28); }

/* Degrees as 0, 90, 180 or 270, or -1. */
static int rot(int deg) {
    deg %= 360;
    if (deg < 0) deg += 360;
    return deg % 90 ? -1 : deg;
}

/* A C copy of the first n bytes of a, or NULL when a is null or shorter. */
static uint8_t *in(JNIEnv *env, jbyteArray a, size_t n) {
    uint8_t *p;
    if (!a || (size_t)(*env)->GetArrayLength(env, a) < n || !(p = malloc(n))) return NULL;
    (*env)->GetByteArrayRegion(env, a, 0, (jsize)n, (jbyte *)p);
    return p;
}

/* A Java array holding p[0..n), which is freed; null when p is NULL. */
static jbyteArray out(JNIEnv *env, uint8_t *p, size_t n) {
    jbyteArray a = p ? (*env)->NewByteArray(env, (jsize)n) : NULL;
    if (a) (*env)->SetByteArrayRegion(env, a, 0, (jsize)n, (const jbyte *)p);
    free(p);
    return a;
}

static int map(int v, int frame, int screen) { return (int)((long long)v * frame / screen); }

/* NV21 w x h to I420, rotated by deg (0..270) and then mirrored if flip. */
static uint8_t *nv21_i420(const uint8_t *s, int w, int h, int deg, int flip) {
    int ow = deg % 180 ? h : w, oh = deg % 180 ? w : h;
    uint8_t *d = malloc(yuv_size(w, h)), *t = flip ? malloc(yuv_size(w, h)) : d;
    if (!d || !t) { free(d); if (t != d) free(t); return NULL; }
    /* NV21 is NV12 with V first, so U and V outputs are swapped. */
    NV12ToI420Rotate(s, w, s + (size_t)w * h, 2 * CW(w), t, ow, PV(t, ow, oh), CW(ow),
                     PU(t, ow, oh), CW(ow), w, h, (enum RotationMode)deg);
    if (flip) {
        I420Mirror(t, ow, PU(t, ow, oh), CW(ow), PV(t, ow, oh), CW(ow),
                   d, ow, PU(d, ow, oh), CW(ow), PV(d, ow, oh), CW(ow), ow, oh);
        free(t);
    }
    return d;
}

static void i420_scale(const uint8_t *s, int w, int h, uint8_t *d, int dw, int dh) {
    I420Scale(s, w, PU(s, w, h), CW(w), PV(s, w, h), CW(w), w, h,
              d, dw, PU(d, dw, dh), CW(dw), PV(d, dw, dh), CW(dw), dw, dh, kFilterBox);
}

/* "I420A": an I420 picture followed by its w x h alpha plane (255 opaque). */
static uint8_t *argb_i420a(const uint8_t *s, int w, int h) {
    uint8_t *d = malloc(yuv_size(w, h) + (size_t)w * h);
    if (!d) return NULL;
    ARGBToI420(s, 4 * w, d, w, PU(d, w, h), CW(w), PV(d, w, h), CW(w), w, h);
    ARGBExtractAlpha(s, 4 * w, d + yuv_size(w, h), w, w, h);
    return d;
}

/* Scales an I420A picture pw x ph to rw x rh and blends it into the I420 frame
 * f (fw x fh) with its top left at x, y, clipped to the frame. */
static int overlay(uint8_t *f, int fw, int fh, const uint8_t *p, int pw, int ph,
                   int x, int y, int rw, int rh) {
    uint8_t *t = NULL;
    int x0, y0, x1, y1, ox, oy, fc = CW(fw), rc = CW(rw);
    if (rw <= 0 || rh <= 0 || x >= fw || y >= fh) return 0;
    if (!ok(rw, rh)) return -1;
    if (rw != pw || rh != ph) {
        if (!(t = malloc(yuv_size(rw, rh) + (size_t)rw * rh))) return -1;
        i420_scale(p, pw, ph, t, rw, rh);
        ScalePlane(p + yuv_size(pw, ph), pw, pw, ph, t + yuv_size(rw, rh), rw, rw, rh, kFilterBox);
        p = t;
    }
    x &= ~1;
    y &= ~1;
    x0 = x < 0 ? 0 : x;
    y0 = y < 0 ? 0 : y;
    x1 = x + rw < fw ? x + rw : fw;
    y1 = y + rh < fh ? y + rh : fh;
    ox = x0 - x;
    oy = y0 - y;
    if (x1 > x0 && y1 > y0) {
        uint8_t *fy = f + (size_t)y0 * fw + x0;
        uint8_t *fu = PU(f, fw, fh) + (size_t)(y0 / 2) * fc + x0 / 2;
        uint8_t *fv = PV(f, fw, fh) + (size_t)(y0 / 2) * fc + x0 / 2;
        size_t po = (size_t)oy * rw + ox, pc = (size_t)(oy / 2) * rc + ox / 2;
        I420Blend(p + po, rw, PU(p, rw, rh) + pc, rc, PV(p, rw, rh) + pc, rc,
                  fy, fw, fu, fc, fv, fc, p + yuv_size(rw, rh) + po, rw,
                  fy, fw, fu, fc, fv, fc, x1 - x0, y1 - y0);
    }
    free(t);
    return 0;
}

/* Per-pixel plane blur with a normalized Gaussian of radius 3 sigma, edges clamped. */
static int gauss(uint8_t *p, int w, int h, float sigma) {
    int m = w > h ? w : h, r = 3 * sigma >= m ? m : 3 * sigma > 0 ? (int)ceilf(3 * sigma) : 0, i, x, y;
    float *k, *t, sum = 0;
    if (r == 0) return 0;
    k = malloc(sizeof(float) * (2 * r + 1));
    t = malloc(sizeof(float) * w * h);
    if (!k || !t) { free(k); free(t); return -1; }
    for (i = -r; i <= r; i++) sum += k[i + r] = expf(-(float)(i * i) / (2 * sigma * sigma));
    for (i = 0; i <= 2 * r; i++) k[i] /= sum;
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++) {
            float v = 0;
            for (i = -r; i <= r; i++) {
                int xi = x + i < 0 ? 0 : x + i >= w ? w - 1 : x + i;
                v += k[i + r] * p[(size_t)y * w + xi];
            }
            t[(size_t)y * w + x] = v;
        }
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++) {
            float v = 0;
            for (i = -r; i <= r; i++) {
                int yi = y + i < 0 ? 0 : y + i >= h ? h - 1 : y + i;
                v += k[i + r] * t[(size_t)yi * w + x];
            }
            p[(size_t)y * w + x] = (uint8_t)(v + 0.5f);
        }
    free(k);
    free(t);
    return 0;
}

/* NV21 (width x height) to I420, rotated by degrees, then mirrored if flip;
 * 90 and 270 give a height x width result. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeNv21ToI420(
        JNIEnv *env, jobject self, jbyteArray src, jint width, jint height, jint degrees,
        jboolean flip) {
    int deg = rot(degrees);
    uint8_t *s, *d;
    if (!ok(width, height) || deg < 0 || !(s = in(env, src, yuv_size(width, height)))) return NULL;
    d = nv21_i420(s, width, height, deg, flip);
    free(s);
    return out(env, d, yuv_size(width, height));
}

/* NV21 mirrored left-right if flip, else copied. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeNv21Mirror(
        JNIEnv *env, jobject self, jbyteArray src, jint width, jint height, jboolean flip) {
    uint8_t *s, *d;
    size_t n = yuv_size(width, height);
    if (!ok(width, height) || !(s = in(env, src, n))) return NULL;
    if (!flip) return out(env, s, n);
    if ((d = malloc(n)))
        NV12Mirror(s, width, PU(s, width, height), 2 * CW(width),
                   d, width, PU(d, width, height), 2 * CW(width), width, height);
    free(s);
    return out(env, d, n);
}

JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeI420Scale(
        JNIEnv *env, jobject self, jbyteArray src, jint width, jint height, jint dstWidth,
        jint dstHeight) {
    uint8_t *s, *d;
    if (!ok(width, height) || !ok(dstWidth, dstHeight)
            || !(s = in(env, src, yuv_size(width, height)))) return NULL;
    if ((d = malloc(yuv_size(dstWidth, dstHeight))))
        i420_scale(s, width, height, d, dstWidth, dstHeight);
    free(s);
    return out(env, d, yuv_size(dstWidth, dstHeight));
}

JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeArgbScale(
        JNIEnv *env, jobject self, jbyteArray src, jint width, jint height, jint dstWidth,
        jint dstHeight) {
    uint8_t *s, *d;
    if (!ok(width, height) || !ok(dstWidth, dstHeight)
            || !(s = in(env, src, (size_t)4 * width * height))) return NULL;
    if ((d = malloc((size_t)4 * dstWidth * dstHeight)))
        ARGBScale(s, 4 * width, width, height, d, 4 * dstWidth, dstWidth, dstHeight, kFilterBox);
    free(s);
    return out(env, d, (size_t)4 * dstWidth * dstHeight);
}

/* ARGB scaled to dstWidth x dstHeight and returned as I420. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeArgbScaleForYuv(
        JNIEnv *env, jobject self, jbyteArray src, jint width, jint height, jint dstWidth,
        jint dstHeight) {
    int dw = dstWidth, dh = dstHeight;
    uint8_t *s, *t, *d = NULL;
    if (!ok(width, height) || !ok(dw, dh)
            || !(s = in(env, src, (size_t)4 * width * height))) return NULL;
    t = malloc((size_t)4 * dw * dh);
    if (t && (d = malloc(yuv_size(dw, dh)))) {
        ARGBScale(s, 4 * width, width, height, t, 4 * dw, dw, dh, kFilterBox);
        ARGBToI420(t, 4 * dw, d, dw, PU(d, dw, dh), CW(dw), PV(d, dw, dh), CW(dw), dw, dh);
    }
    free(s);
    free(t);
    return out(env, d, yuv_size(dw, dh));
}

/* ARGB to JPEG. stride: the rows are padded, each src.length / height bytes
 * long (as in an ImageReader plane); otherwise they are width * 4 bytes. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeJpegForArgb(
        JNIEnv *env, jobject self, jbyteArray src, jint width, jint height, jint quality,
        jboolean stride) {
    struct jpeg_compress_struct c;
    struct jpeg_error_mgr e;
    unsigned char *buf = NULL;
    unsigned long n = 0;
    size_t row = (size_t)4 * width;
    uint8_t *s;
    jbyteArray a;
    if (!ok(width, height) || width > 65500 || height > 65500) return NULL;
    if (stride && src && (size_t)(*env)->GetArrayLength(env, src) / height > row)
        row = (size_t)(*env)->GetArrayLength(env, src) / height;
    if (!(s = in(env, src, row * height))) return NULL;
    c.err = jpeg_std_error(&e);
    jpeg_create_compress(&c);
    jpeg_mem_dest(&c, &buf, &n);
    c.image_width = width;
    c.image_height = height;
    c.input_components = 4;
    c.in_color_space = JCS_EXT_BGRX;
    jpeg_set_defaults(&c);
    jpeg_set_quality(&c, quality, TRUE);
    jpeg_start_compress(&c, TRUE);
    while (c.next_scanline < c.image_height) {
        JSAMPROW r = s + c.next_scanline * row;
        jpeg_write_scanlines(&c, &r, 1);
    }
    jpeg_finish_compress(&c);
    jpeg_destroy_compress(&c);
    free(s);
    a = (*env)->NewByteArray(env, (jsize)n);
    if (a) (*env)->SetByteArrayRegion(env, a, 0, (jsize)n, (const jbyte *)buf);
    free(buf);
    return a;
}

/* ARGB rotated clockwise by degrees, returned as pixelType (ARGB or I420). */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeArgbRotate(
        JNIEnv *env, jobject self, jbyteArray src, jint width, jint height, jint degrees,
        jint pixelType) {
    int deg = rot(degrees), ow = deg % 180 ? height : width, oh = deg % 180 ? width : height;
    size_t n = (size_t)4 * width * height;
    uint8_t *s, *d, *y = NULL;
    if (!ok(width, height) || deg < 0 || (pixelType != PIX_ARGB && pixelType != PIX_I420)
            || !(s = in(env, src, n))) return NULL;
    if ((d = malloc(n)))
        ARGBRotate(s, 4 * width, d, 4 * ow, width, height, (enum RotationMode)deg);
    free(s);
    if (pixelType == PIX_ARGB) return out(env, d, n);
    if (d && (y = malloc(yuv_size(ow, oh))))
        ARGBToI420(d, 4 * ow, y, ow, PU(y, ow, oh), CW(ow), PV(y, ow, oh), CW(ow), ow, oh);
    free(d);
    return out(env, y, yuv_size(ow, oh));
}

/* I420 video with the ARGB picture (width2 x height2 screen pixels) blended in
 * at x, y of a screenWidth x screenHeight screen that the video fills. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeArgbMergeI420(
        JNIEnv *env, jobject self, jbyteArray videoSrc, jint width1, jint height1,
        jbyteArray phoneSrc, jint width2, jint height2, jint x, jint y, jint screenWidth,
        jint screenHeight) {
    uint8_t *v, *s = NULL, *p = NULL;
    if (!ok(width1, height1) || !ok(width2, height2) || !ok(screenWidth, screenHeight)
            || !(v = in(env, videoSrc, yuv_size(width1, height1)))) return NULL;
    if (!(s = in(env, phoneSrc, (size_t)4 * width2 * height2)) || !(p = argb_i420a(s, width2, height2))
            || overlay(v, width1, height1, p, width2, height2,
                       map(x, width1, screenWidth), map(y, height1, screenHeight),
                       map(width2, width1, screenWidth), map(height2, height1, screenHeight))) {
        free(v);
        v = NULL;
    }
    free(s);
    free(p);
    return out(env, v, yuv_size(width1, height1));
}

/* I420 video with the Agora frame (w1 x h1, pixFormat ARGB or I420) rotated by
 * orientation and put in the w2 x h2 box at the screen's top left; mode 1 keeps
 * its aspect ratio (fit, centred in the box), any other mode stretches it. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeI420MergeAgora(
        JNIEnv *env, jobject self, jbyteArray videoSrc, jint width1, jint height1,
        jbyteArray agoraData, jint w1, jint h1, jint w2, jint h2, jint screenWidth,
        jint screenHeight, jint orientation, jint pixFormat, jint mode) {
    int deg = rot(orientation), aw = deg % 180 ? h1 : w1, ah = deg % 180 ? w1 : h1;
    int bw, bh, rw, rh, bad = 1;
    uint8_t *v, *s = NULL, *p = NULL, *t = NULL;
    if (!ok(width1, height1) || !ok(w1, h1) || !ok(w2, h2) || !ok(screenWidth, screenHeight)
            || deg < 0 || (pixFormat != PIX_ARGB && pixFormat != PIX_I420)
            || !(v = in(env, videoSrc, yuv_size(width1, height1)))) return NULL;
    bw = map(w2, width1, screenWidth);
    bh = map(h2, height1, screenHeight);
    rw = bw;
    rh = bh;
    if (mode == 1 && (long long)bw * ah <= (long long)bh * aw) rh = (int)((long long)ah * bw / aw);
    else if (mode == 1) rw = (int)((long long)aw * bh / ah);
    if (pixFormat == PIX_ARGB && (s = in(env, agoraData, (size_t)4 * w1 * h1))
            && (t = malloc((size_t)4 * w1 * h1))) {
        ARGBRotate(s, 4 * w1, t, 4 * aw, w1, h1, (enum RotationMode)deg);
        p = argb_i420a(t, aw, ah);
    } else if (pixFormat == PIX_I420 && (s = in(env, agoraData, yuv_size(w1, h1)))
            && (p = malloc(yuv_size(aw, ah) + (size_t)aw * ah))) {
        I420Rotate(s, w1, PU(s, w1, h1), CW(w1), PV(s, w1, h1), CW(w1),
                   p, aw, PU(p, aw, ah), CW(aw), PV(p, aw, ah), CW(aw), w1, h1,
                   (enum RotationMode)deg);
        memset(p + yuv_size(aw, ah), 255, (size_t)aw * ah);
    }
    if (p) bad = overlay(v, width1, height1, p, aw, ah, (bw - rw) / 2, (bh - rh) / 2, rw, rh);
    if (bad) {
        free(v);
        v = NULL;
    }
    free(s);
    free(t);
    free(p);
    return out(env, v, yuv_size(width1, height1));
}

/* NV21 video as ARGB with the ARGB picture (also width1 x height1) alpha
 * blended over it at x2, y2, clipped to the frame. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeNv21ArgbMergeArgb(
        JNIEnv *env, jobject self, jbyteArray videoSrc, jint width1, jint height1,
        jbyteArray phoneSrc, jint x2, jint y2) {
    int w = width1, h = height1, x0 = x2 < 0 ? 0 : x2, y0 = y2 < 0 ? 0 : y2;
    int x1 = x2 < 0 ? w + x2 : w, y1 = y2 < 0 ? h + y2 : h;
    size_t n = (size_t)4 * w * h;
    uint8_t *v, *p = NULL, *d = NULL;
    if (!ok(w, h) || !(v = in(env, videoSrc, yuv_size(w, h)))) return NULL;
    if ((p = in(env, phoneSrc, n)) && (d = malloc(n))) {
        NV21ToARGB(v, w, PU(v, w, h), 2 * CW(w), d, 4 * w, w, h);
        ARGBAttenuate(p, 4 * w, p, 4 * w, w, h);
        if (x1 > x0 && y1 > y0) {
            uint8_t *dp = d + 4 * ((size_t)y0 * w + x0);
            ARGBBlend(p + 4 * ((size_t)(y0 - y2) * w + (x0 - x2)), 4 * w, dp, 4 * w,
                      dp, 4 * w, x1 - x0, y1 - y0);
        }
    }
    free(v);
    free(p);
    return out(env, d, n);
}

/* I420 blurred per plane with a Gaussian of sigma (pixels); chroma, being half
 * size, uses sigma / 2. sigma <= 0 copies. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeGaussianBlurFilter(
        JNIEnv *env, jobject self, jbyteArray videoSrc, jint width1, jint height1, jfloat sigma) {
    int w = width1, h = height1;
    uint8_t *s;
    if (!ok(w, h) || !(s = in(env, videoSrc, yuv_size(w, h)))) return NULL;
    if (gauss(s, w, h, sigma) || gauss(PU(s, w, h), CW(w), CW(h), sigma / 2)
            || gauss(PV(s, w, h), CW(w), CW(h), sigma / 2)) {
        free(s);
        s = NULL;
    }
    return out(env, s, yuv_size(w, h));
}

/* NV21 camera frame to I420, rotated, mirrored if isFlip and scaled to
 * outWidth x outHeight, with the ARGB picture blended in as in nativeArgbMergeI420. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeImVideo(
        JNIEnv *env, jobject self, jbyteArray videoSrc, jint width1, jint height1, jint degrees,
        jboolean isFlip, jint outWidth, jint outHeight, jbyteArray phoneSrc, jint phoneWidth,
        jint phoneHeight, jint x2, jint y2, jint screenWidth, jint screenHeight) {
    int deg = rot(degrees), ow = outWidth, oh = outHeight;
    int rw = deg % 180 ? height1 : width1, rh = deg % 180 ? width1 : height1;
    uint8_t *s, *p = NULL, *r = NULL, *d = NULL;
    if (!ok(width1, height1) || !ok(ow, oh) || !ok(phoneWidth, phoneHeight)
            || !ok(screenWidth, screenHeight) || deg < 0
            || !(s = in(env, videoSrc, yuv_size(width1, height1)))) return NULL;
    if ((p = in(env, phoneSrc, (size_t)4 * phoneWidth * phoneHeight))
            && (r = nv21_i420(s, width1, height1, deg, isFlip)) && (d = malloc(yuv_size(ow, oh)))) {
        i420_scale(r, rw, rh, d, ow, oh);
        free(s);
        if (!(s = argb_i420a(p, phoneWidth, phoneHeight))
                || overlay(d, ow, oh, s, phoneWidth, phoneHeight,
                           map(x2, ow, screenWidth), map(y2, oh, screenHeight),
                           map(phoneWidth, ow, screenWidth), map(phoneHeight, oh, screenHeight))) {
            free(d);
            d = NULL;
        }
    }
    free(s);
    free(p);
    free(r);
    return out(env, d, yuv_size(ow, oh));
}

/* As nativeImVideo without scaling: the result has the rotated frame's size and
 * the picture is blended in at its own size at x2, y2 of the frame. */
JNIEXPORT jbyteArray JNICALL Java_com_image_pro_ImageProcModel_nativeImVideoNoScale(
        JNIEnv *env, jobject self, jbyteArray videoSrc, jint width1, jint height1, jint degrees,
        jboolean isFlip, jbyteArray phoneSrc, jint phoneWidth, jint phoneHeight, jint x2, jint y2) {
    int deg = rot(degrees);
    int rw = deg % 180 ? height1 : width1, rh = deg % 180 ? width1 : height1;
    uint8_t *s, *p = NULL, *a = NULL, *d = NULL;
    if (!ok(width1, height1) || !ok(phoneWidth, phoneHeight) || deg < 0
            || !(s = in(env, videoSrc, yuv_size(width1, height1)))) return NULL;
    if ((p = in(env, phoneSrc, (size_t)4 * phoneWidth * phoneHeight))
            && (d = nv21_i420(s, width1, height1, deg, isFlip))
            && (!(a = argb_i420a(p, phoneWidth, phoneHeight))
                || overlay(d, rw, rh, a, phoneWidth, phoneHeight, x2, y2, phoneWidth, phoneHeight))) {
        free(d);
        d = NULL;
    }
    free(s);
    free(p);
    free(a);
    return out(env, d, yuv_size(rw, rh));
}
