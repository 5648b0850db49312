/*
 * Decrypts Base64 text with AES, using the raw bytes of the key string as the AES key;
 * LicenseChecker passes the license's first 16 characters.
 */
package com.selravel.office.aar.license;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {

    public static String decrypt(String key, String data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Null data yields null instead of an exception; a key of the wrong length or bad padding
        // surfaces as the declared exceptions.
        if (data == null) {
            return null;
        }

        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        byte[] decodedBytes = Base64.decode(data, Base64.NO_WRAP);

        // doFinal removes the PKCS5 padding, leaving the plaintext bytes, which are then read as
        // UTF-8.
        byte[] decrypted = cipher.doFinal(decodedBytes);
        return new String(decrypted, Charset.forName("UTF-8"));
    }
}
