/*
 * Encrypts text to Base64 and decrypts it back with AES/CBC/PKCS5Padding. The AES-128 key and the
 * IV are the UTF-8 bytes of two fixed 16-character strings. Each call builds its own Cipher, so no
 * cipher state is shared between calls.
 */
package com.cm.app.config.aes;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AES {

    private static final String KEY = "cm.app.aes.key16";
    private static final String IV = "cm.app.aes.iv.16";

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher;
    }

    public static String encrypt(String text) throws Exception {
        // NO_WRAP keeps the output on one line; a 5-byte text pads to one 16-byte block and gives
        // 24 Base64 characters.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.DEFAULT)), "UTF-8");
    }
}
