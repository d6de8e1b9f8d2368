package cn.mibenor.support.encrypt;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * The protocol's text encoding for binary data (standard Base64 alphabet, padded).
 */
public class Base64Util {
    private Base64Util() {}

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Whitespace between chunks (line breaks, spaces) is ignored. */
    public static byte[] decode(String str) {
        return Base64.getMimeDecoder().decode(str.getBytes(StandardCharsets.US_ASCII));
    }
}
