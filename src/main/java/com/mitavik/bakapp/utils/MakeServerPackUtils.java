/*
 * Assembles a signed-message package from content, certificate and signature bytes that the caller
 * supplies, and offers three variants with one shared layout. The SM variant uses MakeSMPackage
 * and SMCertificate, and the other two use MakePackage and X509Certificate. Each method fills
 * small builders from the innermost element outward: it takes a finished child's bytes with
 * getPkcs7 and hands them to a parent builder, so a child must be complete before it is passed up.
 * The outer builder receives, in call order, the version, the digest algorithm set, the content,
 * an optional certificate and the signer set. A last builder then wraps it with an object
 * identifier and a context element, and the method returns what FileManager.encode makes of those
 * bytes.
 */
package com.mitavik.bakapp.utils;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.MakePackage;
import com.mitavik.bakapp.MakeSMPackage;
import com.mitavik.bakapp.SMCertificate;

import javax.security.cert.CertificateEncodingException;
import javax.security.cert.X509Certificate;

public class MakeServerPackUtils {

    /**
     * Nothing is hashed or signed here. The content and signature bytes are embedded exactly as
     * given, so the signature must match the content before the call.
     */
    public static String makep7bPack(byte[] content, X509Certificate cerCert, byte[] signature) {

        // The same value 1 is written twice: as the outer structure's version and as the version
        // inside the signer entry.
        Integer version = 1;

        MakePackage makeChildPackage = new MakePackage();
        makeChildPackage.setInteger_TLV(version);
        MakePackage makeChildPackage2 = new MakePackage();
        //md
        byte[] alg_byte=new byte[]{};
        makeChildPackage2.setObjectIdentifier_TLV(alg_byte);
        makeChildPackage2.setNull_TLV();
        // This entry is grouped into its own sequence before it is passed up. The algorithm
        // entries in builders 8 and 9 instead go to setSEQUENCE_TLV without being packed first.
        makeChildPackage2.packSEQUENCE_TLV();
        // The result is a set with a single digest algorithm entry.
        makeChildPackage.setSET_SET_OF_TLV(makeChildPackage2.getPkcs7());

        //content
        MakePackage makeChildPackage3 = new MakePackage();
        //oid
        byte[] oid_byte =new byte[]{};
        makeChildPackage3.setObjectIdentifier_TLV(oid_byte);
        MakePackage makeChildPackage4 = new MakePackage();
        makeChildPackage4.setOctetString_TLV(content);
        // The content goes in as an octet string nested in a context element after the
        // content-type identifier, so builder 4 must be filled before builder 3 reads its bytes.
        makeChildPackage3.setContext_TLV(makeChildPackage4.getPkcs7());
        makeChildPackage.setSEQUENCE_TLV(makeChildPackage3.getPkcs7());

        //cert
        if (cerCert != null) {
            // The certificate element is added only when a certificate is given and its encoding
            // succeeds. If encoding throws, the package is built without this element.
            try {
                makeChildPackage.setContext_TLV(cerCert.getEncoded());
            } catch (CertificateEncodingException e) {
            }
        }

        //signedinfo
        MakePackage makeChildPackage5 = new MakePackage();
        //version
        makeChildPackage5.setInteger_TLV(version);

        //IssuerAndSerialNumber
        MakePackage makeChildPackage6 = new MakePackage();
        // The issuer distinguished name is passed as the text from getName and packed by the
        // builder. The serial number follows it in the same builder.
        makeChildPackage6.packSEQUENCEByDN_Oid(cerCert.getIssuerDN().getName());
        // Tag 2 is the ASN.1 INTEGER tag. BigInteger.toByteArray gives minimal big-endian
        // two's-complement bytes, so serial 128 becomes 00 80, where the leading zero keeps the
        // value positive.
        makeChildPackage6.setTlvByTv((byte) 2, cerCert.getSerialNumber().toByteArray());

        // The issuer and serial form one sequence, which is the signer entry's second field after
        // the version.
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage6.getPkcs7());

