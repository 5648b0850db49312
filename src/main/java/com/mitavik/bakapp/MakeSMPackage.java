package com.mitavik.bakapp;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1String;
import org.bouncycastle.asn1.DERPrintableString;
import org.bouncycastle.asn1.DERUTF8String;
import org.bouncycastle.asn1.x500.AttributeTypeAndValue;
import org.bouncycastle.asn1.x500.RDN;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x500.X500NameBuilder;
import org.bouncycastle.asn1.x500.style.BCStyle;
import org.bouncycastle.asn1.x500.style.IETFUtils;

import java.io.IOException;

import javax.security.auth.x500.X500Principal;

/**
 * MakePackage for SM2 packets, whose names carry their values as UTF8String (the country stays a
 * PrintableString).
 */
public class MakeSMPackage extends MakePackage {

	public void packSM2SEQUENCEByDN_Oid(String dn) {
		X500Name parsed = X500Name.getInstance(new X500Principal(dn).getEncoded());
		X500NameBuilder builder = new X500NameBuilder(BCStyle.INSTANCE);
		for (RDN rdn : parsed.getRDNs()) {
			AttributeTypeAndValue atv = rdn.getFirst();
			String text = atv.getValue() instanceof ASN1String
					? ((ASN1String) atv.getValue()).getString() : IETFUtils.valueToString(atv.getValue());
			ASN1Encodable value = BCStyle.C.equals(atv.getType())
					? new DERPrintableString(text) : new DERUTF8String(text);
			builder.addRDN(atv.getType(), value);
		}
		try {
			byte[] name = builder.build().getEncoded();
			body.write(name, 0, name.length);
		} catch (IOException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
