// Stand-in for the FaceUnity native wrapper: the renderer draws nothing, so a read-back gives a black frame.
package com.faceunity.wrapper;

public class faceunity {

    /**
     * Reads the RGBA texture into nv21 (width * height * 3 / 2 bytes): the stand-in renderer holds
     * no pixels, so this writes black (Y 0, chroma 128). Returns 0, or -1 when the buffer is short.
     */
    public static int fuReadPixelsRGBA2NV21(int texId, int width, int height, int flags, byte[] nv21) {
        int ySize = width * height;
        if (nv21 == null || nv21.length < ySize * 3 / 2) {
            return -1;
        }
        java.util.Arrays.fill(nv21, 0, ySize, (byte) 0);
        java.util.Arrays.fill(nv21, ySize, ySize * 3 / 2, (byte) 128);
        return 0;
    }
}
