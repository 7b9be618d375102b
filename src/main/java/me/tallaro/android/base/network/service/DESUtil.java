/*
 * Runs a standalone round trip with the JDK DES cipher and prints each stage. A key is derived by
 * hex MD5 hashing, then a short message is encrypted, text-encoded with BASE64, decoded, decrypted
 * and printed. The nested MD5 helper supplies the key string and can also be used on its own.
 */
package me.tallaro.android.base.network.service;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DESUtil {

    public static void main(String[] args) throws Exception {
        //MD5加密
        String key = MD5.md5("", "YOUR_DES_SECRET");
        System.out.println(key);
        // DESKeySpec reads only the first 8 bytes of the array, so only the first 8 of the 32 hex
        // characters from md5 form the key; hex digits are ASCII, so the default charset does not
        // change them.
        DESKeySpec desKey = new DESKeySpec(key.getBytes());        //产生密钥
        SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKey);
        Cipher cipher = Cipher.getInstance("DES");
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);
        String message = "abc";
        String result = BASE64.encode(cipher.doFinal(message.getBytes("UTF-8")));
        System.out.println(result);
        byte[] delenBytes = BASE64.decode(result);
        // Reinitializing the same cipher with the same key resets it for decryption, and the last
        // print echoes abc when the round trip holds.
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decryptedData = cipher.doFinal(delenBytes);
        String deString = new String(decryptedData, "UTF-8");
        System.out.println(deString);

    }

    public static class MD5 {

        public static String md5(String salt, String ps) throws Exception {

            // getBytes uses the platform default charset, so non-ASCII salt or password text can
            // hash differently on different platforms.
            byte[] bs = (salt + ps).getBytes();

            MessageDigest messageDigest = MessageDigest.getInstance("MD5");

            messageDigest.update(bs);

            byte[] d = messageDigest.digest();

            StringBuilder stringBuilder = new StringBuilder();

            for (byte b : d) {
                // Masking turns the signed byte into 0..255, so byte -1 becomes 255 and prints as
                // ff.
                int v = b & 0xFF;

                // Long.toString drops leading zeros, so a value of 10 gives a and is padded to 0a;
                // every byte keeps two characters and the digest stays 32 long.
                if (v < 16) {
                    stringBuilder.append("0");
                }

                stringBuilder.append(Long.toString(v, 16));
            }
            return stringBuilder.toString().toLowerCase();

        }

    }

}
