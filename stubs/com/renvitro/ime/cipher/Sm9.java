/*
 * Stand-in for the SM9 identity-based routines of the native SM library (GM/T 0044), which no
 * registry serves: key generation at the key centre, encryption (KDF stream and SM3 MAC) and
 * signatures on the 256-bit BN curve of the standard, in plain BigInteger arithmetic. The pairing
 * is the reduced Tate pairing (bilinear like the standard's R-ate, but not equal to it), so keys,
 * ciphertexts and signatures interoperate only with this class: the app and the stand-in backend's
 * key centre both use it. Byte forms: G1 points x || y (64), G2 points (on the twist y^2 = x^3 + 5u) x1 x0 y1 y0 (128), Fp12 the
 * twelve coefficients of 1, w, ..., w^11 (384), signatures h || S (96), ciphertexts C1 || C3 || C2.
 */
package com.renvitro.ime.cipher;

import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.math.ec.ECCurve;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;

public final class Sm9 {
	public static final byte HID_SIGN = 1;
	public static final byte HID_ENCRYPT = 3;

	static final BigInteger P = new BigInteger("B640000002A3A6F1D603AB4FF58EC74521F2934B1A7AEEDBE56F9B27E351457D", 16);
	static final BigInteger N = new BigInteger("B640000002A3A6F1D603AB4FF58EC74449F2934B18EA8BEEE56EE19CD69ECF25", 16);
	private static final ECCurve CURVE = new ECCurve.Fp(P, BigInteger.ZERO, BigInteger.valueOf(5), N, BigInteger.ONE);
	static final ECPoint P1 = CURVE.createPoint(
			new BigInteger("93DE051D62BF718FF5ED0704487D01D6E1E4086909DC3280E8C4E4817C66DDDD", 16),
			new BigInteger("21FE8DDA4F21E607631065125C395BBC1C1C00CBFA6024350C464CD70A3EA616", 16));
	static final BigInteger[] P2 = {
			new BigInteger("85AEF3D078640C98597B6027B441A01FF1DD2C190F5E93C454806C11D8806141", 16),
			new BigInteger("3722755292130B08D2AAB97FD34EC120EE265948D19C17ABF9B7213BAF82D65B", 16),
			new BigInteger("17509B092E845C1266BA0D262CBEE6ED0736A96FA347C8BD856DC76B84EBEB96", 16),
			new BigInteger("A7CF28D519BE3DA65F3170153D278FF247EFBA98A71A08116215BBA5C999A7C7", 16) };
	private static final BigInteger HALF = BigInteger.valueOf(2).modInverse(P);
	private static final BigInteger FINAL = P.pow(12).subtract(BigInteger.ONE).divide(N);
	private static final SecureRandom RANDOM = new SecureRandom();

	private Sm9() {
	}

	// ---- Fp2 = Fp[u]/(u^2 + 2): {a0, a1} is a0 + a1 u ----

	private static BigInteger[] f2(BigInteger a0, BigInteger a1) {
		return new BigInteger[] { a0.mod(P), a1.mod(P) };
	}

	private static BigInteger[] add2(BigInteger[] a, BigInteger[] b) {
		return f2(a[0].add(b[0]), a[1].add(b[1]));
	}

	private static BigInteger[] sub2(BigInteger[] a, BigInteger[] b) {
		return f2(a[0].subtract(b[0]), a[1].subtract(b[1]));
	}

	private static BigInteger[] mul2(BigInteger[] a, BigInteger[] b) {
		return f2(a[0].multiply(b[0]).subtract(a[1].multiply(b[1]).shiftLeft(1)), a[0].multiply(b[1]).add(a[1].multiply(b[0])));
	}

	private static BigInteger[] inv2(BigInteger[] a) {
		BigInteger d = a[0].multiply(a[0]).add(a[1].multiply(a[1]).shiftLeft(1)).mod(P).modInverse(P);
		return f2(a[0].multiply(d), a[1].negate().multiply(d));
	}

	// ---- G2 on the twist y^2 = x^3 + 5u over Fp2, affine {x, y}, null the point at infinity ----

	private static final BigInteger[] TWIST_B = f2(BigInteger.ZERO, BigInteger.valueOf(5));

	private static BigInteger[][] g2(BigInteger[] encoded) {
		return new BigInteger[][] { f2(encoded[1], encoded[0]), f2(encoded[3], encoded[2]) };
	}

