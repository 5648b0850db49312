/*
 * Stand-in for the SIM card's secure-element applet (AID A000000151FEFE) behind the Open Mobile API:
 * a small card held in memory. It answers the commands the SDK writes into the applet's record
 * (UPDATE RECORD, 0xDC) and hands the reply back on READ RECORD (0xB2): serial number, firmware,
 * PIN login with a try counter, PIN change, containers with an info tag, an SM2 key pair per
 * container, public-key encrypt and signature check, private-key sign and decrypt, stored user data,
 * random numbers and named SM4/3DES keys (made, imported, listed, exported and deleted here; the SDK
 * does the symmetric work itself with the exported key).
 */
package org.simalliance.openmobileapi;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.generators.ECKeyPairGenerator;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECKeyGenerationParameters;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.crypto.signers.DSAKCalculator;
import org.bouncycastle.crypto.signers.RandomDSAKCalculator;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.BigIntegers;
import org.bouncycastle.util.encoders.Hex;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

final class SimCard {
	static final SimCard INSTANCE = new SimCard();
	static final byte[] AID = Hex.decode("A000000151FEFE");

	private static final int MAX_TRIES = 6;
	private static final byte[] SN = Hex.decode("89860012345678901234");
	private static final byte[] FIRMWARE = "V3.10".getBytes(StandardCharsets.US_ASCII);
	private static final X9ECParameters SM2P256 = GMNamedCurves.getByName("sm2p256v1");
	private static final ECDomainParameters DOMAIN = new ECDomainParameters(SM2P256);
	private static final int CHUNK = 100;

	private final SecureRandom random = new SecureRandom();
	private final byte[] initialPin = sm3("111111".getBytes(StandardCharsets.UTF_8));
	private byte[] pin = initialPin;
	private int failures;
	private boolean loggedIn;
	private final Map<Integer, Container> containers = new HashMap<>();
	private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
	private byte[] reply = new byte[0];
	/** The public-key encryption's result, read back in chunks (1045), and the digest a signature check waits on. */
	private byte[] publicResult = new byte[0];
	private byte[] digest;
	/** Named symmetric keys: type 00 3DES, 01 SM4. */
	private final Map<String, byte[]> symmetricKeys = new HashMap<>();

	private static final class Container {
		int type;
		byte[] info;
		ECPrivateKeyParameters priKey;
		ECPublicKeyParameters pubKey;
		ByteArrayOutputStream data = new ByteArrayOutputStream();
	}

	synchronized byte[] transmit(byte[] apdu) {
		int ins = apdu[1] & 0xFF;
		if (ins == 0xDC && apdu.length > 5) {
			byte[] lc = Arrays.copyOfRange(apdu, 5, 5 + (apdu[4] & 0xFF));
			// FE FE F8 01 <length> <command>
			if (lc.length < 5 || (lc[0] & 0xFF) != 0xFE || (lc[1] & 0xFF) != 0xFE || (lc[2] & 0xFF) != 0xF8) {
				return Hex.decode("6A80");
			}
			byte[] command = Arrays.copyOfRange(lc, 5, 5 + (lc[4] & 0xFF));
			byte[] payload = command.length < 2 ? status(command, 0) : handle(command);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(0xFE);
			out.write(0xFE);
			out.write(0xF8);
			out.write(1);
			out.write(1);
			out.write(payload.length);
			out.write(payload, 0, payload.length);
			reply = out.toByteArray();
			return Hex.decode("9000");
		}
		if (ins == 0xB2) {
			byte[] out = Arrays.copyOf(reply, reply.length + 2);
			out[reply.length] = (byte) 0x90;
			return out;
		}
		return Hex.decode("6D00");
	}

