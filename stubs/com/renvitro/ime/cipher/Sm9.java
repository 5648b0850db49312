package com.renvitro.ime.cipher;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Stand-in for SM9 (GB/T 38635, identity-based encryption and signing on a pairing curve), which no
 * served package does. NOT SECURE, and not SM9: a plain identity-based scheme on SM2 that lets the
 * app's code run. The key centre's master secret s gives identity ID the private key
 * d = s + h(ID) mod n (h: SM3 of ID), whose public key s·G + h(ID)·G anyone computes from the master
 * public key s·G; encrypting and signing for ID are then SM2 with that key pair. Any one private key
 * gives away s (s = d - h(ID)) and with it every other key. The value g (SM9's pairing value) is the
 * SM3 of the master public key and only checked against it.
 */
public final class Sm9 {
    private static final X9ECParameters SM2P256 = GMNamedCurves.getByName("sm2p256v1");
    private static final SmCipher SM2 = new SmCipher();

    private Sm9() {
    }

    /** A key centre's master key pair: [secret s, public s·G]. */
    public static byte[][] masterKeyPair() {
        return SM2.sm2GenerateKeyPair(false);
    }

    /** The value g that the centre hands out with [masterPubKey]. */
    public static byte[] publicParameter(byte[] masterPubKey) {
        return SM2.sm3Digest(masterPubKey);
    }

    /** The private key of [identity] under [masterSecret], as the key centre makes it. */
    public static byte[] userKey(byte[] masterSecret, String identity) {
        return BigIntegers.asUnsignedByteArray(32, new BigInteger(1, masterSecret).add(h(identity)).mod(SM2P256.getN()));
    }

    static byte[] encrypt(String identity, byte[] data, byte[] masterPubKey, byte[] g) {
        return SM2.sm2Encrypt(publicKey(identity, masterPubKey, g), data, false);
    }

    static byte[] decrypt(byte[] priKey, byte[] cipher) {
        return SM2.sm2Decrypt(priKey, cipher, false);
    }

    static byte[] sign(byte[] priKey, byte[] data) {
        return SM2.sm2Sign(priKey, data);
    }

    static boolean verify(String identity, byte[] data, byte[] signature, byte[] masterPubKey, byte[] g) {
        return SM2.sm2VerifySignature(publicKey(identity, masterPubKey, g), data, signature);
    }

    private static byte[] publicKey(String identity, byte[] masterPubKey, byte[] g) {
        if (!Arrays.equals(g, publicParameter(masterPubKey))) throw new IllegalArgumentException("g is not the master public key's");
        return SM2P256.getCurve().decodePoint(masterPubKey).add(SM2P256.getG().multiply(h(identity))).normalize().getEncoded(false);
    }

    private static BigInteger h(String identity) {
        return new BigInteger(1, SM2.sm3Digest(identity.getBytes(StandardCharsets.UTF_8))).mod(SM2P256.getN());
    }
}
