package cn.mibenor.support.encrypt;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES (DESede, ECB, PKCS5 padding) over Base64Util text: the request parameters and the
 * answers' data travel this way, keyed by the device id.
 */
public class DES3 {
    private static final String ALGORITHM = "DESede";
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";
    private static final int KEY_LENGTH = 24;

    private DES3() {}

    /** The 24-character key of a device: its id repeated and cut to length. */
    public static String getKey(String deviceId) {
        StringBuilder key = new StringBuilder(deviceId);
        while (key.length() < KEY_LENGTH) {
            key.append(deviceId);
        }
        return key.substring(0, KEY_LENGTH);
    }

    public static String encode(String plainText, String key) {
        return Base64Util.encode(run(Cipher.ENCRYPT_MODE, key, plainText.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decode(String encryptText, String key) {
        return new String(run(Cipher.DECRYPT_MODE, key, Base64Util.decode(encryptText)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), ALGORITHM));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
