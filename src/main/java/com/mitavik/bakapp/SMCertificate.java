package com.mitavik.bakapp;

import com.mitavik.bakapp.utils.SM2;

import org.bouncycastle.asn1.x509.Certificate;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.jce.spec.ECParameterSpec;
import org.bouncycastle.jce.spec.ECPublicKeySpec;
import org.bouncycastle.math.ec.ECPoint;

import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Date;

import javax.security.auth.x500.X500Principal;
import javax.security.cert.CertificateEncodingException;
import javax.security.cert.CertificateException;
import javax.security.cert.CertificateExpiredException;
import javax.security.cert.CertificateNotYetValidException;

/**
 * An X.509 certificate whose key is SM2 (the JDK's certificate factory does not know the curve),
 * with the fields of javax.security.cert.X509Certificate.
 */
public class SMCertificate extends javax.security.cert.Certificate {
	private final Certificate cert;
	private final byte[] encoded;

	private SMCertificate(Certificate cert, byte[] encoded) {
		this.cert = cert;
		this.encoded = encoded;
	}

	public static SMCertificate getInstance(byte[] der) throws CertificateException {
		try {
			return new SMCertificate(Certificate.getInstance(der), der.clone());
		} catch (RuntimeException e) {
			throw new CertificateException("not an X.509 certificate: " + e.getMessage());
		}
	}

	/** The public key point, uncompressed: 04 || x || y. */
	private byte[] point() {
		SubjectPublicKeyInfo info = cert.getSubjectPublicKeyInfo();
		return SM2.Instance().curve.getCurve().decodePoint(info.getPublicKeyData().getBytes()).getEncoded(false);
	}

	/** The 32-byte x coordinate of the public key, in hex. */
	public String getSmX() {
		return FileManager.bytesToHex(point()).substring(2, 66);
	}

	/** The 32-byte y coordinate of the public key, in hex. */
	public String getSmY() {
		return FileManager.bytesToHex(point()).substring(66, 130);
	}

	@Override
	public byte[] getEncoded() throws CertificateEncodingException {
		return encoded.clone();
	}

	@Override
	public void verify(PublicKey key) throws CertificateException, NoSuchAlgorithmException,
			InvalidKeyException, NoSuchProviderException, SignatureException {
		Signature signature = Signature.getInstance(getSigAlgOID(), new BouncyCastleProvider());
		signature.initVerify(key);
		try {
			signature.update(cert.getTBSCertificate().getEncoded());
		} catch (java.io.IOException e) {
			throw new CertificateException(e.getMessage());
		}
		if (!signature.verify(cert.getSignature().getOctets())) {
			throw new SignatureException("certificate signature does not verify");
		}
	}

	@Override
	public void verify(PublicKey key, String sigProvider) throws CertificateException,
			NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
		verify(key);
	}

	@Override
	public String toString() {
		return "SMCertificate[" + getSubjectDN() + ", serial " + getSerialNumber() + "]";
	}

	@Override
	public PublicKey getPublicKey() {
		ECPoint q = SM2.Instance().curve.getCurve().decodePoint(point());
		ECParameterSpec spec = new ECParameterSpec(SM2.Instance().curve.getCurve(),
				SM2.Instance().curve.getG(), SM2.Instance().curve.getN(), SM2.Instance().curve.getH());
		return new BCECPublicKey("EC", new ECPublicKeySpec(q, spec), BouncyCastleProvider.CONFIGURATION);
	}

	public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
		checkValidity(new Date());
	}

	public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
		if (date.after(getNotAfter())) {
			throw new CertificateExpiredException(getNotAfter().toString());
		}
		if (date.before(getNotBefore())) {
			throw new CertificateNotYetValidException(getNotBefore().toString());
		}
	}

	public int getVersion() {
		return cert.getVersionNumber() - 1;
	}

	public BigInteger getSerialNumber() {
		return cert.getSerialNumber().getValue();
	}

	public Principal getIssuerDN() {
		return principal(cert.getIssuer());
	}

	public Principal getSubjectDN() {
		return principal(cert.getSubject());
	}

	private static Principal principal(org.bouncycastle.asn1.x500.X500Name name) {
		try {
			return new X500Principal(name.getEncoded());
		} catch (java.io.IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public Date getNotBefore() {
		return cert.getStartDate().getDate();
	}

	public Date getNotAfter() {
		return cert.getEndDate().getDate();
	}

	public String getSigAlgName() {
		return getSigAlgOID();
	}

	public String getSigAlgOID() {
		return cert.getSignatureAlgorithm().getAlgorithm().getId();
	}

	public byte[] getSigAlgParams() {
		try {
			return cert.getSignatureAlgorithm().getParameters() == null ? null
					: cert.getSignatureAlgorithm().getParameters().toASN1Primitive().getEncoded();
		} catch (java.io.IOException e) {
			return null;
		}
	}
}
