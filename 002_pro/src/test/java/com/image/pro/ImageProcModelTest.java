/*
 * Checks the ImageProcModel image routines on tiny hand-built frames, where each expected byte can
 * be worked out by hand: NV21 and I420 conversion, mirroring, rotation, scaling, ARGB to I420 and
 * JPEG, picture merging, blur and the combined video paths. The helpers build flat YUV frames,
 * ARGB pixels stored as b, g, r, a bytes, and Y planes that hold a white rectangle. The last tests
 * expect null for bad input.
 */
package com.image.pro;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.Arrays;
import javax.imageio.ImageIO;
import org.junit.Test;

public class ImageProcModelTest {

    private final ImageProcModel m = ImageProcModel.getInstance();

    /** 4x2 NV21: Y rows 1 2 3 4 / 5 6 7 8, then V,U pairs (10,20) (30,40). */
    private static final byte[] NV21 = bytes(1, 2, 3, 4, 5, 6, 7, 8, 10, 20, 30, 40);

    private static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }

    /** A flat I420 (or NV21) w x h picture. */
    private static byte[] yuv(int w, int h, int y, int u, int v) {
        // Each chroma plane is ceil(w/2) x ceil(h/2), so a 4x2 frame takes 8 + 2 + 2 = 12 bytes.
        int c = ((w + 1) / 2) * ((h + 1) / 2);
        byte[] b = new byte[w * h + 2 * c];
        Arrays.fill(b, 0, w * h, (byte) y);
        Arrays.fill(b, w * h, w * h + c, (byte) u);
        Arrays.fill(b, w * h + c, b.length, (byte) v);
        return b;
    }

    /** n ARGB pixels, each stored as the bytes b, g, r, a. */
    private static byte[] argb(int n, int b, int g, int r, int a) {
        byte[] p = new byte[4 * n];
        for (int i = 0; i < p.length; i += 4) {
            p[i] = (byte) b;
            p[i + 1] = (byte) g;
            p[i + 2] = (byte) r;
            p[i + 3] = (byte) a;
        }
        return p;
    }

    /** Y plane of a w x h frame with 235 (white) in the rectangle x, y, rw, rh, 16 elsewhere. */
    private static byte[] whiteRect(int w, int h, int x, int y, int rw, int rh) {
        byte[] b = new byte[w * h];
        for (int i = 0; i < b.length; i++) {
            // i % w is the column and i / w the row, so whiteRect(8, 4, 2, 2, 2, 2) whitens bytes
            // 18, 19, 26 and 27.
            boolean in = i % w >= x && i % w < x + rw && i / w >= y && i / w < y + rh;
            b[i] = (byte) (in ? 235 : 16);
        }
        return b;
    }

    @Test
    public void nv21ToI420() {
        // The Y plane is copied, and the V,U pairs (10,20) (30,40) are split into U 20, 40 and V
        // 10, 30; when mirrored, each row is reversed.
        assertArrayEquals(bytes(1, 2, 3, 4, 5, 6, 7, 8, 20, 40, 10, 30),
                m.nativeNv21ToI420(NV21, 4, 2, 0, false));
        assertArrayEquals(bytes(4, 3, 2, 1, 8, 7, 6, 5, 40, 20, 30, 10),
                m.nativeNv21ToI420(NV21, 4, 2, 0, true));
        // Turned 90 degrees the frame is 2x4, and each new row is an old column read from the
        // bottom up: 5 1, 6 2, 7 3, 8 4.
        assertArrayEquals(bytes(5, 1, 6, 2, 7, 3, 8, 4, 20, 40, 10, 30),
                m.nativeNv21ToI420(NV21, 4, 2, 90, false));
    }

    @Test
    public void nv21Mirror() {
        // The result stays NV21: the Y rows are reversed and the V,U pairs are swapped whole, so
        // (30,40) comes first.
        assertArrayEquals(bytes(4, 3, 2, 1, 8, 7, 6, 5, 30, 40, 10, 20),
                m.nativeNv21Mirror(NV21, 4, 2, true));
    }

    @Test
    public void i420ScaleHalves() {
        byte[] src = yuv(4, 4, 0, 50, 60);
        for (int i = 0; i < 16; i++) {
            // i / 8 * 2 picks the lower half and i % 4 / 2 the right half, giving 2x2 blocks of
            // 10, 20 over 30, 40, which halving keeps.
            src[i] = (byte) (10 + 10 * (i / 8 * 2 + i % 4 / 2));
        }
        assertArrayEquals(bytes(10, 20, 30, 40, 50, 60), m.nativeI420Scale(src, 4, 4, 2, 2));
    }

    @Test
    public void argbScaleHalves() {
        byte[] src = new byte[32];
        for (int i = 0; i < 8; i++) {
            // Columns 0-1 hold one colour and columns 2-3 another, so halving to 2x1 keeps one
            // pixel of each.
            System.arraycopy(i % 4 < 2 ? bytes(10, 20, 30, 255) : bytes(40, 50, 60, 255), 0, src, 4 * i, 4);
        }
        assertArrayEquals(bytes(10, 20, 30, 255, 40, 50, 60, 255), m.nativeArgbScale(src, 4, 2, 2, 1));
    }

    @Test
    public void argbScaleForYuvGivesI420() {
        assertArrayEquals(yuv(2, 2, 235, 128, 128),
                m.nativeArgbScaleForYuv(argb(16, 255, 255, 255, 255), 4, 4, 2, 2));
    }

    @Test
    public void jpegForArgbWithPaddedRows() throws Exception {
        // Rows of 6 pixels, the last 2 blue padding; the 4x2 picture is red.
        byte[] src = argb(12, 255, 0, 0, 255);
        for (int i = 0; i < 12; i++) {
            if (i % 6 < 4) {
                src[4 * i] = 0;
                src[4 * i + 2] = (byte) 255;
            }
        }
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(m.nativeJpegForArgb(src, 4, 2, 90, true)));
        // Twelve pixels for a 4x2 picture mean 2 padding pixels per row. The last real pixel, at
        // 3,1, must be red, with its blue low byte under 64.
        assertEquals(4, img.getWidth());
        assertEquals(2, img.getHeight());
        assertTrue(Integer.toHexString(img.getRGB(3, 1)), (img.getRGB(3, 1) & 0xff) < 64);
    }

    @Test
    public void argbRotate90() {
        // 2x2 pixels a b / c d turn to c a / d b.
        byte[] a = argb(1, 1, 1, 1, 1), b = argb(1, 2, 2, 2, 2), c = argb(1, 3, 3, 3, 3), d = argb(1, 4, 4, 4, 4);
        byte[] src = new byte[16], want = new byte[16];
        byte[][] in = {a, b, c, d}, out = {c, a, d, b};
        for (int i = 0; i < 4; i++) {
            System.arraycopy(in[i], 0, src, 4 * i, 4);
            System.arraycopy(out[i], 0, want, 4 * i, 4);
        }
        assertArrayEquals(want, m.nativeArgbRotate(src, 2, 2, 90, 0));
        // Pixel type 1 gives 6 bytes, the size of a 2x2 I420 frame: 4 + 1 + 1.
        assertEquals(6, m.nativeArgbRotate(src, 2, 2, 90, 1).length);
    }

    @Test
    public void argbMergeI420PlacesPictureAtXy() {
        // Screen 16x8 over an 8x4 video: the 4x4 white picture at 4, 4 lands at 2, 2 as 2x2.
        byte[] r = m.nativeArgbMergeI420(yuv(8, 4, 16, 128, 128), 8, 4, argb(16, 255, 255, 255, 255), 4, 4,
                4, 4, 16, 8);
        byte[] want = yuv(8, 4, 16, 128, 128);
        // The video is half the screen's size each way, so the 4x4 picture at 4,4 lands as 2x2 at
        // 2,2. White chroma 128 matches the background, so only Y changes.
        System.arraycopy(whiteRect(8, 4, 2, 2, 2, 2), 0, want, 0, 32);
        assertArrayEquals(want, r);
    }

    @Test
    public void i420MergeAgoraRotatesAndFits() {
        // The 4x2 frame turned 90 degrees is 2x4; fitted in the 6x4 box it keeps 2x4 at x = 2.
        byte[] agora = bytes(1, 2, 3, 4, 5, 6, 7, 8, 20, 40, 10, 30);
        byte[] r = m.nativeI420MergeAgora(yuv(8, 4, 16, 128, 128), 8, 4, agora, 4, 2, 6, 4, 8, 4, 90, 1, 1);
        byte[] want = yuv(8, 4, 16, 128, 128);
        int[] y = {5, 1, 6, 2, 7, 3, 8, 4};
        for (int i = 0; i < 8; i++) {
            // i / 2 is the row and i % 2 the column of the turned 2x4 frame, placed from x = 2 in
            // the 8-wide Y plane.
            want[i / 2 * 8 + 2 + i % 2] = (byte) y[i];
        }
        // The turned 1x2 chroma lands at column 1 of the 4-wide U plane (from byte 32) and V plane
        // (from byte 40).
        want[32 + 1] = 20;
        want[32 + 5] = 40;
        want[40 + 1] = 10;
        want[40 + 5] = 30;
        assertArrayEquals(want, r);
    }

    @Test
    public void nv21ArgbMergeArgbBlendsAtXy() {
        // Black video; the picture is transparent but for one opaque pixel at 0, 0, placed at 1, 1.
        byte[] phone = argb(8, 99, 99, 99, 0);
        System.arraycopy(bytes(10, 20, 30, 255), 0, phone, 0, 4);
        // Alpha-0 pixels leave the black video as opaque black; the one opaque pixel lands
        // unchanged at 1,1, which is pixel 5 of the 4-wide frame.
        byte[] want = argb(8, 0, 0, 0, 255);
        System.arraycopy(bytes(10, 20, 30, 255), 0, want, 4 * 5, 4);
        assertArrayEquals(want, m.nativeNv21ArgbMergeArgb(yuv(4, 2, 16, 128, 128), 4, 2, phone, 1, 1));
    }

    @Test
    public void gaussianBlurKeepsFlatImageFlat() {
        assertArrayEquals(yuv(4, 4, 77, 100, 200), m.nativeGaussianBlurFilter(yuv(4, 4, 77, 100, 200), 4, 4, 1.5f));
    }

    @Test
    public void imVideoRotatesScalesAndMerges() {
        // 4x2 black turned to 2x4, scaled to 4x8; the 4x4 white picture at 4, 8 of an 8x16
        // screen lands at 2, 4 as 2x2.
        byte[] r = m.nativeImVideo(yuv(4, 2, 16, 128, 128), 4, 2, 90, true, 4, 8,
                argb(16, 255, 255, 255, 255), 4, 4, 4, 8, 8, 16);
        byte[] want = yuv(4, 8, 16, 128, 128);
        System.arraycopy(whiteRect(4, 8, 2, 4, 2, 2), 0, want, 0, 32);
        assertArrayEquals(want, r);
    }

    @Test
    public void imVideoNoScaleRotatesAndMerges() {
        byte[] r = m.nativeImVideoNoScale(NV21, 4, 2, 90, false, argb(4, 255, 255, 255, 255), 2, 2, 0, 2);
        // The frame is turned to 2x4 as in nv21ToI420. The 2x2 white picture at 0,2 then fills Y
        // rows 2-3 with 235 and the second U and V samples with 128.
        assertArrayEquals(bytes(5, 1, 6, 2, 235, 235, 235, 235, 20, 128, 10, 128), r);
    }

    @Test
    public void nullArrayGivesNull() {
        assertNull(m.nativeNv21ToI420(null, 4, 2, 0, false));
    }

    @Test
    public void shortArrayGivesNull() {
        assertNull(m.nativeI420Scale(new byte[11], 4, 2, 2, 1));
    }

    @Test
    public void nonPositiveSizeGivesNull() {
        assertNull(m.nativeArgbScale(new byte[32], 4, 2, 0, 1));
    }

    @Test
    public void degreesNotMultipleOf90GiveNull() {
        assertNull(m.nativeArgbRotate(new byte[32], 4, 2, 45, 0));
    }

    @Test
    public void unknownPixelTypeGivesNull() {
        assertNull(m.nativeArgbRotate(new byte[32], 4, 2, 90, 2));
    }

    @Test
    public void nonPositiveScreenSizeGivesNull() {
        assertNull(m.nativeArgbMergeI420(yuv(8, 4, 16, 128, 128), 8, 4, new byte[64], 4, 4, 0, 0, 0, 8));
    }
}