	static boolean onTwist(BigInteger[][] q) {
		return Arrays.equals(mul2(q[1], q[1]), add2(mul2(mul2(q[0], q[0]), q[0]), TWIST_B));
	}

	private static BigInteger[][] addG2(BigInteger[][] a, BigInteger[][] b) {
		if (a == null) return b;
		if (b == null) return a;
		BigInteger[] lambda;
		if (Arrays.equals(a[0], b[0])) {
			if (!Arrays.equals(a[1], b[1]) || a[1][0].signum() == 0 && a[1][1].signum() == 0) return null;
			BigInteger[] xx = mul2(a[0], a[0]);
			lambda = mul2(add2(add2(xx, xx), xx), inv2(add2(a[1], a[1])));
		} else {
			lambda = mul2(sub2(b[1], a[1]), inv2(sub2(b[0], a[0])));
		}
		BigInteger[] x = sub2(sub2(mul2(lambda, lambda), a[0]), b[0]);
		return new BigInteger[][] { x, sub2(mul2(lambda, sub2(a[0], x)), a[1]) };
	}

	static BigInteger[][] mulG2(BigInteger k, BigInteger[][] q) {
		BigInteger[][] r = null;
		for (int i = k.bitLength() - 1; i >= 0; i--) {
			r = addG2(r, r);
			if (k.testBit(i)) r = addG2(r, q);
		}
		return r;
	}

	// ---- Fp12 = Fp[w]/(w^12 + 2), w^6 = u ----

	private static BigInteger[] one12() {
		BigInteger[] r = new BigInteger[12];
		Arrays.fill(r, BigInteger.ZERO);
		r[0] = BigInteger.ONE;
		return r;
	}

	private static BigInteger[] mul12(BigInteger[] a, BigInteger[] b) {
		BigInteger[] wide = new BigInteger[23];
		Arrays.fill(wide, BigInteger.ZERO);
		for (int i = 0; i < 12; i++) {
			if (a[i].signum() == 0) continue;
			for (int j = 0; j < 12; j++) wide[i + j] = wide[i + j].add(a[i].multiply(b[j]));
		}
		BigInteger[] r = new BigInteger[12];
		for (int i = 0; i < 12; i++) r[i] = wide[i].subtract(i + 12 < 23 ? wide[i + 12].shiftLeft(1) : BigInteger.ZERO).mod(P);
		return r;
	}

	private static BigInteger[] pow12(BigInteger[] a, BigInteger e) {
		BigInteger[] r = one12();
		for (int i = e.bitLength() - 1; i >= 0; i--) {
			r = mul12(r, r);
			if (e.testBit(i)) r = mul12(r, a);
		}
		return r;
	}

	/** An Fp2 value c0 + c1 u (u = w^6) times w^-k, k 2 or 3 (w^-1 = -w^11 / 2): c1 w^(6-k) - c0 / 2 w^(12-k). */
	private static BigInteger[] untwist(BigInteger[] c, int k) {
		BigInteger[] r = new BigInteger[12];
		Arrays.fill(r, BigInteger.ZERO);
		r[6 - k] = c[1];
		r[12 - k] = c[0].negate().multiply(HALF).mod(P);
		return r;
	}

	/**
	 * The reduced Tate pairing of p in G1 and q in G2: Miller's loop over n on p, its lines taken at
	 * q mapped onto the curve over Fp12 ((x, y) to (x / w^2, y / w^3)); the vertical lines lie in Fp6
	 * and vanish in the final exponentiation, so they are left out.
	 */
	static BigInteger[] pairing(ECPoint p, BigInteger[][] q) {
		p = p.normalize();
		BigInteger xp = p.getAffineXCoord().toBigInteger(), yp = p.getAffineYCoord().toBigInteger();
		BigInteger[] qx = untwist(q[0], 2), qy = untwist(q[1], 3);
		BigInteger[] f = one12();
		BigInteger xt = xp, yt = yp;
		for (int i = N.bitLength() - 2; i >= 0; i--) {
			BigInteger lambda = xt.multiply(xt).multiply(BigInteger.valueOf(3)).multiply(yt.shiftLeft(1).modInverse(P)).mod(P);
			f = mul12(mul12(f, f), line(qx, qy, xt, yt, lambda));
			BigInteger x3 = lambda.multiply(lambda).subtract(xt.shiftLeft(1)).mod(P);
			yt = lambda.multiply(xt.subtract(x3)).subtract(yt).mod(P);
			xt = x3;
			if (N.testBit(i)) {
				if (xt.equals(xp)) break; // T = -P: the last, vertical line
				lambda = yp.subtract(yt).multiply(xp.subtract(xt).modInverse(P)).mod(P);
				f = mul12(f, line(qx, qy, xt, yt, lambda));
				x3 = lambda.multiply(lambda).subtract(xt).subtract(xp).mod(P);
				yt = lambda.multiply(xt.subtract(x3)).subtract(yt).mod(P);
				xt = x3;
			}
		}
		return pow12(f, FINAL);
	}