	private byte[] handle(byte[] c) {
		String head = Hex.toHexString(c, 0, 2);
		byte[] d = Arrays.copyOfRange(c, 2, c.length);
		Container con = d.length > 0 ? containers.get(d[0] & 0xFF) : null;
		switch (head) {
			case "1002":
				return concat(c, 0, 2, new byte[] { 0x02, (byte) SN.length }, SN);
			case "1007":
				return concat(c, 0, 2, FIRMWARE);
			case "1003":
				return pinReply(c, "0d01", Arrays.copyOfRange(d, 1, 1 + (d[0] & 0xFF)), null);
			case "1004":
				loggedIn = false;
				return status(c, 1);
			case "1010": {
				// 1C <len> old 1D <len> new
				byte[] old = Arrays.copyOfRange(d, 2, 2 + (d[1] & 0xFF));
				int at = 2 + old.length;
				byte[] next = Arrays.copyOfRange(d, at + 2, at + 2 + (d[at + 1] & 0xFF));
				return pinReply(c, "1e01", old, next);
			}
			case "1012":
				return status(c, Arrays.equals(pin, initialPin) ? 0 : 1);
			case "1046": {
				// type, then whether the container exists
				Container x = containers.get(d[0] & 0xFF);
				return concat(c, 0, 2, new byte[] { (byte) (x == null ? 0 : x.type), (byte) (x == null ? 0 : 1) });
			}
			case "1032": {
				Container x = new Container();
				x.type = d[1];
				containers.put(d[0] & 0xFF, x);
				return status(c, 1);
			}
			case "1033":
				return status(c, containers.remove(d[0] & 0xFF) == null ? 0 : 1);
			case "1034":
				if (con == null) return status(c, 0);
				con.info = Arrays.copyOfRange(d, 1, d.length);
				return status(c, 1);
			case "1035":
				return con == null || con.info == null ? status(c, 0) : concat(c, 0, 2, con.info);
			case "1036":
				if (con == null) return status(c, 0);
				containers.put(d[0] & 0xFF, new Container());
				containers.get(d[0] & 0xFF).type = con.type;
				return status(c, 1);
			case "1037":
				if (con == null) return status(c, 0);
				if (d[1] == 0) con.data.reset();
				con.data.write(d, 2, d.length - 2);
				return status(c, 1);
			case "100c":
				return exportData(c, con, d);
			case "1038":
				if (con == null || con.type != 2) return status(c, 0);
				ECKeyPairGenerator gen = new ECKeyPairGenerator();
				gen.init(new ECKeyGenerationParameters(DOMAIN, random));
				AsymmetricCipherKeyPair pair = gen.generateKeyPair();
				con.priKey = (ECPrivateKeyParameters) pair.getPrivate();
				con.pubKey = (ECPublicKeyParameters) pair.getPublic();
				return status(c, 1);
			case "1039":
				if (con == null || con.pubKey == null) return status(c, 0);
				byte[] point = con.pubKey.getQ().getEncoded(false);
				return concat(c, 0, 2, Arrays.copyOfRange(point, 1, point.length));
			case "1026":
				return privateKeyOperation(c, con, d);
			case "1025":
				return publicKeyOperation(c, con, d);
			case "1045": {
				int from = (d[0] & 0xFF) * CHUNK;
				return from >= publicResult.length ? status(c, 0)
						: concat(c, 0, 2, Arrays.copyOfRange(publicResult, from, Math.min(publicResult.length, from + CHUNK)));
			}
			case "103c": {
				// f5 <length> <name> for each key of the type
				ByteArrayOutputStream names = new ByteArrayOutputStream();
				for (String key : symmetricKeys.keySet()) {
					if (key.charAt(0) != d[0]) continue;
					byte[] name = key.substring(1).getBytes(StandardCharsets.ISO_8859_1);
					names.write(0xF5);
					names.write(name.length);
					names.write(name, 0, name.length);
				}
				return names.size() == 0 ? status(c, 0) : concat(c, 0, 2, names.toByteArray());
			}
			case "103d": {
				// <type> f5 <length> <name>: a new random key of 16 bytes
				String name = keyName(d, 1);
				if (symmetricKeys.containsKey(name)) return status(c, 0);
				byte[] key = new byte[16];
				random.nextBytes(key);
				symmetricKeys.put(name, key);
				return status(c, 1);
			}
			case "103e": {
				byte[] key = symmetricKeys.get(keyName(d, 1));
				return key == null ? status(c, 0) : concat(c, 0, 2, key);
			}
			case "103f":
				// <type> <key, 16 bytes> f5 <length> <name>
				symmetricKeys.put(keyName(d, 17), Arrays.copyOfRange(d, 1, 17));
				return status(c, 1);
			case "1022":
				return status(c, symmetricKeys.remove(keyName(d, 1)) == null ? 0 : 1);
			case "1044": {
				byte[] r = new byte[d[0] & 0xFF];
				random.nextBytes(r);
				return concat(c, 0, 2, r);
			}
			default:
				return status(c, 0);
		}
	}

