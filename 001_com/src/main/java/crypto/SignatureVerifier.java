package crypto;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks an RSA signature (SHA256withRSA, Base64) with a Base64 X.509 public key.
 */
public final class SignatureVerifier {

    private SignatureVerifier() {
    }

    /** False for a wrong signature, and for a key or signature that does not decode. */
    public static boolean verify(byte[] data, String base64X509PublicKey, String sign) {
        if (data == null || base64X509PublicKey == null || sign == null) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(base64X509PublicKey, Base64.NO_WRAP)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(data);
            return signature.verify(Base64.decode(sign, Base64.NO_WRAP));
        } catch (Exception e) {
            return false;
        }
    }
}
