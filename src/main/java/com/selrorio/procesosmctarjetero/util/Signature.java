package com.selrorio.procesosmctarjetero.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * RFC 2104 HMAC used to sign requests (transaction_signature): HmacSHA1 keyed with the UTF-8 bytes
 * of key over the UTF-8 bytes of data, returned as Base64 without line breaks (NO_WRAP). The
 * server stand-in computes the same value to check and identify the signed request.
 */
public class Signature {

    private static final String HMAC_SHA1 = "HmacSHA1";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Any failure of the MAC (missing algorithm, bad or null key) comes out as a
     * SignatureException, the only exception callers catch.
     */
    public static String calculateRFC2104HMAC(String data, String key) throws SignatureException {
        if (data == null || key == null) {
            throw new SignatureException("HMAC sin datos o sin clave");
        }
        try {
            Mac mac = Mac.getInstance(HMAC_SHA1);
            mac.init(new SecretKeySpec(key.getBytes(UTF_8), HMAC_SHA1));
            byte[] rawHmac = mac.doFinal(data.getBytes(UTF_8));
            return Base64.encodeToString(rawHmac, Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new SignatureException("No se pudo calcular el HMAC: " + e.getMessage(), e);
        }
    }
}
