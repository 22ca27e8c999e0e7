package crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Decodes an answer's payload: Data is Base64 of the UTF-8 payload XORed with the bytes of the
 * answer's key R (repeated); an empty R leaves the bytes as they are.
 */
public final class KeyDecoder {

    private KeyDecoder() {
    }

    public static String decodeToKey(String data, String r) {
        byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
        byte[] key = r == null ? new byte[0] : r.getBytes(StandardCharsets.UTF_8);
        if (key.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] = (byte) (bytes[i] ^ key[i % key.length]);
            }
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
