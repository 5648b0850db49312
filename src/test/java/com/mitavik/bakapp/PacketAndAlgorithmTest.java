/*
 * Plain JUnit checks, with no Android runtime, that MakePackage and MakeSMPackage emit DER that
 * Bouncy Castle parses back, and that the SM3 and SM4 helpers give the expected outputs. The
 * packet test nests one package's output inside another. So getPkcs7 must return the finished
 * encoding of each level before that level is wrapped.
 */
package com.mitavik.bakapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mitavik.bakapp.utils.SM3;
import com.mitavik.bakapp.utils.SM4;
import com.mitavik.bakapp.utils.SM4_Context;

import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.x500.X500Name;
import org.junit.Test;

public class PacketAndAlgorithmTest {

	@Test
	public void packageNestsAndUsesLongLengths() {
		byte[] big = new byte[300];
		big[299] = 7;
		MakePackage inner = new MakePackage();
		inner.setOctetString_TLV(big);
		MakePackage outer = new MakePackage();
		outer.setInteger_TLV(1);
		outer.setContext_TLV(inner.getPkcs7());
		outer.packSEQUENCE_TLV();

		byte[] der = outer.getPkcs7();
		// The 300 content bytes force long-form lengths. The body is 3 (integer) + 308 (tag 0
		// around 304) = 311 bytes, so 30 for SEQUENCE, 82 for two length bytes, then 01 as the
		// high byte.
		assertEquals("308201", FileManager.bytesToHex(der).substring(0, 6));
		ASN1Sequence seq = ASN1Sequence.getInstance(der);
		assertEquals(1, ASN1Integer.getInstance(seq.getObjectAt(0)).intValueExact());
		ASN1TaggedObject tagged = ASN1TaggedObject.getInstance(seq.getObjectAt(1));
		// The octet string sits under context tag 0 and is compared whole, down to its last byte,
		// 7.
		assertEquals(0, tagged.getTagNo());
		assertArrayEquals(big, ASN1OctetString.getInstance(tagged.getBaseObject()).getOctets());
	}

	@Test
	public void distinguishedNameIsEncodedInCertificateOrder() {
		MakeSMPackage pack = new MakeSMPackage();
		pack.packSM2SEQUENCEByDN_Oid("CN=Test CA, O=Renvitro, C=CN");
		X500Name name = X500Name.getInstance(pack.getPkcs7());
		// X500Name prints the components in encoded order, so the reversed output shows that the
		// package writes C first and CN last.
		assertEquals("C=CN,O=Renvitro,CN=Test CA", name.toString());
	}

	@Test
	public void sm3AndSm4MatchTheStandardVectors() {
		// GB/T 32905-2016 example 1: SM3("abc")
		assertEquals("66c7f0f462eeedd9d1f2d46bdc10e4e24167c4875cf2f7a2297da02b8f4ba8e0",
				SM3.sm3Hash(FileManager.bytesToHex("abc".getBytes())));
		// GB/T 32907-2016 example 1: key = plain = 0123456789abcdeffedcba9876543210
		byte[] key = FileManager.hexToBytes("0123456789abcdeffedcba9876543210");
		SM4_Context ctx = new SM4_Context();
		// Padding is off for the ECB vector, so one 16-byte block gives exactly 16 bytes of
		// ciphertext.
		ctx.isPadding = false;
		SM4 sm4 = new SM4();
		try {
			sm4.sm4_setkey_enc(ctx, key);
			byte[] cipher = sm4.sm4_crypt_ecb(ctx, key);
			assertEquals("681edf34d206965e86b3e94f536e4246", FileManager.bytesToHex(cipher));
			ctx.isPadding = true;
			byte[] iv = new byte[16];
			byte[] padded = sm4.sm4_crypt_cbc(ctx, iv, "seventeen bytes!!".getBytes());
			// 17 bytes with padding on fill two 16-byte blocks, 32 bytes in all.
			assertEquals(32, padded.length);
			// The same context is rekeyed for decryption before the CBC round trip back.
			sm4.sm4_setkey_dec(ctx, key);
			assertEquals("seventeen bytes!!", new String(sm4.sm4_crypt_cbc(ctx, iv, padded)));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