	/** Login (next == null) or PIN change; the reply code is 01, or 3N after N wrong PINs in a row. */
	private byte[] pinReply(byte[] c, String tag, byte[] given, byte[] next) {
		int code;
		if (failures >= MAX_TRIES) {
			code = 0x30 + MAX_TRIES;
		} else if (!Arrays.equals(given, pin)) {
			failures++;
			loggedIn = false;
			code = 0x30 + failures;
		} else if (next != null && Arrays.equals(next, initialPin)) {
			code = 0x02;
		} else {
			failures = 0;
			code = 0x01;
			if (next == null) {
				loggedIn = true;
			} else {
				pin = next;
			}
		}
		return concat(c, 0, 2, Hex.decode(tag), new byte[] { (byte) code });
	}

	/** Stored data in chunks: index, then the SHA-1 the caller already holds ("05" when it matches). */
	private byte[] exportData(byte[] c, Container con, byte[] d) {
		byte[] all = con == null ? new byte[0] : con.data.toByteArray();
		int index = d[1] & 0xFF;
		if (index == 0 && d.length > 3 && d[2] == 20 && all.length > 0
				&& Arrays.equals(Arrays.copyOfRange(d, 3, 23), sha1(all))) {
			return status(c, 5);
		}
		if (index * CHUNK >= all.length) {
			return concat(c, 0, 2, Hex.decode("0f03efefef"));
		}
		return concat(c, 0, 2, Arrays.copyOfRange(all, index * CHUNK, Math.min(all.length, (index + 1) * CHUNK)));
	}

	/** <con> <type 01 decrypt | 02 sign> <total> <index> <data>; decrypt input may come in chunks. */
	private byte[] privateKeyOperation(byte[] c, Container con, byte[] d) {
		if (!loggedIn) {
			return Hex.decode("100b0d0100");
		}
		if (con == null || con.priKey == null) {
			return status(c, 0);
		}
		int total = d[2] & 0xFF;
		int index = d[3] & 0xFF;
		if (index == 0) pending.reset();
		pending.write(d, 4, d.length - 4);
		if (index + 1 < total) {
			return status(c, 1);
		}
		byte[] input = pending.toByteArray();
		try {
			if (d[1] == 2) {
				return concat(c, 0, 2, sign(con.priKey, new BigInteger(1, input)));
			}
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(false, con.priKey);
			byte[] cipher = concat(new byte[] { 0x04 }, 0, 1, input);
			return concat(c, 0, 2, engine.processBlock(cipher, 0, cipher.length));
		} catch (Exception e) {
			return status(c, 0);
		}
	}

	/** A key's map entry: its type byte, then its name (the bytes after f5 <length> at [at]). */
	private static String keyName(byte[] d, int at) {
		return (char) d[0] + new String(d, at + 2, d[at + 1] & 0xFF, StandardCharsets.ISO_8859_1);
	}

