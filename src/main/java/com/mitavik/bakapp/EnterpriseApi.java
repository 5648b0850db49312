/*
 * Wraps a crypto card reached through SIMHelper: each operation writes a hex command string with
 * writeCMDSmall, reads the card's answer through getRet (which lowercases it and strips the
 * framing), and matches fixed response prefixes to build a String code, a Result or a
 * BakException. Signing hashes the input locally and sends only the digest to the card. RSA and
 * SM2 certificates are fetched in numbered chunks and cached in files under the app's files
 * directory, with a SHA-1 fingerprint of the cached copy sent along with the first request.
 * isCanPopSTK only reads, so sendPopSTK must be called before it, and close() releases the
 * SIMHelper when done.
 */
package com.mitavik.bakapp;

import android.content.Context;

import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.utils.HashUtils;
import com.mitavik.bakapp.utils.MakeServerPackUtils;
import com.mitavik.bakapp.utils.MitavikLog;
import com.mitavik.bakapp.utils.SM2;
import com.mitavik.bakapp.utils.SM3;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.security.cert.Certificate;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

/**
 * <p>使用完毕请调用close()方法。</p>
 */
public class EnterpriseApi {

    /**
     * Holds the SM2 certificate that getSMCertificate most recently parsed; nothing in this class
     * reads it back.
     */
    private SMCertificate signSmCert;
    /**
     * Shared card channel used by every command; it stays null if its constructor threw, and only
     * getErrorStateCode, getOMASupport, hasCard and close tolerate that.
     */
    private SIMHelper simHelper;
    /**
     * In-memory cache for getX509 only; once set, later getX509 calls return it without talking to
     * the card, while getRSA2048X509 and getSMCertificate have no such cache.
     */
    private X509Certificate mX509Cer = null;
    /**
     * Needed for getFilesDir(), which locates the three certificate cache files.
     */
    private Context mContext;

    /**
     * 获取版本号
     *
     * @return 版本号字符串
     */
    public String getBakVersion() {
        return "1.0";
    }

