package com.elrozo.virtual.my;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

/**
 * Writes beautified pixels back into the guest app's own camera texture.
 */
public class VoiceManager {

    /**
     * Replaces the content of texture texName with the RGBA pixels (the callers pass mode 1).
     */
    public static void ChangeTexture(int texName, int width, int height, byte[] rgba, int mode) {
        if (rgba == null || rgba.length < width * height * 4) {
            return;
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texName);
        ByteBuffer pixels = ByteBuffer.wrap(rgba);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
