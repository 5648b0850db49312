/*
 * Implements the ISmCipher operations in software with BouncyCastle: SM2 on the sm2p256v1 curve
 * for encryption, signing and key generation, SM3 for digests, key derivation and HMAC, and SM9
 * calls passed through to Sm9. Each call builds its own engine, signer or digest. The only state
 * shared between calls is the one SecureRandom and the curve constants. Raw key bytes become
 * BouncyCastle parameters through publicKey and privateKey. Ciphertexts keep C1 || C3 || C2 order,
 * and recodeC1 switches the C1 point between compressed and uncompressed form.
 */
package com.renvitro.ime.cipher;

import android.content.Context;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.macs.HMac;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithID;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * The software SM algorithms, on BouncyCastle. SM9 goes to the stand-in {@link Sm9} (stubs/), which is
 * not secure.
 */
public class SmCipher implements ISmCipher {
    /**
     * sm2Sign and sm2VerifySignature both use this ID, and a signature checks only when signer and
     * verifier hash the same ID into Z.
     */
    private static final String DEFAULT_USER_ID = "1234567812345678";
    private static final X9ECParameters SM2P256 = GMNamedCurves.getByName("sm2p256v1");
    private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2P256);

    /**
     * One generator serves encryption, signing, key generation and generateRandomBytes.
     */
    private final SecureRandom random = new SecureRandom();

    /** Prepares the algorithms; the BouncyCastle classes need no context, so this has nothing to load. */
    public static void init(Context context) {
    }

    @Override
    public boolean isSm2PubKeyCompressed(byte[] pubKey) {
        // Checks only the length and prefix byte without decoding the point, so any 33 bytes
        // starting 02 or 03 count as compressed.
        return pubKey != null && pubKey.length == 33 && (pubKey[0] == 0x02 || pubKey[0] == 0x03);
    }

    @Override
    public byte[] sm2Encrypt(byte[] pubKey, byte[] data, boolean compressed) {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(true, new ParametersWithRandom(publicKey(pubKey), random));
        try {
            byte[] cipher = engine.processBlock(data, 0, data.length);
            // The engine writes C1 uncompressed, so compression happens afterwards by re-encoding
            // the first point, which shrinks the output from 65 to 33 bytes at the front.
            return compressed ? recodeC1(cipher, true) : cipher;
        } catch (InvalidCipherTextException e) {
            // Engine failures are rethrown as unchecked IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[] sm2Decrypt(byte[] priKey, byte[] cipher, boolean compressed) {
        SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
        engine.init(false, privateKey(priKey));
        // A compressed ciphertext is widened back to a 65-byte C1 first, so the engine receives
        // the same layout that sm2Encrypt got from it.
        byte[] input = compressed ? recodeC1(cipher, false) : cipher;
        try {
            return engine.processBlock(input, 0, input.length);
        } catch (InvalidCipherTextException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public byte[][] sm2GenerateKeyPair(boolean compressed) {
        ECKeyPairGenerator generator = new ECKeyPairGenerator();
        generator.init(new ECKeyGenerationParameters(DOMAIN, random));
        AsymmetricCipherKeyPair pair = generator.generateKeyPair();
        BigInteger d = ((ECPrivateKeyParameters) pair.getPrivate()).getD();
        ECPoint q = ((ECPublicKeyParameters) pair.getPublic()).getQ();
        // The private scalar is left-padded to 32 bytes, and the public key is 65 or 33 bytes
        // depending on compressed.
        return new byte[][] { BigIntegers.asUnsignedByteArray(32, d), q.getEncoded(compressed) };
    }

    /** d = SM3(material) mod (n - 1) + 1, so the same material always gives the same key pair. */
    @Override
    public byte[][] sm2GenerateKeyPairFrom(byte[] priKey) {
        // The material is hashed, so it may have any length. The mod-then-add keeps d in 1..n-1: a
        // digest of 0 gives d = 1, and a digest of n - 1 wraps to 0 and also gives d = 1.
        BigInteger d = new BigInteger(1, sm3Digest(priKey))
                .mod(DOMAIN.getN().subtract(BigInteger.ONE)).add(BigInteger.ONE);
        byte[] pri = BigIntegers.asUnsignedByteArray(32, d);
        // The public key here is always uncompressed, unlike sm2GenerateKeyPair, which follows its
        // flag.
        return new byte[][] { pri, sm2GeneratePubKeyFromPriKey(pri, false) };
    }

    @Override
    public byte[] sm2GeneratePubKeyFromPriKey(byte[] priKey, boolean compressed) {
        // priKey is read as an unsigned big-endian scalar, and normalize brings the point to
        // affine form before encoding.
        return DOMAIN.getG().multiply(new BigInteger(1, priKey)).normalize().getEncoded(compressed);
    }

    @Override
    public byte[] sm2Sign(byte[] priKey, byte[] data) {
        return sign(DEFAULT_USER_ID, privateKey(priKey), data);
    }

    @Override
    public byte[] sm2SignWithZ(String userId, byte[] priKey, byte[] pubKey, byte[] data) {
        // SM2Signer computes the public point for Z from the private key, so pubKey does not
        // change the result.
        return sign(userId, privateKey(priKey), data);
    }

    @Override
    public boolean sm2VerifySignature(byte[] pubKey, byte[] data, byte[] signature) {
        return sm2VerifySignatureWithZ(DEFAULT_USER_ID, pubKey, data, signature);
    }

    @Override
    public boolean sm2VerifySignatureWithZ(String userId, byte[] pubKey, byte[] data, byte[] signature) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        // userId is hashed as UTF-8 bytes into Z, so it must match the ID used when signing.
        signer.init(false, new ParametersWithID(publicKey(pubKey), userId.getBytes(StandardCharsets.UTF_8)));
        signer.update(data, 0, data.length);
        // PlainDSAEncoding expects the 64-byte r || s form, so a DER-encoded signature does not
        // verify.
        return signer.verifySignature(signature);
    }

    @Override
    public byte[] generateRandomBytes(int length) {
        byte[] out = new byte[length];
        random.nextBytes(out);
        return out;
    }

    @Override
    public byte[] sm3Digest(byte[] data) {
        SM3Digest sm3 = new SM3Digest();
        sm3.update(data, 0, data.length);
        byte[] out = new byte[32];
        sm3.doFinal(out, 0);
        return out;
    }

    @Override
    public byte[] sm3KDF(byte[] data, int length) {
        byte[] out = new byte[length];
        SM3Digest sm3 = new SM3Digest();
        byte[] block = new byte[32];
        int counter = 1;
        // Each pass hashes data followed by a 32-bit big-endian counter starting at 1, and doFinal
        // resets the digest for the next pass. For length 40, pass 1 fills bytes 0-31 and pass 2
        // copies only the first 8 bytes of its block. Length 0 returns an empty array.
        for (int off = 0; off < length; off += 32, counter++) {
            sm3.update(data, 0, data.length);
            sm3.update((byte) (counter >>> 24));
            sm3.update((byte) (counter >>> 16));
            sm3.update((byte) (counter >>> 8));
            sm3.update((byte) counter);
            sm3.doFinal(block, 0);
            System.arraycopy(block, 0, out, off, Math.min(32, length - off));
        }
        return out;
    }

    @Override
    public byte[] sm3MAC(byte[] key, byte[] data) {
        HMac mac = new HMac(new SM3Digest());
        mac.init(new KeyParameter(key));
        mac.update(data, 0, data.length);
        byte[] out = new byte[mac.getMacSize()];
        mac.doFinal(out, 0);
        return out;
    }

    @Override
    public byte[] sm9Decrypt(String identity, byte[] priKey, byte[] cipher) {
        return Sm9.decrypt(priKey, cipher);
    }

    @Override
    public byte[] sm9Encrypt(String identity, byte[] data, byte[] masterPubKey, byte[] g) {
        return Sm9.encrypt(identity, data, masterPubKey, g);
    }

    @Override
    public byte[] sm9Sign(byte[] priKey, byte[] data, byte[] g) {
        return Sm9.sign(priKey, data);
    }

    @Override
    public boolean sm9VerifySignature(String identity, byte[] data, byte[] signature, byte[] masterPubKey, byte[] g) {
        return Sm9.verify(identity, data, signature, masterPubKey, g);
    }

    private byte[] sign(String userId, ECPrivateKeyParameters key, byte[] data) {
        SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
        // The random source is nested inside the ID wrapper, so the signer gets both the
        // per-signature randomness and the user ID for Z.
        signer.init(true, new ParametersWithID(new ParametersWithRandom(key, random),
                userId.getBytes(StandardCharsets.UTF_8)));
        signer.update(data, 0, data.length);
        try {
            return signer.generateSignature();
        } catch (CryptoException e) {
            // Signing failures surface as unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }

    /** Re-encodes the C1 point at the front of a ciphertext, compressed (33 bytes) or not (65). */
    private static byte[] recodeC1(byte[] cipher, boolean compress) {
        // C1's size comes from its prefix: 04 means the 65-byte form, and any other byte is taken
        // as 33. For example, recoding 65 + 32 + n bytes to compressed yields 33 + 32 + n bytes,
        // with C3 and C2 copied unchanged.
        int c1Length = cipher[0] == 0x04 ? 65 : 33;
        ECPoint c1 = SM2P256.getCurve().decodePoint(java.util.Arrays.copyOf(cipher, c1Length));
        byte[] head = c1.getEncoded(compress);
        byte[] out = new byte[head.length + cipher.length - c1Length];
        System.arraycopy(head, 0, out, 0, head.length);
        System.arraycopy(cipher, c1Length, out, head.length, cipher.length - c1Length);
        return out;
    }

    private static ECPublicKeyParameters publicKey(byte[] pubKey) {
        // A bare 64-byte x || y key gets the 04 prefix so decodePoint accepts it, while 65- and
        // 33-byte keys pass through as they are.
        byte[] encoded = pubKey.length == 64 ? prepend04(pubKey) : pubKey;
        return new ECPublicKeyParameters(SM2P256.getCurve().decodePoint(encoded), DOMAIN);
    }

    private static ECPrivateKeyParameters privateKey(byte[] priKey) {
        return new ECPrivateKeyParameters(new BigInteger(1, priKey), DOMAIN);
    }

    private static byte[] prepend04(byte[] xy) {
        byte[] out = new byte[65];
        out[0] = 0x04;
        System.arraycopy(xy, 0, out, 1, 64);
        return out;
    }
}
