package app.config.keys;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The codec of the app's payloads. {@code of(new String[]{MD5})} gives the MD5 digest (lower-case
 * hex) of a text; any other key gives a reversible codec: AES keyed by the MD5 of the key, the
 * result in Base64. The empty key "" is the default key.
 */
public final class Encoder {

    public static final String MD5 = "MD5";

    private final String key;

    private Encoder(String key) {
        this.key = key;
    }

    public static Encoder of(String[] keys) {
        return new Encoder(keys == null || keys.length == 0 || keys[0] == null ? "" : keys[0]);
    }

    public String encode(String text) {
        byte[] data = String.valueOf(text).getBytes(StandardCharsets.UTF_8);
        if (MD5.equals(key)) {
            StringBuilder hex = new StringBuilder();
            for (byte b : md5(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        }
        try {
            return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The text that {@link #encode} gave {@code encoded}, or "" when it is not such a text. */
    public String decode(String encoded) {
        try {
            byte[] data = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encoded, Base64.NO_WRAP));
            return new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(md5(key.getBytes(StandardCharsets.UTF_8)), "AES"));
        return cipher;
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
