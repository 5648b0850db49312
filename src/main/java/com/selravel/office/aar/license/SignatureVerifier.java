/*
 * Verifies an RSA signature over a string using a public key supplied as Base64 text; it keeps no
 * state and rebuilds the key on each call.
 */
package com.selravel.office.aar.license;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public class SignatureVerifier {

    /**
     * Checks the Base64 SHA256withRSA signature of data against the Base64 X.509 public key.
     */
    public static boolean verify(String publicKey, String data, String sign) throws GeneralSecurityException {
        // A key that is not a valid X.509 RSA encoding throws InvalidKeySpecException, a
        // GeneralSecurityException, instead of returning false.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(key);
        // The signature covers the UTF-8 bytes of data, so the signer must have used the same
        // encoding.
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.decode(sign, Base64.DEFAULT));
    }
}
