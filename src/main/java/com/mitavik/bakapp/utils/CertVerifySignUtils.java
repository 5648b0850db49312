package com.mitavik.bakapp.utils;

import com.mitavik.bakapp.SMCertificate;

import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.signers.PlainDSAEncoding;
import org.bouncycastle.crypto.signers.SM2Signer;

import java.nio.charset.StandardCharsets;
import java.security.Signature;

import javax.security.cert.X509Certificate;

/**
 * Checks a card signature against the certificate's public key before it is packed.
 */
public class CertVerifySignUtils {

	/** SHA-256 with RSA over the text's bytes. */
	public static boolean verifySignRSA2048Data(String plain, byte[] sign, X509Certificate cert) {
		try {
			Signature signature = Signature.getInstance("SHA256withRSA");
			signature.initVerify(cert.getPublicKey());
			signature.update(plain.getBytes());
			return signature.verify(sign);
		} catch (Exception e) {
			return false;
		}
	}

	/** SM2 with the default user id over the text's bytes; sign is r || s, 64 bytes. */
	public static boolean verifySm2Sign(String plain, byte[] sign, SMCertificate cert) {
		try {
			SM2 sm2 = SM2.Instance();
			ECDomainParameters domain = new ECDomainParameters(sm2.curve);
			byte[] point = com.mitavik.bakapp.FileManager.hexToBytes("04" + cert.getSmX() + cert.getSmY());
			SM2Signer signer = new SM2Signer(PlainDSAEncoding.INSTANCE);
			signer.init(false, new ECPublicKeyParameters(sm2.curve.getCurve().decodePoint(point), domain));
			byte[] data = plain.getBytes(StandardCharsets.UTF_8);
			signer.update(data, 0, data.length);
			return signer.verifySignature(sign);
		} catch (Exception e) {
			return false;
		}
	}
}