    /**
     * 注意！注意！注意！
     * 该方法只是一个最简单的构造方法，其中没有检测过卡的正确与否，在使用之前请使用合法的卡。
     */
    public EnterpriseApi(Context context) {
        // Any exception while creating SIMHelper is printed and swallowed, so the object is still
        // built but simHelper stays null.
        try {
            mContext = context;
            simHelper = new SIMHelper(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 返回SIMHelper实例，主要用来判断错误码
     *
     * @return SIMHelper实例
     */
    public SIMHelper getSimHelper() {
        return simHelper;
    }

    /**
     * 签名方法
     *
     * @param data     签名数据
     * @param certType 证书类型
     * @param hashType 散列类型
     */
    public byte[] sign(String data, int certType, int hashType) throws BakException {
        // The (certType, hashType) pairs (1,2), (1,3) and (2,6) pick RSA-1024, RSA-2048 and SM2
        // signing; any other pair falls back to RSA-1024, the same mapping used by getCertificate
        // and makep7bPack.
        if (certType == 1 && hashType == 2) {
            return signRSA1024(data);
        } else if (certType == 1 && hashType == 3) {
            return signRSA2048(data);
        } else if (certType == 2 && hashType == 6) {
            return signSM(data);
        } else {
            return signRSA1024(data);
        }
    }

    /**
     * 检查加密卡通道 *
     */
    public boolean checkChannel() {
        // Two card round trips: card info must be readable, then the card number must not be null
        // or one of the "1002"/"1003" error strings that getCardNumber returns on send or receive
        // failure.
        String cardInfo = getCardInfo();
        if (cardInfo != null) {
            String cardId = getCardNumber();
            if (cardId == null || "1002".equals(cardId) || "1003".equals(cardId)) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public String getErrorStateCode() {
        // Returns "1000" when simHelper is null, i.e. the constructor failed.
        if (simHelper != null) {
            return simHelper.getErrorStateCode();
        }
        return "1000";
    }

    /**
     * 证书验证
     */
    @SuppressWarnings("unused")
    private void certVerify(String x509) throws BakException {
        // Parses a hex-encoded certificate and accepts it if its signature checks against either
        // of two embedded public keys; every failure path throws BakException with code 1003.
        if (x509 == null) {
            throw new BakException("验证证书为空", 1003);
        }
        javax.security.cert.X509Certificate cCert = null;

        try {
            cCert = javax.security.cert.X509Certificate.getInstance(FileManager.hexToBytes(x509));
        } catch (CertificateException e) {
            e.printStackTrace();
            throw new BakException("证书不完整", 1003);
        }

        String cPubkey = "30820122300d06092a864886f70d01010105000382010f003082010a0282010100c254fa6fce9c51a6e6083da7d237a42b33120bfce361e7f1a9168a860e9d5b0c3882676d441c52ef5faa25066c7888c663fe31969944ed671d357d38de44849d37064fffc01e767065257928f9a243ed19b2253590be5803f3b75c0213696d1e6cfc557bf15935cf98ecf48efe8ea89bd6e054b56c9e819c1fe7565e6d86bfa7aa4485e0da0a16e4f66c6cdee5da28185e71d994ec40ee0e6b953a89d1c51e5b76cc6730463fc3b19a414a723031313d49aaebcb2deaa68f571b46e8c06f7231dcf29f128d06d5e501ffba7040871979433f25091b9d3022d3556e2681983b195830c9308f293ed0bf1f438c2e9c383424e68f21b8db72999008e3647dcec1d90203010001";
        String cPubkeyTest = "30820122300d06092a864886f70d01010105000382010f003082010a02820101008186d2ed05257901b7162f2c658b4c2616a122a46c1b4bd26a09b12e1fb7163e4575b27b893b004c9941ec7611e925d34203569a2054987b2fc511d8343219c43e90e9da5177c6e42aa09bf669a57c2d2970962871dd39d56ebe2dcdd7d2702a893f6947c8ffe63e49bdcec9c78ff5a4a6041fea737b7f1576852c49ada331d64d3c1e18bfd6178984c74facf62ca95f1e4d33777ce4f8ec6fd655a79e3cfc0a742ce543e238751168887d4e7b4f5388e6657c84f891829f6cb9d6608fa0623603ed635175b1e934688ef89b61f00e4c9daa1b5f9e8ad274557f778ae9e7b67175b4b94b2b5d6a346677ee3c86730ceadfc6b75e6ff972f517a9c50b9ee128790203010001";

        PublicKey key = null;
        PublicKey keyTest = null;

        try {
            // Both hex strings are DER public-key encodings turned into RSA PublicKey objects
            // through X509EncodedKeySpec.
            X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(FileManager.hexToBytes(cPubkey));
            X509EncodedKeySpec bobPubKeySpecTest = new X509EncodedKeySpec(FileManager.hexToBytes(cPubkeyTest));
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            key = keyFactory.generatePublic(bobPubKeySpec);
            keyTest = keyFactory.generatePublic(bobPubKeySpecTest);
        } catch (Exception e) {
            e.printStackTrace();
            throw new BakException("公钥生成失败", 1003);
        }

        try {
            // The second key is tried only if verifying with the first throws; the exception from
            // the first attempt is dropped.
            cCert.verify(key);
        } catch (Exception e) {
            try {
                cCert.verify(keyTest);
            } catch (Exception e2) {
                throw new BakException("证书验证失败", 1003);
            }
        }
    }

    /**
     * 获取密文接口
     */
    public String getCiphertext() {
        // Error results are returned in the same String channel as the ciphertext: "1002" if the
        // write fails, "1003" if the read fails, the prefix is wrong or nothing follows it.
        String ret = "";
        boolean flag = simHelper.writeCMDSmall("1017");

        if (flag) {
            try {
                ret = getRet();
            } catch (Exception e) {
                return "1003";
            }
        } else
            return "1002";// 发送失败

        if (ret.startsWith("1017")) {
            // Drops the 4-character echo of the command code; the remainder is the ciphertext hex.
            String cipher = ret.substring(4);
            if (cipher == null || "".equals(cipher)) {
                return "1003";
            }
            return cipher;
        } else {
            return "1003";
        }
    }

    /**
     * 重置密码
     */
    public Result resetPwd(String encryptedData) {
        // Sends "1024" followed by the caller's data and maps the two-byte-plus status after the
        // 4-char echo: "0d0101" to "000000", "0d0100" to "1004", "0d0102" to "1005".
        if (encryptedData == null || encryptedData.length() == 0) {
            return new Result("1001", "encryptedData 为空！", "");
        }
        String cmd = "1024" + encryptedData;

        boolean flag = simHelper.writeCMDSmall(cmd);
        String ret;
        String state;

        if (flag) {
            try {
                ret = getRet();
            } catch (Exception e) {
                return new Result("1003", "接收失败", "");
            }
        } else {
            return new Result("1002", "rom发送失败", "");
        }

        if (ret != null && ret.startsWith("1024")) {
            // Takes everything after the 4-character echo; an empty or unrecognised status falls
            // through to the final "1001"/"异常" result.
            state = ret.toLowerCase().substring(4);
            if (state == null || "".equals(state)) {
            } else {
                if ("0d0101".equals(state)) {
                    // 重置成功
                    return new Result("000000", "重置成功！", "");
                } else if ("0d0100".equals(state)) {
                    // V盾不允许重置
                    return new Result("1004", "V盾不允许重置！", "");
                } else if ("0d0102".equals(state)) {
                    // 非法指令
                    return new Result("1005", "非法指令！", "");
                }
            }
        } else {
            return new Result("1001", "getRet获取返回失败！", "");
        }
        return new Result("1001", "异常", "");
    }

    /**
     * 是否支持OMA
     */
    public boolean getOMASupport() {
        if (simHelper != null) {
            return simHelper.getOMASupport();
        }
        return false;
    }

    /**
     * Unwraps one card reply: the text is lowercased, must contain the marker "fefef8", and the
     * marker plus the next 4 hex chars are skipped; the following hex byte is a payload length and
     * that many bytes (twice as many hex chars) are kept. For example "...fefef8xxxx05" followed
     * by 10 hex chars yields exactly those 10 chars; a length of 00 keeps everything after the
     * length byte. Because of the lowercasing, callers can compare against lowercase constants.
     */
    private String getRet() throws Exception {
        String ret = null;
        ret = simHelper.readCMD();
        if (ret == null)
            throw new Exception("ret null.");

        ret = ret.toLowerCase();
        // A reply without the marker is treated as a channel error and thrown, so every caller's
        // catch turns it into its own failure code.
        if (!ret.contains("fefef8")) {
            throw new Exception("mitavik card channel error." + ret);
        }
        if (ret.indexOf("fefef8") >= 0) {
            // 跳过包头，随后一个字节为数据长度
            ret = ret.substring(ret.indexOf("fefef8") + "fefef8".length() + 4);
            int length = FileManager.hexToInt(ret.substring(0, 2), 0);
            if (length != 0)
                ret = ret.substring(2, (length * 2) + 2);

        }
        MitavikLog.d("getRet()" + ret);

        return ret;
    }

    /**
     * 从文件读取证书
     */
    private byte[] readX509FromFile(File file) {
        // Returns the whole file as bytes, or null on any IOException, which includes a missing
        // file; callers treat null as "no cached certificate".
        RandomAccessFile raf;
        byte[] b = null;
        try {
            raf = new RandomAccessFile(file, "r");
            try {
                // The file length is cast to int, so the whole file is read into one array.
                b = new byte[(int) raf.length()];
                raf.read(b);
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            return null;
        }
        return b;
    }

    /**
     * Opens in "rw" mode and writes from offset 0; an IOException is only logged, so a failed
     * cache write never interrupts the caller.
     */
    private void writeX509ToFile(File file, byte[] b) {
        RandomAccessFile raf;
        try {
            raf = new RandomAccessFile(file, "rw");
            try {
                raf.write(b);
            } finally {
                raf.close();
            }
        } catch (IOException e) {
            MitavikLog.d("writeX509ToFile " + e.getMessage());
        }
    }

    /**
     * Same type dispatch as sign; for SM2 a CertificateException is turned into a null return
     * rather than an exception, while BakException still propagates.
     */
    public Certificate getCertificate(int certType, int hashType)
            throws BakException {
        if (certType == 1 && hashType == 2) {
            return getX509();
        } else if (certType == 1 && hashType == 3) {
            return getRSA2048X509();
        } else if (certType == 2 && hashType == 6) {
            try {
                return getSMCertificate();
            } catch (CertificateException e) {
                return null;
            }
        } else {
            return getX509();
        }
    }

    /**
     * Fetches the RSA-1024 certificate: returns the in-memory cache if set, otherwise reads the
     * cached file pgpTmpData and sends its SHA-1 fingerprint with the first request so the card
     * can answer that the local copy is current.
     */
    public X509Certificate getX509() throws BakException {
        if (mX509Cer != null) {
            return mX509Cer;
        }

        // "0100" is the fingerprint sent when there is no cached file; it is also kept if hashing
        // throws.
        String fingerprint = "0100";
        String ret = "";
        String certHex = "";
        String fileName = mContext.getFilesDir().getAbsolutePath() + "/pgpTmpData";
        File fd = new File(fileName);
        byte[] b = readX509FromFile(fd);
        boolean flag;

        if (fd.exists() && b != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(b);

                byte[] finger = digest.digest();
                if (finger != null) {
                    // The fingerprint is a one-byte length followed by the digest hex; SHA-1 gives
                    // 20 bytes, so the length byte encodes 20 and 40 hex chars follow.
                    fingerprint = FileManager.IntToByteOneHex(finger.length);
                    fingerprint += FileManager.bytesToHex(finger);
                }
            } catch (Exception e) {
            }
        } else {
            fingerprint = "0100";
        }

        // Endless loop with a numbered request per round: the index i is appended to "100c", the
        // fingerprint only on round 0 because the update clause clears it, and the loop ends only
        // by break, return or throw.
        for (int i = 0; ; i++, fingerprint = "") {
            flag = simHelper.writeCMDSmall("100c" + FileManager.IntToByteOneHex(i) + fingerprint);
            if (flag) {
                try {
                    ret = getRet();
                } catch (Exception e) {
                    throw new BakException("接收失败", 1003);
                }

                // Responses are compared whole, which works because getRet has already lowercased
                // them.
                if (ret.equals("100c0d0104")) {
                    throw new BakException("无权限", 1005);
                }

                // This reply makes the method parse the bytes read from the cache file; if they
                // don't parse (including when b is null), it throws "证书异常".
                if (ret.equals("100c0d0105")) {
                    try {
                        mX509Cer = javax.security.cert.X509Certificate
                                .getInstance(b);
                        return mX509Cer;
                    } catch (CertificateException e) {
                    }
                    throw new BakException("证书异常", 1003);
                }
                // End-of-chunks reply; the collected hex is then parsed below.
                if (ret.equals("100c0f03efefef")) {
                    break;
                }

                // Each chunk reply starts with the 4-char command echo, which is removed before
                // appending.
                certHex = certHex + ret.substring(4);
            } else {
                throw new BakException("发送失败", 1003);
            }
        }
        try {
            // The freshly assembled certificate is cached in memory and its DER encoding written
            // to pgpTmpData, so the next run can send a matching fingerprint.
            mX509Cer = javax.security.cert.X509Certificate
                    .getInstance(FileManager.hexToBytes(certHex));
            writeX509ToFile(fd, mX509Cer.getEncoded());
            return mX509Cer;
        } catch (CertificateException e) {
        }
        throw new BakException("证书异常", 1003);
    }

    /**
     * 获取加密卡号
     *
     * @return 卡号
     */
    public String getCardNumber() {
        String ret = "", id = "";
        boolean flag;

        // Sends "1022" and expects a reply beginning "102202"; failures come back as the strings
        // "1002" (send) or "1003" (receive or bad reply), which callers compare against.
        flag = simHelper.writeCMDSmall("1022");
        if (flag) {
            try {
                ret = getRet();
            } catch (Exception e) {
                return "1003";
            }
        } else
            return "1002";// 发送失败

        if (ret.startsWith("102202")) {
            // Characters 8 to 23 are the card number: 16 hex chars after the 6-char prefix and one
            // more byte.
            id = ret.substring(8, 24);
            if (id == null || "".equals(id)) {
                return "1003";
            }
            // Every 'f' or 'F' is removed, so a padded field such as "1234567890ffffff" becomes
            // "1234567890".
            id = id.replaceAll("f", "").replaceAll("F", "");
        } else {
            id = "1003";
        }

        return id;
    }

    /**
     * 获取卡号和随机数
     *
     * @return 卡号;随机数，失败时返回错误码
     */
    public String getRandomAndCardNum() {
        String ret = "", id = "", rand = "";
        boolean flag;

        // Sends "1002"; a reply starting "100202" carries the card number at chars 8 to 23 and the
        // random value from char 24 on, returned as "id;rand".
        flag = simHelper.writeCMDSmall("1002");
        if (flag) {
            try {
                ret = getRet();
            } catch (Exception e) {
                return "1003";
            }
        } else
            return "1002";// 发送失败

        if (ret.startsWith("100202")) {
            id = ret.substring(8, 24);
            if (id != null && !"".equals(id))
                id = id.replaceAll("f", "").replaceAll("F", "");
            rand = ret.substring(24);

            // An empty card number after padding removal yields "1004"; a reply with the wrong
            // prefix yields "1003".
            if (rand == null || id == null || "".equals(id)) {
                return "1004";
            }
            return id + ";" + rand;
        }

        return "1003";
    }

    /**
     * 输入加密卡pin
     */
    public Result loginUser(String pin) {
        // The pin is sent as hex: its byte count is pin.length()/2, so "a1b2c3d4" is sent with a
        // length of 4 ahead of the pin.
        if (pin == null || pin.length() == 0) {
            return new Result("1001", "密码为空", "");
        }
        String cmd = "";
        boolean flag;
        String ret, state;

        try {
            cmd = "1023" + FileManager.IntToByteOneHex(pin.length() / 2) + pin;
            flag = simHelper.writeCMDSmall(cmd);
            if (flag) {
            } else {
                return new Result("1002", "发送失败", "");
            }
        } catch (Exception e) {
            return new Result("1002", "发送异常", "");
        }

        try {
            ret = getRet();
        } catch (Exception e) {
            return new Result("1003", "接收异常", "");
        }

        // A reply with prefix "10230d01" but fewer than 10 chars skips all branches and ends at
        // the final "loginUser 异常" result.
        if (ret.startsWith("10230d01")) {
            if (ret.length() >= "10230d01".length() + 2) {
                state = ret.substring(8, 10);
                // Status "36" down to "31" map to the third Result field "0" up to "5", all with
                // code "1000"; "01" is success with "6", "00" is a wrong pin, anything else
                // "1001".
                if ("36".equals(state)) {
                    return new Result("1000", "登录失败", "0");
                } else if ("35".equals(state)) {
                    return new Result("1000", "登录失败", "1");
                } else if ("34".equals(state)) {
                    return new Result("1000", "登录失败", "2");
                } else if ("33".equals(state)) {
                    return new Result("1000", "登录失败", "3");
                } else if ("32".equals(state)) {
                    return new Result("1000", "登录失败", "4");
                } else if ("31".equals(state)) {
                    return new Result("1000", "登录失败", "5");
                } else if ("01".equals(state)) {
                    // 密码正确
                    return new Result("0", "登录成功", "6");
                } else if ("00".equals(state)) {
                    // 密码错误
                    return new Result("1001", "key密码错误！", "");
                } else {
                    return new Result("1001", "10230d01 异常：" + ret, "");
                }
            }
        } else {
            return new Result("1004", "登录失败", "");
        }

        return new Result("1001", "loginUser 异常", "");
    }

    /**
     * 退出登录
     */
    public void logoutUser() throws BakException {
        // Sends the logout command without reading a reply; only a failed write is reported, as
        // code 1002.
        boolean flag = simHelper.writeCMDSmall("1004");
        if (!flag)
            throw new BakException("发送失败", 1002);
    }

    /**
     * 唤起STK菜单
     */
    public void getSTK() throws BakException {
        // Like logoutUser, it only writes the command and does not read a reply.
        boolean flag = simHelper.writeCMDSmall("1011");
        if (!flag)
            throw new BakException("发送失败", 1002);
    }

    /**
     * 生成p7b数据包
     *
     * @param data     待签名数据
     * @param cert     证书
     * @param sigdata  签名数据
     * @param certType 证书类型
     * @param hashType 散列类型
     */
    public static String makep7bPack(byte[] data, Certificate cert,
                                     byte[] sigdata, int certType, int hashType) {
        // Static packer that casts cert according to the same type mapping as sign: it must be an
        // SMCertificate for (2,6) and a javax X509Certificate otherwise, or the cast throws
        // ClassCastException.
        if (certType == 1 && hashType == 2) {
            return MakeServerPackUtils.makep7bPack(data,
                    (javax.security.cert.X509Certificate) cert, sigdata);
        } else if (certType == 1 && hashType == 3) {
            return MakeServerPackUtils.makeRSA2048p7bPack(data,
                    (javax.security.cert.X509Certificate) cert, sigdata);
        } else if (certType == 2 && hashType == 6) {
            return MakeServerPackUtils.makeSmp7bPack(data, (SMCertificate) cert,
                    sigdata);
        } else {
            return MakeServerPackUtils.makep7bPack(data,
                    (javax.security.cert.X509Certificate) cert, sigdata);
        }
    }

    public boolean hasCard() {
        // SIMHelper's own check comes first; if it says no card, a successful card-number read
        // still counts as a card present, and any exception leaves the current flag, so a null
        // simHelper gives false.
        boolean flag = false;
        try {
            flag = simHelper.hasCard();
            if (!flag) {
                String id = getCardNumber();
                if (!"1002".equals(id) && !"1003".equals(id)) {
                    flag = true;
                }
            }
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 是否为初始密码
     */
    public boolean isInitPassword() {
        try {
            // Sends "1032" and returns true only for a reply starting "10320d0100"; write, read or
            // prefix failures all give false.
            boolean flag = simHelper.writeCMDSmall("1032");
            if (!flag)
                return false;
        } catch (Exception e) {
            MitavikLog.d(e.getMessage());
            return false;
        }

        String ret;
        try {
            ret = getRet();
        } catch (Exception e) {
            MitavikLog.d(e.getMessage());
            return false;
        }
        // Both cases are checked, though getRet already returns lowercase text.
        if (ret != null && (ret.startsWith("10320D0100") || ret.startsWith("10320d0100"))) {
            return true;
        }
        return false;
    }

    /**
     * 更新密码
     */
    public Result setPin(String oldpin, String newpin) {
        String cmd = "";
        boolean flag;
        String ret, state;
        // Null is checked before length for each pin, so the length checks cannot throw
        // NullPointerException.
        if (newpin == null)
            return new Result("1001", "新密码为空", "");
        if (oldpin == null)
            return new Result("1001", "旧密码为空", "");

        if (newpin.length() == 0)
            return new Result("1001", "新密码为空", "");
        if (oldpin.length() == 0)
            return new Result("1001", "旧密码为空", "");

        // Command layout is "10201C", old-pin byte length, old pin hex, "1D", new-pin byte length,
        // new pin hex; a 4-char old pin gets length 2.
        cmd = "10201C" + FileManager.IntToByteOneHex(oldpin.length() / 2)
                + oldpin + "1D" + FileManager.IntToByteOneHex(newpin.length() / 2)
                + newpin;
        flag = simHelper.writeCMDSmall(cmd);
        if (flag) {
        } else {
            return new Result("1002", "发送失败", "");
        }

        try {
            ret = getRet();
        } catch (Exception e) {
            return new Result("1003", "接收失败", "");
        }
        ret = ret.toLowerCase();
        // Status handling mirrors loginUser ("36".."31" to "0".."5", "01" success), plus "02" for
        // a too-simple new pin returned as "2000"; other or too-short statuses end at "1001"/"异常".
        if (ret.startsWith("10201e01")) {
            if (ret.length() >= "10201e01".length() + 2) {
                state = ret.substring(8, 10);
                if ("36".equals(state)) {
                    return new Result("1000", "登录失败", "0");
                } else if ("35".equals(state)) {
                    return new Result("1000", "登录失败", "1");
                } else if ("34".equals(state)) {
                    return new Result("1000", "登录失败", "2");
                } else if ("33".equals(state)) {
                    return new Result("1000", "登录失败", "3");
                } else if ("32".equals(state)) {
                    return new Result("1000", "登录失败", "4");
                } else if ("31".equals(state)) {
                    return new Result("1000", "登录失败", "5");
                } else if ("01".equals(state)) {
                    // 密码正确
                    return new Result("0", "登录成功", "6");
                } else if ("02".equals(state)) {
                    // 密码过于简单
                    return new Result("2000", "密码过于简单", "6");
                }
            }
        } else {
            return new Result("1004", "登录失败", "");
        }

        return new Result("1001", "异常", "");
    }

    /**
     * 重置密码接口
     */
    public Result passRestSignVerification(String rom, String signResult) {
        if (rom == null || rom.length() == 0) {
            return new Result("1001", "随机数为空！", "");
        }
        if (signResult == null || signResult.length() == 0) {
            return new Result("1001", "新密码为空", "");
        }

        // Two writes in a row, the random value under "101401" and the signature under "101402",
        // followed by a single read; if the first write fails the second is not sent.
        String cmd = "101401" + rom;
        boolean flag = simHelper.writeCMDSmall(cmd);
        String ret;
        String state;
        if (flag) {
            cmd = "101402" + signResult;
            flag = simHelper.writeCMDSmall(cmd);
            if (flag) {
            } else {
                return new Result("1002", "signResult发送失败", "");
            }
        } else {
            return new Result("1002", "rom发送失败", "");
        }

        try {
            ret = getRet();
        } catch (Exception e) {
            return new Result("1003", "接收失败", "");
        }

        if (ret != null && ret.startsWith("1014")) {
            // Skips the 4-char echo and the next 4 chars; the remaining text must be exactly "00",
            // "01" or "02", whose codes are returned as the Result code itself.
            state = ret.toLowerCase().substring(4 + 4);
            if (state == null || "".equals(state)) {
            } else {
                if ("00".equals(state)) {
                    // 失败
                    return new Result("00", "验签失败，不允许APP执行密码重置操作。", "");
                } else if ("01".equals(state)) {
                    // 成功
                    return new Result("01", "验签成功，允许APP执行密码重置操作。", "");
                } else if ("02".equals(state)) {
                    // 非法指令
                    return new Result("02", "未法数据指令。", "");
                }
            }
        } else {
            return new Result("1001", "getRet获取返回失败！", "");
        }
        return new Result("1001", "异常", "");
    }

    /**
     * 获取卡信息
     */
    public String getCardInfo() {
        String ret = null;

        // Returns null on any failure or on a reply not starting "1007", so callers test for null
        // before parsing.
        boolean flag = simHelper.writeCMDSmall("1007");
        if (!flag)
            return null;

        try {
            ret = getRet();
        } catch (Exception e) {
            return null;
        }

        if (ret.startsWith("1007")) {
            // Skips the 6-char "1007"-plus-one-byte header of the reply.
            ret = ret.substring(6);
            // The hex text is split on "25" and the first three pieces are rejoined with "%"; only
            // the first piece is converted from hex with Toolkit.hexStr2Str, the second and third
            // stay hex. With fewer than three pieces, the whole remainder is converted.
            String[] info = ret.split("25");

            StringBuffer sb = new StringBuffer();
            if (info != null && info.length >= 3) {
                sb.append(Toolkit.hexStr2Str(info[0]));
                sb.append("%");
                sb.append(info[1]);
                sb.append("%");
                sb.append(info[2]);
            } else {
                sb.append(Toolkit.hexStr2Str(ret));
            }

            return sb.toString();
        }

        return null;
    }

    /**
     * 获取状态
     */
    public Result getVCardSignState() {
        // Sends "1016" and matches the entire lowercased reply against three values, mapped to
        // "2000", "2001" and "2002"; every other outcome is "1001".
        boolean flag = simHelper.writeCMDSmall("1016");
        String ret;
        if (!flag) {
            return new Result("1001", "getVCardSignState 异常", "");
        } else {
            try {
                ret = getRet();
            } catch (Exception e) {
                if (e.getMessage() != null)
                    return new Result("1001", "getVCardSignState 异常" + e.getMessage(),
                            "");
                else
                    return new Result("1001", "getVCardSignState 异常", "");
            }
        }

        if (ret != null && ret.startsWith("1016")) {
            ret = ret.toLowerCase();

            if ("10160d0100".equals(ret)) {
                return new Result("2000", "V盾签名一直开启，V盾签名将一直在线有效", "");
            } else if ("10160d0101".equals(ret)) {
                return new Result("2001", "V盾按需开启，同时V盾签名功能已打开", "");
            } else if ("10160d0102".equals(ret)) {
                return new Result("2002", "V盾按需开启，同时V盾签名功能已关闭", "");
            }
        }

        return new Result("1001", "getVCardSignState 异常", "");
    }

    public boolean closeVSignFunction() {
        // Returns true only when the reply to "101600" is exactly "10160d0103".
        boolean flag = simHelper.writeCMDSmall("101600");
        String ret;

        if (flag) {
            try {
                ret = getRet();
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }

        if (ret != null && ret.startsWith("1016")) {
            ret = ret.toLowerCase();

            if ("10160d0103".equals(ret)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Sends "101100" and reads its reply only to clear it; the reply's content and any read error
     * are ignored.
     */
    public void callStkOnlineAlwaysSetting() {
        try {
            simHelper.writeCMDSmall("101100");
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            getRet();
        } catch (Exception e) {
        }
    }

    /**
     * Sends "101101" without reading any reply; failures are only printed.
     */
    public void callStkFunctionSetting() {
        try {
            simHelper.writeCMDSmall("101101");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Signs the SHA-1 of data (computed by DecriptTest.SHA1) with the card's RSA-1024 key; the
     * returned bytes are the hex that follows "10260d0101" in the reply.
     */
    public byte[] signRSA1024(String data) throws BakException {
        if (data == null)
            throw new BakException("输入错误", 1002);
        if (data.length() == 0)
            throw new BakException("输入错误", 1002);

        String cmd = "1026" + DecriptTest.SHA1(data);
        boolean flag;
        String ret;
        String sigdata;

        flag = simHelper.writeCMDSmall(cmd);
        if (!flag) {
            throw new BakException("发送失败", 1003);
        }

        // Polls after a single write: "10260d0103" means not ready, so it sleeps 100 ms and reads
        // again without resending; the loop has no retry limit and ends only on a signature or an
        // exception.
        while (true) {
            try {
                ret = getRet();
            } catch (Exception e) {
                throw new BakException("返回错误", 1003);
            }
            if (ret.startsWith("10260d0101")) {
                sigdata = ret.substring("10260d0101".length());
                return FileManager.hexToBytes(sigdata);
            } else if (ret.startsWith("10260d0103")) {
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                }
            } else {
                // "…0d0100" throws code 1004 and "…0d0104" code 1005; any other reply throws 1003.
                if (ret.startsWith("10260d0100")) {
                    throw new BakException("取消", 1004);
                } else if (ret.startsWith("10260d0104")) {
                    throw new BakException("无权限", 1005);
                }
                throw new BakException("返回错误", 1003);
            }
        }
    }



    /**
     * Reads card info and takes the third ';'-separated field, then the text before the first '%',
     * removes the fixed prefix and parses the rest as a float; a value of 3.1 or more returns
     * true, e.g. a field ending in "3.2".
     */
    public boolean isAddSignByHand() {
        String cardInfo = null;
        try {
            cardInfo = getCardInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cardInfo != null) {
            String[] infos = cardInfo.split(";");
            if (infos != null && infos.length >= 3) {
                String[] sysInfo = infos[2].split("%");
                // With at least three '%' parts the first is used, otherwise the whole field;
                // splitting again on '%' leaves the same first part.
                String sys = sysInfo != null && sysInfo.length >= 3 ? sysInfo[0]
                        : infos[2];
                String[] cardType = sys.split("%");
                String cardTypeStr = cardType[0]
                        .replaceAll("mitavik", "");

                // 3.1及以上版本
                float f = 0;
                try {
                    // An unparsable number leaves f at 0, which makes the method return false.
                    f = Float.parseFloat(cardTypeStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (f >= 3.1F) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only writes "101100"; the reply is left for isCanPopSTK to read, so the two must be called
     * in this order.
     */
    public void sendPopSTK() {
        try {
            simHelper.writeCMDSmall("101100");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads without sending anything, so it depends on sendPopSTK having just written the request;
     * true only for exactly "10110d0101".
     */
    public boolean isCanPopSTK() {
        String ret;
        try {
            ret = getRet();
        } catch (Exception e1) {
            return false;
        }
        if (ret != null && ret.startsWith("1011")) {
            String state = ret.toLowerCase();
            if ("10110d0100".equals(state)) {
                return false;
            } else if ("10110d0101".equals(state)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases the card channel; the class comment asks callers to call this when finished.
     */
    public void close() {
        if (simHelper != null) {
            simHelper.close();
        }
    }

    /**
     * Unlike most guarded accessors, this dereferences simHelper directly.
     */
    public boolean hasPermissionProblem() {
        return simHelper.hasPermissionProblem();
    }

    /**
     * Signs the SHA-256 of data with the RSA-2048 key in two steps: command "1006" returns the
     * first part of the signature, then command "1038" returns the rest, and both hex parts are
     * joined before conversion to bytes.
     */
    public byte[] signRSA2048(String data) throws BakException {
        if (data == null)
            throw new BakException("输入错误", 1002);
        if (data.length() == 0)
            throw new BakException("输入错误", 1002);

        String cmd = "1006";
        cmd = cmd + HashUtils.SHA256(data);

        boolean flag;
        String ret;
        String sigdata;
        String sigdata1;
        String result;

        flag = simHelper.writeCMDSmall(cmd);
        if (!flag) {
            throw new BakException("发送失败", 1003);
        }

        // Same polling rules as signRSA1024, using the "1006" prefixes; on success the first part
        // is kept and the loop exits with break instead of returning.
        while (true) {
            try {
                ret = getRet();
            } catch (Exception e) {
                throw new BakException("返回错误", 1003);
            }
            if (ret.startsWith("10060d0101")) {
                sigdata = ret.substring("10060d0101".length());
                break;
            } else if (ret.startsWith("10060d0103")) {
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                }
            } else {
                if (ret.startsWith("10060d0100")) {
                    throw new BakException("取消", 1004);
                } else if (ret.startsWith("10060d0104")) {
                    throw new BakException("无权限", 1005);
                }
                throw new BakException("返回错误", 1003);
            }
        }

        // 读取签名的后半部分
        flag = simHelper.writeCMDSmall("1038");
        if (!flag) {
            throw new BakException("发送失败", 1003);
        }

        while (true) {
            try {
                ret = getRet();
            } catch (Exception e) {
                throw new BakException("返回错误", 1003);
            }
            // A second-part reply must start "1038" and be longer than 128 hex chars (64 bytes);
            // its 4-char echo is dropped before appending to the first part.
            if (ret.startsWith("1038") && ret.length() > 128) {
                sigdata1 = ret;
                if (sigdata1.length() > 128) {
                    result = sigdata + sigdata1.substring(4);
                    return FileManager.hexToBytes(result);
                }
            } else if (ret.startsWith("10380d0103")) {
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                }
            } else {
                if (ret.startsWith("10380d0100")) {
                    throw new BakException("取消", 1004);
                } else if (ret.startsWith("10380d0104")) {
                    throw new BakException("无权限", 1005);
                }
                throw new BakException("返回错误", 1003);
            }
        }
    }

    /**
     * SM2 counterpart of getX509 using command "104c" and cache file SmCertData; it has no
     * in-memory shortcut, so each call queries the card, though the card may confirm the cached
     * file.
     */
    public SMCertificate getSMCertificate()
            throws BakException, CertificateException {

        // Fingerprint rules match getX509: "0100" without a cache file, otherwise a length byte
        // plus the SHA-1 hex of the cached bytes.
        String fingerprint = "0100";
        int i = 0;
        String ret = "";
        String certHex = "";
        String fileName = mContext.getFilesDir().getAbsolutePath()
                + "/SmCertData";
        File fd = new File(fileName);
        byte[] b = readX509FromFile(fd);
        boolean flag;

        if (fd.exists() && b != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(b);

                byte[] finger = digest.digest();
                if (finger != null) {
                    fingerprint = FileManager.IntToByteOneHex(finger.length);
                    fingerprint += FileManager.bytesToHex(finger);
                }
            } catch (Exception e) {
            }
        } else {
            fingerprint = "0100";
        }

        // Same chunk loop as getX509: the index follows "104c", the fingerprint is sent only on
        // round 0, and each chunk's 4-char echo is stripped.
        for (i = 0; ; i++, fingerprint = "") {
            flag = simHelper.writeCMDSmall("104c"
                    + FileManager.IntToByteOneHex(i) + fingerprint);
            if (flag) {
                try {
                    ret = getRet();
                } catch (Exception e) {
                    throw new BakException("接收失败", 1003);
                }

                if (ret.equals("104c0d0104")) {
                    throw new BakException("无权限", 1005);
                }

                // On this reply the cached file bytes are parsed with SMCertificate.getInstance
                // and written back unchanged; any parse failure throws "证书异常".
                if (ret.equals("104c0d0105")) {
                    try {
                        signSmCert = SMCertificate.getInstance(b);
                        writeX509ToFile(fd, b);
                        return signSmCert;
                    } catch (Exception e) {
                    }
                    throw new BakException("证书异常", 1003);
                }
                if (ret.equals("104c0f03efefef")) {
                    break;
                }

                certHex = certHex + ret.substring(4);
            } else {
                throw new BakException("发送失败", 1003);
            }
        }

        // The assembled bytes, not a re-encoding, are written to the cache file after they parse.
        byte[] cert = FileManager.hexToBytes(certHex);
        try {
            signSmCert = SMCertificate.getInstance(cert);
            writeX509ToFile(fd, cert);
            return signSmCert;
        } catch (Exception e) {
        }

        throw new BakException("证书异常", 1003);
    }


    /**
     * Produces an SM2 signature in DER form: the message bytes are prefixed with a Z value from
     * SM2.sm2GetZSM (a fixed hex constant and the certificate's public key coordinates), the
     * result is hashed with SM3, and the hash is sent under "1046".
     */
    public byte[] signSM(String data) throws BakException {
        if (data == null)
            throw new BakException("输入错误", 1002);
        if (data.length() == 0)
            throw new BakException("输入错误", 1002);

        // String.getBytes() uses the platform default charset, so the signed bytes depend on it.
        byte[] bData = data.getBytes();
        String inBuf = bData != null && bData.length != 0 ? FileManager
                .bytesToHex(bData) : "";

        SMCertificate smCert = null;

        try {

            // Fetching the certificate costs a full card exchange per signature; any failure
            // becomes BakException code 1002.
            smCert = getSMCertificate();

            String smX = smCert.getSmX();
            String smY = smCert.getSmY();

            byte[] smz = SM2.Instance().sm2GetZSM(
                    FileManager.hexToBytes("31323334353637383132333435363738"),
                    smX, smY);

            // Z is placed before the message hex, so SM3 hashes Z followed by the message.
            inBuf = FileManager.bytesToHex(smz) + inBuf;

        } catch (CertificateException e) {
            throw new BakException("获取证书公钥失败", 1002);
        } catch (BakException e) {
            throw new BakException("获取证书公钥失败", 1002);
        }

        String cmd = "1046" + SM3.sm3Hash(inBuf);

        boolean flag;
        String ret;
        String sigdata;

        flag = simHelper.writeCMDSmall(cmd);
        if (!flag) {
            throw new BakException("发送失败", 1003);
        }

        while (true) {
            try {
                ret = getRet();
            } catch (Exception e) {
                throw new BakException("返回错误", 1003);
            }
            // Polling follows the RSA methods with "1046" prefixes; a success reply must carry
            // exactly 128 hex chars, i.e. 64 bytes split into r (first 32) and s (last 32).
            if (ret.startsWith("10460d0101")) {

                sigdata = ret.substring("10460d0101".length());// 128
                if (sigdata.length() != 128) {
                    throw new BakException("返回错误,签名数据异常", 1003);
                } else {
                    byte[] smsign = FileManager.hexToBytes(sigdata);
                    byte[] smr = new byte[32];
                    byte[] sms = new byte[32];

                    System.arraycopy(smsign, 0, smr, 0, 32);
                    System.arraycopy(smsign, 32, sms, 0, 32);

                    // Byte & 0xF0 gives 0 to 240 and >>7 leaves 1 only when the top bit is set,
                    // e.g. 0x9A gives 0x90 = 144, then 1.
                    int len = (smr[0] & 0xF0) >> 7;// 只读取第一字节的最高位
                    // Each integer is DER-encoded as tag 02 with length 0x20; when the top bit is
                    // set a 00 byte is prepended and the length becomes 0x21 so the value stays
                    // positive.
                    String sign = "02" + "20"
                            + FileManager.bytesToHex(smr);
                    if (len == 1) {// 最高位为1时补00
                        sign = "02" + "21"
                                + "00" + FileManager.bytesToHex(smr);
                    }
                    len = (sms[0] & 0xF0) >> 7;
                    if (len == 1) {// 最高位为1时补00
                        sign += "02" + "21"
                                + "00" + FileManager.bytesToHex(sms);
                    } else {
                        sign += "02" + "20" + FileManager.bytesToHex(sms);
                    }
                    // Wraps both integers in a SEQUENCE (tag 30) whose length is the byte count so
                    // far; with no padding that is 2+32+2+32 = 68 bytes, with both padded 70.
                    sign = "30" + FileManager.IntToByteOneHex(sign.length() / 2)
                            + sign;

                    return FileManager.hexToBytes(sign);
                }
            } else if (ret.startsWith("10460d0103")) {
                try {
                    Thread.currentThread().sleep(100);
                } catch (InterruptedException e) {
                }
            } else {
                if (ret.startsWith("10460d0100")) {
                    throw new BakException("取消", 1004);
                } else if (ret.startsWith("10460d0104")) {
                    throw new BakException("无权限", 1005);
                }
                throw new BakException("返回错误", 1003);
            }
        }
    }

    /**
     * RSA2048
     *
     */
    public X509Certificate getRSA2048X509() throws BakException {

        // RSA-2048 certificate fetch with command "102c" and cache file RSA2048CertData; it
        // follows the same fingerprint and chunk protocol as getX509 but keeps no in-memory copy.
        String fingerprint = "0100";
        int i = 0;
        String ret = "";
        String certHex = "";
        String fileName = mContext.getFilesDir().getAbsolutePath()
                + "/RSA2048CertData";
        File fd = new File(fileName);
        byte[] b = readX509FromFile(fd);
        boolean flag;

        if (fd.exists() && b != null) {
            try {
                MessageDigest digest = MessageDigest.getInstance("SHA1");
                digest.update(b);

                byte[] finger = digest.digest();
                if (finger != null) {
                    fingerprint = FileManager.IntToByteOneHex(finger.length);
                    fingerprint += FileManager.bytesToHex(finger);
                }
            } catch (Exception e) {
            }
        } else {
            fingerprint = "0100";
        }

        for (i = 0; ; i++, fingerprint = "") {
            flag = simHelper.writeCMDSmall("102c"
                    + FileManager.IntToByteOneHex(i) + fingerprint);
            if (flag) {
                try {
                    ret = getRet();
                } catch (Exception e) {
                    throw new BakException("接收失败", 1003);
                }

                if (ret.equals("102c0d0104")) {
                    throw new BakException("无权限", 1005);
                }

                // On this reply the cached file bytes are parsed and returned; the file is not
                // rewritten.
                if (ret.equals("102c0d0105")) {
                    try {
                        return javax.security.cert.X509Certificate
                                .getInstance(b);
                    } catch (CertificateException e) {
                    }
                    throw new BakException("证书异常", 1003);
                }
                if (ret.equals("102c0f03efefef")) {
                    break;
                }

                certHex = certHex + ret.substring(4);
            } else {
                throw new BakException("发送失败", 1003);
            }
        }

        try {
            X509Certificate rsa2048Cer = javax.security.cert.X509Certificate
                    .getInstance(FileManager.hexToBytes(certHex));
            // Only a newly assembled certificate is written, as its DER encoding, to the cache
            // file.
            writeX509ToFile(fd, rsa2048Cer.getEncoded());
            return rsa2048Cer;
        } catch (CertificateException e) {
        }

        throw new BakException("证书异常", 1003);
    }

    /**
     * Reads card info, takes the third ';'-separated field and, if it begins with the fixed
     * prefix, parses the first 3 characters after removing that prefix; 4.0 or more returns true,
     * e.g. "4.1" gives true, "3.9" gives false.
     */
    public boolean issupportSM() {
        String cardInfo = getCardInfo();
        boolean flag = false;
        if (cardInfo != null) {
            String[] infos = cardInfo.split(";");
            if (infos != null && infos.length >= 3) {
                String sysInfo = infos[2];
                if (sysInfo.startsWith("mitavik")) {
                    sysInfo = sysInfo.replaceAll("mitavik", "").substring(0, 3);
                    try {
                        // A parse failure inside this block is caught and leaves flag false.
                        if (Float.valueOf(sysInfo) >= 4.0)
                            flag = true;
                    } catch (Exception e) {
                    }
                }
            }
        }
        return flag;
    }

}
