package com.renvitro.ime.cipher;

/**
 * The Chinese national (SM) algorithms the app encrypts, signs and derives keys with. Public keys
 * are 65 bytes (04 || x || y) or 33 compressed, private keys 32 bytes, SM2 signatures r || s (64
 * bytes) and SM2 ciphertexts C1 || C3 || C2.
 */
public interface ISmCipher {
    boolean isSm2PubKeyCompressed(byte[] pubKey);

    byte[] sm2Encrypt(byte[] pubKey, byte[] data, boolean compressed);

    byte[] sm2Decrypt(byte[] priKey, byte[] cipher, boolean compressed);

    /** A new key pair: [private key, public key]. */
    byte[][] sm2GenerateKeyPair(boolean compressed);

    /** The key pair derived from the given key material: [private key, public key]. */
    byte[][] sm2GenerateKeyPairFrom(byte[] priKey);

    byte[] sm2GeneratePubKeyFromPriKey(byte[] priKey, boolean compressed);

    /** Signs with the default user id 1234567812345678. */
    byte[] sm2Sign(byte[] priKey, byte[] data);

    byte[] sm2SignWithZ(String userId, byte[] priKey, byte[] pubKey, byte[] data);

    boolean sm2VerifySignature(byte[] pubKey, byte[] data, byte[] signature);

    boolean sm2VerifySignatureWithZ(String userId, byte[] pubKey, byte[] data, byte[] signature);

    byte[] generateRandomBytes(int length);

    byte[] sm3Digest(byte[] data);

    /** The SM2 key derivation function (GB/T 32918.4) on SM3: length bytes from data. */
    byte[] sm3KDF(byte[] data, int length);

    /** HMAC with SM3. */
    byte[] sm3MAC(byte[] key, byte[] data);

    byte[] sm9Decrypt(String identity, byte[] priKey, byte[] cipher);

    /** Encrypts for [identity] under the key centre's master public key and its value g. */
    byte[] sm9Encrypt(String identity, byte[] data, byte[] masterPubKey, byte[] g);

    byte[] sm9Sign(byte[] priKey, byte[] data, byte[] g);

    boolean sm9VerifySignature(String identity, byte[] data, byte[] signature, byte[] masterPubKey, byte[] g);
}
