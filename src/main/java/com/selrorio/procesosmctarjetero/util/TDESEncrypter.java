package com.selrorio.procesosmctarjetero.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES encryption of the card number, CVC and expiry (MMYY) sent by registra_card, keyed
 * with the session's api_key. The server stand-in decrypts with exactly the same scheme:
 * - key: MD5 of apiKey's UTF-8 bytes (16 bytes), extended to 24 bytes as K1K2K1 (the 16 bytes
 *   followed by their first 8);
 * - cipher: "DESede/ECB/PKCS5Padding" (no IV);
 * - input: the text's UTF-8 bytes; output: Base64 NO_WRAP of the ciphertext.
 */
public class TDESEncrypter {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    private final String apiKey;

    /**
     * Only keeps the key; it is derived in encryptText, inside the callers' try, so a null
     * apiKey fails there rather than here.
     */
    public TDESEncrypter(String apiKey) {
        this.apiKey = apiKey;
    }

    public String encryptText(String text) throws Exception {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(apiKey.getBytes(UTF_8));
        byte[] keyBytes = new byte[24];
        System.arraycopy(md5, 0, keyBytes, 0, 16);
        System.arraycopy(md5, 0, keyBytes, 16, 8);

        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keyBytes, "DESede"));
        byte[] cifrado = cipher.doFinal(text.getBytes(UTF_8));
        return Base64.encodeToString(cifrado, Base64.NO_WRAP);
    }
}
