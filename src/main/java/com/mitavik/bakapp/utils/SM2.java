package com.mitavik.bakapp.utils;

import com.mitavik.bakapp.FileManager;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;

/**
 * SM2 (GB/T 32918) helpers on the recommended curve sm2p256v1.
 */
public class SM2 {
	private static SM2 instance;

	public final X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");

	public static synchronized SM2 Instance() {
		if (instance == null) {
			instance = new SM2();
		}
		return instance;
	}

	/**
	 * Z = SM3(ENTL || ID || a || b || xG || yG || xA || yA), the user hash that is put before the
	 * message when signing; x and y are the 32-byte public key coordinates in hex.
	 */
	public byte[] sm2GetZSM(byte[] userId, String xHex, String yHex) {
		SM3Digest sm3 = new SM3Digest();
		int entl = userId.length * 8;
		sm3.update((byte) (entl >> 8));
		sm3.update((byte) entl);
		sm3.update(userId, 0, userId.length);
		update(sm3, curve.getCurve().getA().getEncoded());
		update(sm3, curve.getCurve().getB().getEncoded());
		update(sm3, curve.getG().getAffineXCoord().getEncoded());
		update(sm3, curve.getG().getAffineYCoord().getEncoded());
		update(sm3, FileManager.hexToBytes(xHex));
		update(sm3, FileManager.hexToBytes(yHex));
		byte[] z = new byte[32];
		sm3.doFinal(z, 0);
		return z;
	}

	private static void update(SM3Digest sm3, byte[] in) {
		sm3.update(in, 0, in.length);
	}
}
