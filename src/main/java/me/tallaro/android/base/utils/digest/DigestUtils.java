package me.tallaro.android.base.utils.digest;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES text encryption in the scheme of network.service.DESUtil: the key is the MD5 hex of the
 * secret (DES uses its first 8 bytes), the cipher text travels as Base64. Also MD5 hex digests.
 */
public class DigestUtils {

    private static final String DES_SECRET = "YOUR_DES_SECRET";

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Base64 of the DES cipher text of source; null or "" is returned unchanged.
     */
    public static String encrypt(String source) {
        if (TextUtils.isEmpty(source)) {
            return source;
        }
        try {
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.ENCRYPT_MODE, key());
            return Base64.encodeToString(cipher.doFinal(source.getBytes(UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("DES encryption failed", e);
        }
    }

    /**
     * The plain text of a value made by encrypt. Any other value (plain text, such as a phone
     * number stored unencrypted) is returned as it is.
     */
    public static String decryptOrOriginal(String source) {
        // encrypt's Base64 is padded, so its length is a multiple of 4; an 11-digit phone is not one,
        // and some of them would otherwise "decrypt" to garbage with a valid padding by chance.
        if (TextUtils.isEmpty(source) || source.length() % 4 != 0) {
            return source;
        }
        try {
            byte[] data = Base64.decode(source, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key());
            return new String(cipher.doFinal(data), UTF_8);
        } catch (Exception e) {
            return source;
        }
    }

    /**
     * 32 lower-case hex digits of the MD5 of the UTF-8 bytes; null gives null.
     */
    public static String md5(String source) {
        if (source == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] hash = digest.digest(source.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                int v = b & 0xFF;
                if (v < 16) {
                    sb.append('0');
                }
                sb.append(Integer.toHexString(v));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SecretKey key() throws Exception {
        DESKeySpec spec = new DESKeySpec(md5(DES_SECRET).getBytes(UTF_8));
        return SecretKeyFactory.getInstance("DES").generateSecret(spec);
    }
}