        //digest
        MakePackage makeChildPackage8 = new MakePackage();
        //md
        byte[] digest_byte =new byte[]{};
        makeChildPackage8.setObjectIdentifier_TLV(digest_byte);
        makeChildPackage8.setNull_TLV();
        // This is the signer's digest algorithm entry, and the signature algorithm entry follows
        // it. Their order inside builder 5 is set only by the call order.
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage8.getPkcs7());

        //signature
        MakePackage makeChildPackage9 = new MakePackage();
        //md
        byte[] signature_byte =new byte[]{};
        makeChildPackage9.setObjectIdentifier_TLV(signature_byte);
        makeChildPackage9.setNull_TLV();
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage9.getPkcs7());

        //signature data
        makeChildPackage5.setOctetString_TLV(signature);
        // The signer fields are version, issuer and serial, digest algorithm, signature algorithm
        // and signature bytes. They are grouped into one sequence and then placed in a set as the
        // only signer.
        makeChildPackage5.packSEQUENCE_TLV();
        makeChildPackage.setSET_SET_OF_TLV(makeChildPackage5.getPkcs7());

        // This runs after every element has been added, so the grouping covers all of them before
        // builder 7 reads the bytes.
        makeChildPackage.packSEQUENCE_TLV();

        MakePackage makeChildPackage7 = new MakePackage();
        //oid
        byte[] oid_byte1 =new byte[]{};
        makeChildPackage7.setObjectIdentifier_TLV(oid_byte1);
        // The whole structure goes inside a context element after the outer identifier, which
        // gives the two-level wrapping that the result is encoded from.
        makeChildPackage7.setContext_TLV(makeChildPackage.getPkcs7());
        makeChildPackage7.packSEQUENCE_TLV();

        return FileManager.encode(makeChildPackage7.getPkcs7());
    }

    /**
     * Uses the same layout and call order as makep7bPack, but with the SM builder and certificate
     * types. The issuer name is packed by packSM2SEQUENCEByDN_Oid.
     */
    public static String makeSmp7bPack(byte[] content, SMCertificate cerCert, byte[] signature) {

        Integer version = 1;


        MakeSMPackage makeChildPackage = new MakeSMPackage();
        makeChildPackage.setInteger_TLV(version);
        MakeSMPackage makeChildPackage2 = new MakeSMPackage();
        byte[] alg_byte=new byte[]{};
        makeChildPackage2.setObjectIdentifier_TLV(alg_byte);
        makeChildPackage2.setNull_TLV();
        makeChildPackage2.packSEQUENCE_TLV();
        makeChildPackage.setSET_SET_OF_TLV(makeChildPackage2.getPkcs7());

        //content
        MakeSMPackage makeChildPackage3 = new MakeSMPackage();
        byte[] oid_byte =new byte[]{};
        makeChildPackage3.setObjectIdentifier_TLV(oid_byte);
        MakeSMPackage makeChildPackage4 = new MakeSMPackage();
        makeChildPackage4.setOctetString_TLV(content);
        makeChildPackage3.setContext_TLV(makeChildPackage4.getPkcs7());
        makeChildPackage.setSEQUENCE_TLV(makeChildPackage3.getPkcs7());
        // Writes the content-info bytes as hex through FileManager.bytesToHex, so the full content
        // appears in the debug log whenever MitavikLog logging is on.
        MitavikLog.d("content:" + FileManager.bytesToHex(makeChildPackage3.getPkcs7()));

        //cert
        if (cerCert != null) {
            try {
                makeChildPackage.setContext_TLV(cerCert.getEncoded());
            } catch (CertificateEncodingException e) {
            }
        }

        //signedinfo
        MakeSMPackage makeChildPackage5 = new MakeSMPackage();
        //version
        makeChildPackage5.setInteger_TLV(version);

        //IssuerAndSerialNumber
        MakeSMPackage makeChildPackage6 = new MakeSMPackage();
        makeChildPackage6.packSM2SEQUENCEByDN_Oid(cerCert.getIssuerDN().getName());
        // 0x2 is the same INTEGER tag used in the other two methods.
        makeChildPackage6.setTlvByTv((byte) 0x2, cerCert.getSerialNumber().toByteArray());
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage6.getPkcs7());

        //digest
        MakeSMPackage makeChildPackage8 = new MakeSMPackage();
        //md
        byte[] oid_byte2 =new byte[]{};
        makeChildPackage8.setObjectIdentifier_TLV(oid_byte2);
        makeChildPackage8.setNull_TLV();
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage8.getPkcs7());

        //signature
        MakeSMPackage makeChildPackage9 = new MakeSMPackage();
        //md
        byte[] oid_byte3 =new byte[]{};
        makeChildPackage9.setObjectIdentifier_TLV(oid_byte3);
        makeChildPackage9.setNull_TLV();
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage9.getPkcs7());

        //signature data
        makeChildPackage5.setOctetString_TLV(signature);

        makeChildPackage5.packSEQUENCE_TLV();
        makeChildPackage.setSET_SET_OF_TLV(makeChildPackage5.getPkcs7());

        makeChildPackage.packSEQUENCE_TLV();

        MakeSMPackage makeChildPackage7 = new MakeSMPackage();
        //oid
        byte[] oid_byte1 =new byte[]{};
        makeChildPackage7.setObjectIdentifier_TLV(oid_byte1);
        makeChildPackage7.setContext_TLV(makeChildPackage.getPkcs7());
        makeChildPackage7.packSEQUENCE_TLV();
        return FileManager.encode(makeChildPackage7.getPkcs7());
    }

    /**
     * Makes the same builder calls in the same order as makep7bPack. Only the inline labels
     * differ.
     */
    public static String makeRSA2048p7bPack(byte[] content, X509Certificate cerCert, byte[] signature) {
        Integer version = 1;

        MakePackage makeChildPackage = new MakePackage();
        makeChildPackage.setInteger_TLV(version);
        MakePackage makeChildPackage2 = new MakePackage();
        byte[] alg_byte=new byte[]{};
        makeChildPackage2.setObjectIdentifier_TLV(alg_byte);
        makeChildPackage2.setNull_TLV();
        makeChildPackage2.packSEQUENCE_TLV();
        makeChildPackage.setSET_SET_OF_TLV(makeChildPackage2.getPkcs7());

        //content
        MakePackage makeChildPackage3 = new MakePackage();
        // oid
        byte[] oid_byte =new byte[]{};
        makeChildPackage3.setObjectIdentifier_TLV(oid_byte);
        MakePackage makeChildPackage4 = new MakePackage();
        makeChildPackage4.setOctetString_TLV(content);
        makeChildPackage3.setContext_TLV(makeChildPackage4.getPkcs7());
        makeChildPackage.setSEQUENCE_TLV(makeChildPackage3.getPkcs7());

        //cert
        if (cerCert != null) {
            try {
                makeChildPackage.setContext_TLV(cerCert.getEncoded());
            } catch (CertificateEncodingException e) {
            }
        }

        //signed
        MakePackage makeChildPackage5 = new MakePackage();
        //version
        makeChildPackage5.setInteger_TLV(version);

        //IssuerAndSerialNumber
        MakePackage makeChildPackage6 = new MakePackage();
        makeChildPackage6.packSEQUENCEByDN_Oid(cerCert.getIssuerDN().getName());
        makeChildPackage6.setTlvByTv((byte) 2, cerCert.getSerialNumber().toByteArray());
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage6.getPkcs7());

        //digest
        MakePackage makeChildPackage8 = new MakePackage();
        //md
        byte[] oid_byte2 =new byte[]{};
        makeChildPackage8.setObjectIdentifier_TLV(oid_byte2);
        makeChildPackage8.setNull_TLV();
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage8.getPkcs7());

        //digest Encryption
        MakePackage makeChildPackage9 = new MakePackage();
        //md
        byte[] oid_byte3 =new byte[]{};
        makeChildPackage9.setObjectIdentifier_TLV(oid_byte3);
        makeChildPackage9.setNull_TLV();
        makeChildPackage5.setSEQUENCE_TLV(makeChildPackage9.getPkcs7());

        //signature data
        makeChildPackage5.setOctetString_TLV(signature);
        makeChildPackage5.packSEQUENCE_TLV();
        makeChildPackage.setSET_SET_OF_TLV(makeChildPackage5.getPkcs7());

        makeChildPackage.packSEQUENCE_TLV();

        MakePackage makeChildPackage7 = new MakePackage();
        //oid
        byte[] oid_byte1 =new byte[]{};
        makeChildPackage7.setObjectIdentifier_TLV(oid_byte1);
        makeChildPackage7.setContext_TLV(makeChildPackage.getPkcs7());
        makeChildPackage7.packSEQUENCE_TLV();
        return FileManager.encode(makeChildPackage7.getPkcs7());
    }

}
