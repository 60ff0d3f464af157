/*
 * Part of the stand-in for the app's server: the server side of the app's two crypto helpers,
 * reimplemented from util/TDESEncrypter.java and util/Signature.java (no app class is used here).
 */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

final class Cifrado {

    private Cifrado() {
    }

    /**
     * Reverse of TDESEncrypter.encryptText: key = MD5(apiKey UTF-8) extended to 24 bytes as
     * K1K2K1, "DESede/ECB/PKCS5Padding", Base64 text in (line breaks tolerated), UTF-8 text out.
     */
    static String descifrarTDES(String base64, String apiKey) throws GeneralSecurityException {
        byte[] md5 = MessageDigest.getInstance("MD5").digest(apiKey.getBytes(StandardCharsets.UTF_8));
        byte[] clave = new byte[24];
        System.arraycopy(md5, 0, clave, 0, 16);
        System.arraycopy(md5, 0, clave, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(clave, "DESede"));
        byte[] datos;
        try {
            datos = Base64.getMimeDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            throw new GeneralSecurityException("Base64 inválido", e);
        }
        return new String(cipher.doFinal(datos), StandardCharsets.UTF_8);
    }

    /** Same as util.Signature.calculateRFC2104HMAC: HmacSHA1 keyed with key's UTF-8 bytes, Base64. */
    static String hmac(String datos, String clave) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(clave.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(datos.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
