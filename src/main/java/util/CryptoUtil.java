/*
 * Encrypts text with AES under a key the caller gives and returns Base64 text. It keeps no state
 * between calls.
 */
package util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtil {

    private CryptoUtil() {
    }

    /**
     * AES in ECB mode with PKCS5 padding, keyed by the secret's UTF-8 bytes (16, 24 or 32 of them;
     * another length throws). Returns the ciphertext as Base64 text.
     */
    public static String encrypt(String content, String privateSecret) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        // A new Cipher is made on each call. init rejects a key of the wrong length, such as the 9
        // bytes of "short key", with InvalidKeyException.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(privateSecret.getBytes(StandardCharsets.UTF_8), "AES"));
        // The input is taken as UTF-8, so non-ASCII text round-trips. Padding rounds the output up
        // to whole 16-byte blocks, so 9 input bytes give 16.
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