	/** The line through T with slope lambda at Q: yQ - yT - lambda (xQ - xT). */
	private static BigInteger[] line(BigInteger[] qx, BigInteger[] qy, BigInteger xt, BigInteger yt, BigInteger lambda) {
		BigInteger[] r = new BigInteger[12];
		for (int i = 0; i < 12; i++) r[i] = qy[i].subtract(lambda.multiply(qx[i]));
		r[0] = r[0].subtract(yt).add(lambda.multiply(xt));
		for (int i = 0; i < 12; i++) r[i] = r[i].mod(P);
		return r;
	}

	// ---- encodings ----

	static byte[] encode(BigInteger... values) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (BigInteger v : values) out.write(BigIntegers.asUnsignedByteArray(32, v), 0, 32);
		return out.toByteArray();
	}

	private static BigInteger[] decode(byte[] bytes, int count) {
		if (bytes == null || bytes.length < 32 * count) throw new IllegalArgumentException("SM9 value of " + (bytes == null ? 0 : bytes.length) + " bytes");
		BigInteger[] r = new BigInteger[count];
		for (int i = 0; i < count; i++) r[i] = new BigInteger(1, Arrays.copyOfRange(bytes, 32 * i, 32 * i + 32));
		return r;
	}

	static byte[] encodeG1(ECPoint p) {
		p = p.normalize();
		return encode(p.getAffineXCoord().toBigInteger(), p.getAffineYCoord().toBigInteger());
	}

	static ECPoint decodeG1(byte[] bytes) {
		BigInteger[] v = decode(bytes, 2);
		ECPoint p = CURVE.createPoint(v[0], v[1]);
		if (!p.isValid()) throw new IllegalArgumentException("not a point of G1");
		return p;
	}

	static byte[] encodeG2(BigInteger[][] q) {
		return encode(q[0][1], q[0][0], q[1][1], q[1][0]);
	}

	static BigInteger[][] decodeG2(byte[] bytes) {
		BigInteger[][] q = g2(decode(bytes, 4));
		if (!onTwist(q)) throw new IllegalArgumentException("not a point of G2");
		return q;
	}

	// ---- hashes ----

	private static byte[] sm3(byte[]... parts) {
		SM3Digest d = new SM3Digest();
		for (byte[] part : parts) d.update(part, 0, part.length);
		byte[] out = new byte[32];
		d.doFinal(out, 0);
		return out;
	}

	private static byte[] counter(int ct) {
		return new byte[] { (byte) (ct >>> 24), (byte) (ct >>> 16), (byte) (ct >>> 8), (byte) ct };
	}

	/** H1 (prefix 1) and H2 (prefix 2): 320 bits of SM3 output, then mod (n - 1) plus 1. */
	static BigInteger hash(int prefix, byte[]... z) {
		byte[] joined = concat(z);
		byte[] ha = concat(sm3(new byte[] { (byte) prefix }, joined, counter(1)), Arrays.copyOf(sm3(new byte[] { (byte) prefix }, joined, counter(2)), 8));
		return new BigInteger(1, ha).mod(N.subtract(BigInteger.ONE)).add(BigInteger.ONE);
	}

	private static byte[] kdf(byte[] z, int length) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int ct = 1; out.size() < length; ct++) out.write(sm3(z, counter(ct)), 0, 32);
		return Arrays.copyOf(out.toByteArray(), length);
	}

	private static byte[] concat(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) out.write(part, 0, part.length);
		return out.toByteArray();
	}

	private static BigInteger random() {
		return BigIntegers.createRandomInRange(BigInteger.ONE, N.subtract(BigInteger.ONE), RANDOM);
	}

	private static byte[] id(String identity, byte hid) {
		return concat(identity.getBytes(StandardCharsets.UTF_8), new byte[] { hid });
	}

	// ---- the key centre ----

	/** A master key pair: {private key (32), public key (G1 for encryption, G2 for signing), g}. */
	public static byte[][] masterKeys(boolean forSigning) {
		BigInteger k = random();
		if (forSigning) {
			BigInteger[][] pub = mulG2(k, g2(P2));
			return new byte[][] { encode(k), encodeG2(pub), encode(pairing(P1, pub)) };
		}
		ECPoint pub = P1.multiply(k);
		return new byte[][] { encode(k), encodeG1(pub), encode(pairing(pub, g2(P2))) };
	}

	/** The user key of [identity] under master key [master]: G2 for encryption, G1 for signing. */
	public static byte[] userKey(byte[] master, String identity, boolean forSigning) {
		BigInteger k = new BigInteger(1, master);
		BigInteger t1 = hash(1, id(identity, forSigning ? HID_SIGN : HID_ENCRYPT)).add(k).mod(N);
		if (t1.signum() == 0) throw new IllegalStateException("the master key must be made again");
		BigInteger t2 = k.multiply(t1.modInverse(N)).mod(N);
		return forSigning ? encodeG1(P1.multiply(t2)) : encodeG2(mulG2(t2, g2(P2)));
	}

	// ---- encryption ----

	public static byte[] encrypt(String identity, byte[] masterPublicKey, byte[] data, byte[] g) {
		ECPoint qb = P1.multiply(hash(1, id(identity, HID_ENCRYPT))).add(decodeG1(masterPublicKey));
		BigInteger[] gv = decode(g, 12);
		byte[] idBytes = identity.getBytes(StandardCharsets.UTF_8);
		while (true) {
			BigInteger r = random();
			byte[] c1 = encodeG1(qb.multiply(r));
			byte[] k = kdf(concat(c1, encode(pow12(gv, r)), idBytes), data.length + 32);
			byte[] k1 = Arrays.copyOf(k, data.length);
			if (data.length > 0 && new BigInteger(1, k1).signum() == 0) continue;
			byte[] c2 = new byte[data.length];
			for (int i = 0; i < data.length; i++) c2[i] = (byte) (data[i] ^ k1[i]);
			return concat(c1, sm3(c2, Arrays.copyOfRange(k, data.length, k.length)), c2);
		}
	}

	public static byte[] decrypt(String identity, byte[] userKey, byte[] cipher) {
		if (cipher.length < 96) throw new IllegalArgumentException("SM9 ciphertext of " + cipher.length + " bytes");
		byte[] c1 = Arrays.copyOf(cipher, 64);
		byte[] c2 = Arrays.copyOfRange(cipher, 96, cipher.length);
		byte[] w = encode(pairing(decodeG1(c1), decodeG2(userKey)));
		byte[] k = kdf(concat(c1, w, identity.getBytes(StandardCharsets.UTF_8)), c2.length + 32);
		if (!Arrays.equals(sm3(c2, Arrays.copyOfRange(k, c2.length, k.length)), Arrays.copyOfRange(cipher, 64, 96))) {
			throw new IllegalArgumentException("SM9 decryption failed");
		}
		byte[] m = new byte[c2.length];
		for (int i = 0; i < m.length; i++) m[i] = (byte) (c2[i] ^ k[i]);
		return m;
	}

	// ---- signatures ----

	public static byte[] sign(byte[] userKey, byte[] data, byte[] g) {
		ECPoint ds = decodeG1(userKey);
		BigInteger[] gv = decode(g, 12);
		while (true) {
			BigInteger r = random();
			BigInteger h = hash(2, data, encode(pow12(gv, r)));
			BigInteger l = r.subtract(h).mod(N);
			if (l.signum() == 0) continue;
			return concat(encode(h), encodeG1(ds.multiply(l)));
		}
	}

	public static boolean verify(String identity, byte[] masterPublicKey, byte[] data, byte[] signature, byte[] g) {
		if (signature == null || signature.length != 96) return false;
		BigInteger h = new BigInteger(1, Arrays.copyOf(signature, 32));
		if (h.signum() == 0 || h.compareTo(N) >= 0) return false;
		ECPoint s;
		try {
			s = decodeG1(Arrays.copyOfRange(signature, 32, 96));
		} catch (IllegalArgumentException e) {
			return false;
		}
		BigInteger[] t = pow12(decode(g, 12), h);
		BigInteger[][] p = addG2(mulG2(hash(1, id(identity, HID_SIGN)), g2(P2)), decodeG2(masterPublicKey));
		BigInteger[] w = mul12(pairing(s, p), t);
		return hash(2, data, encode(w)).equals(h);
	}
}