	/**
	 * <con> <type 01 encrypt | 02 verify> <total> <index> <data>. Encrypt: SM2 (C1 without its 04,
	 * C3, C2, as the private-key decrypt takes it), answered with the number of chunks to read.
	 * Verify: a packet with total ff holds the digest, the next the signature r || s; 0d01 01 when
	 * it verifies, 0d01 00 when not.
	 */
	private byte[] publicKeyOperation(byte[] c, Container con, byte[] d) {
		if (con == null || con.pubKey == null) {
			return status(c, 0);
		}
		byte[] data = Arrays.copyOfRange(d, 4, d.length);
		if (d[1] == 2) {
			if ((d[2] & 0xFF) == 0xFF) {
				digest = data;
				return status(c, 1);
			}
			return status(c, digest != null && verify(con.pubKey, new BigInteger(1, digest), data) ? 1 : 0);
		}
		try {
			SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
			engine.init(true, new ParametersWithRandom(con.pubKey, random));
			byte[] out = engine.processBlock(data, 0, data.length);
			publicResult = Arrays.copyOfRange(out, 1, out.length);
			return concat(c, 0, 2, new byte[] { 0x0d, 0x01, (byte) ((publicResult.length + CHUNK - 1) / CHUNK) });
		} catch (Exception e) {
			return status(c, 0);
		}
	}

	/** Checks an SM2 signature r || s of the digest e = SM3(Z || M) (GB/T 32918.2). */
	private static boolean verify(ECPublicKeyParameters key, BigInteger e, byte[] signature) {
		if (signature.length != 64) return false;
		BigInteger n = DOMAIN.getN();
		BigInteger r = new BigInteger(1, Arrays.copyOfRange(signature, 0, 32));
		BigInteger s = new BigInteger(1, Arrays.copyOfRange(signature, 32, 64));
		if (r.signum() == 0 || s.signum() == 0 || r.compareTo(n) >= 0 || s.compareTo(n) >= 0) return false;
		BigInteger t = r.add(s).mod(n);
		if (t.signum() == 0) return false;
		ECPoint p = DOMAIN.getG().multiply(s).add(key.getQ().multiply(t)).normalize();
		return e.add(p.getAffineXCoord().toBigInteger()).mod(n).equals(r);
	}

	/** SM2 signature (GB/T 32918.2) of the digest e = SM3(Z || M) the SDK sent; r || s. */
	private byte[] sign(ECPrivateKeyParameters key, BigInteger e) {
		BigInteger n = DOMAIN.getN();
		BigInteger d = key.getD();
		DSAKCalculator k = new RandomDSAKCalculator();
		k.init(n, random);
		while (true) {
			BigInteger kv = k.nextK();
			ECPoint p = DOMAIN.getG().multiply(kv).normalize();
			BigInteger r = e.add(p.getAffineXCoord().toBigInteger()).mod(n);
			if (r.signum() == 0 || r.add(kv).equals(n)) continue;
			BigInteger s = d.add(BigInteger.ONE).modInverse(n).multiply(kv.subtract(r.multiply(d))).mod(n);
			if (s.signum() == 0) continue;
			return concat(BigIntegers.asUnsignedByteArray(32, r), 0, 32, BigIntegers.asUnsignedByteArray(32, s));
		}
	}

	private static byte[] status(byte[] c, int code) {
		return concat(c, 0, 2, new byte[] { 0x0d, 0x01, (byte) code });
	}

	private static byte[] concat(byte[] first, int from, int to, byte[]... rest) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		out.write(first, from, to - from);
		for (byte[] r : rest) {
			out.write(r, 0, r.length);
		}
		return out.toByteArray();
	}

	private static byte[] sm3(byte[] in) {
		SM3Digest sm3 = new SM3Digest();
		sm3.update(in, 0, in.length);
		byte[] out = new byte[32];
		sm3.doFinal(out, 0);
		return out;
	}

	private static byte[] sha1(byte[] in) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(in);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
