package com.mitavik.bakapp;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import javax.security.auth.x500.X500Principal;

/**
 * Builds a DER (PKCS#7) structure: each set call appends one tag-length-value, and a pack call
 * wraps everything appended so far into one SEQUENCE. getPkcs7 gives the bytes.
 */
public class MakePackage {
	protected ByteArrayOutputStream body = new ByteArrayOutputStream();

	public byte[] getPkcs7() {
		return body.toByteArray();
	}

	/** Appends tag, DER length and value. */
	public void setTlvByTv(byte tag, byte[] value) {
		body.write(tag);
		int len = value.length;
		if (len < 0x80) {
			body.write(len);
		} else {
			byte[] l = BigInteger.valueOf(len).toByteArray();
			int start = l[0] == 0 ? 1 : 0;
			body.write(0x80 | (l.length - start));
			body.write(l, start, l.length - start);
		}
		body.write(value, 0, value.length);
	}

	public void setInteger_TLV(Integer value) {
		setTlvByTv((byte) 0x02, BigInteger.valueOf(value).toByteArray());
	}

	/** value is the encoded content of the object identifier. */
	public void setObjectIdentifier_TLV(byte[] value) {
		setTlvByTv((byte) 0x06, value);
	}

	public void setNull_TLV() {
		setTlvByTv((byte) 0x05, new byte[0]);
	}

	public void setOctetString_TLV(byte[] value) {
		setTlvByTv((byte) 0x04, value);
	}

	public void setSEQUENCE_TLV(byte[] value) {
		setTlvByTv((byte) 0x30, value);
	}

	public void setSET_SET_OF_TLV(byte[] value) {
		setTlvByTv((byte) 0x31, value);
	}

	/** Explicit context tag [0]. */
	public void setContext_TLV(byte[] value) {
		setTlvByTv((byte) 0xA0, value);
	}

	/** Wraps all that was appended into one SEQUENCE. */
	public void packSEQUENCE_TLV() {
		byte[] content = getPkcs7();
		body = new ByteArrayOutputStream();
		setSEQUENCE_TLV(content);
	}

	/** Appends the distinguished name ("CN=a, O=b, C=c") as an X.501 Name. */
	public void packSEQUENCEByDN_Oid(String dn) {
		byte[] name = new X500Principal(dn).getEncoded();
		body.write(name, 0, name.length);
	}
}
