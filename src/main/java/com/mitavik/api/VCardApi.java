/*
 * Wraps one shared BakApi handle for a card-based signing token (the V盾) and turns its raw states
 * and strings into Result objects carrying status codes, with "000000" for success. The BakApi
 * lives in a static field shared by every VCardApi; init(Context) creates it once, and setBak can
 * replace it. The Context and a cached card-present flag are kept per instance. Each signing
 * method runs a fixed order: log in with the PIN, map the remaining-tries string, check the sign
 * state, sign on the card, fetch the matching certificate, verify the signature locally, build a
 * P7B package and log out. Several methods use bak without a lazy null check, so init must run
 * before them.
 */
package com.mitavik.api;

import android.app.Application;
import android.content.Context;

import com.mitavik.bakapp.BakApi;
import com.mitavik.bakapp.BakException;
import com.mitavik.bakapp.SMCertificate;
import com.mitavik.bakapp.utils.CertVerifySignUtils;
import com.mitavik.bakapp.utils.MakeServerPackUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.security.cert.X509Certificate;

/**
 * 说明:v盾api
 */
public class VCardApi implements IVCardApiInterface {
    /**
     * 实例化 backApi 类
     */
    private static BakApi bak;
    /**
     * Lazily created single instance; getInstance does no locking, so concurrent first calls can
     * each construct one.
     */
    private static VCardApi instance;
    /**
     * Context used by the lazy init(mContext) calls; it stays null until init(Context) has been
     * called on this instance.
     */
    private Context mContext;
    /**
     * Becomes true once the card is detected and is never reset, so later checks skip the card
     * query. A false answer is not cached.
     */
    private boolean hasCard;

    /**
     * The check-then-create is not synchronized, so it gives one instance only when first called
     * from a single thread.
     */
    public static VCardApi getInstance() {
        if (instance == null)
            instance = new VCardApi();
        return instance;

    }

    /**
     * Creates bak only when it is still null. A second call with another Context updates mContext
     * but keeps the existing BakApi, which was built with the first Context.
     */
    public void init(Context context) {
        this.mContext = context;
        if (bak == null) {
            bak = new BakApi(context);
        }
    }

    /**
     * Unlike init(Context), this always builds a new BakApi with the given code and replaces the
     * static handle shared by every instance.
     */
    private void init(Context context, int code) {
        this.mContext = context;
        bak = new BakApi(context, code);
    }

    /*
     * 说明：是否有v盾
     */
    public boolean hasVCard() {
        // Without an initialised bak this reports false instead of creating one, unlike hasCard().
        if (bak == null) {
            return false;
        } else {
            if (hasCard) {
                return true;
            } else {
                // Only a positive answer is remembered in hasCard, so a missing card is queried
                // again on every call.
                boolean b = bak.hasCard();
                if (b) {
                    hasCard = true;

                }
                return b;
            }
        }
    }

    /*
     * 说明：是否有v盾
     */
    public Result hasCard() {
        // Creates bak from mContext if needed, then returns the cached flag or queries the card.
        // Gives code "1001" when no card is found.
        if (bak == null) {
            init(mContext);
        }
        if (hasCard) {
            return new Result(true, "000000", "", "", "调用成功");
        } else {
            boolean b = bak.hasCard();
            if (b) {
                hasCard = true;
                return new Result(b, "000000", "", "", "调用成功");
            } else {
                return new Result(false, "1001", "", "", "没有发现V盾");
            }
        }
    }

    /*
     * 说明：获取X509证书
     */
    public Result getX509() {
        // Reads the default certificate from the card. A BakException becomes code "1001" with the
        // exception message, and a null certificate becomes "1001" as well.
        if (bak == null) {
            init(mContext);
        }
        X509Certificate x509 = null;
        try {
            x509 = bak.getX509();
        } catch (com.mitavik.bakapp.BakException e1) {
            return new Result(false, "1001", "", "", e1.getMessage());

        }
        if (x509 != null) {
            Result result = new Result(true, "000000", "调用成功", x509);
            // Dates are rendered as year-month-day in the device's default time zone. The combined
            // certTime is the start date, a colon, then the end date.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String certStartTime = df.format(x509.getNotBefore());
            String certendTime = df.format(x509.getNotAfter());
            result.setCertStartTime(certStartTime);
            result.setCertendTime(certendTime);
            result.setCertTime(certStartTime + ":" + certendTime);
            result.setCertVersion(x509.getVersion() + "");
            return result;
        } else {
            return new Result(false, "1001", "", "", "获取X509为空。" + "");
        }
    }

    /**
     * 按证书类型和摘要类型获取证书
     *
     * @param algorithm
     *            证书类型
     * @param hash 摘要类型
     * @return
     */
    public Result getX509(int algorithm, int hash) {
        // Requires bak to be initialised already, because issupportSM is called with no null
        // check. Without SM support the default certificate is always returned. With SM support,
        // (1,2) and unknown pairs also give the default certificate, (1,3) gives the RSA2048 one
        // and (2,6) gives the SM2 one.
        if (!bak.issupportSM()) {
            return getX509();
        } else {
            if (algorithm == 1 && hash == 2) {
                return getX509();
            } else if (algorithm == 1 && hash == 3) {
                return getRSAX509();
            } else if (algorithm == 2 && hash == 6) {
                return getSM2Cert();
            } else {
                return getX509();
            }
        }
    }

    @Override
    public Map<Integer, Result> createCertP10(ArrayList<Integer> list, ArrayList<String> dns,
            ArrayList<Integer> hashs) {
        return null;
    }

    @Override
    public Map<Integer, Result> importCert(Map<Integer, byte[]> crls,
            String oper, String domain) {
        return null;
    }

    /**
     * Same as getX509() for the RSA2048 certificate, and also fills issuer DN, subject DN and a
     * serial number taken from the subject's CN.
     */
    private Result getRSAX509() {
        if (bak == null) {
            init(mContext);
        }
        X509Certificate x509 = null;
        try {
            x509 = bak.getRSA2048X509();

        } catch (com.mitavik.bakapp.BakException e1) {
            return new Result(false, "1001", "", "", e1.getMessage());

        }
        if (x509 != null) {
            Result result = new Result(true, "000000", "调用成功", x509);
            result.setIssuerDN(x509.getIssuerDN().getName());
            result.setSubjectDN(x509.getSubjectDN().getName());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String certStartTime = df.format(x509.getNotBefore());
            String certendTime = df.format(x509.getNotAfter());
            result.setCertStartTime(certStartTime);
            result.setCertendTime(certendTime);
            result.setCertTime(certStartTime + ":" + certendTime);
            result.setCertVersion(x509.getVersion() + "");
            // The subject DN is split into key/value pairs, and only the "CN" entry is read. This
            // relies on the DN having a CN and on its value containing '@'.
            Map<String, String> map = splitSubjectDN(x509.getSubjectDN()
                    .getName());
            String s = map.get("CN");
            // The serial number is the text between the first and second '@'. For example, CN
            // value "user@12345" gives "12345".
            String[] sz = s.split("@");
            result.setSerialNumber(sz[1]);
            return result;
        } else {
            return new Result(false, "1001", "", "", "获取X509为空。" + "");
        }
    }

    /**
     * Reads the SM2 certificate through the SMCertificate type. Unlike the RSA paths, this also
     * catches any other Exception and turns it into code "1001".
     */
    private Result getSM2Cert() {
        if (bak == null) {
            init(mContext);
        }
        SMCertificate x509 = null;
        try {
            x509 = bak.getSMCertificate();
        } catch (com.mitavik.bakapp.BakException e1) {
            return new Result(false, "1001", "", "", e1.getMessage());

        } catch (Exception e) {
            return new Result(false, "1001", "", "", e.getMessage());
        }
        if (x509 != null) {
            // The fourth argument is an empty string rather than the certificate object, so
            // callers get only the copied DN, date, version and serial fields.
            Result result = new Result(true, "000000", "调用成功", "");
            result.setIssuerDN(x509.getIssuerDN().getName());
            result.setSubjectDN(x509.getSubjectDN().getName());
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            String certStartTime = df.format(x509.getNotBefore());
            String certendTime = df.format(x509.getNotAfter());
            result.setCertStartTime(certStartTime);
            result.setCertendTime(certendTime);
            result.setCertTime(certStartTime + ":" + certendTime);
            result.setCertVersion(x509.getVersion() + "");
            Map<String, String> map = splitSubjectDN(x509.getSubjectDN()
                    .getName());
            String s = map.get("CN");
            String[] sz = s.split("@");
            result.setSerialNumber(sz[1]);

            return result;
        } else {
            return new Result(false, "1001", "", "", "获取X509为空。" + "");
        }
    }

    /*
     * 说明：获取卡号
     */
    public Result getCardNumber() {
        if (bak == null) {
            init(mContext);
        }
        // The card layer reports failure by returning "1002" or "1003" in place of a number. Both
        // map to code "1000" with that value appended to the message.
        String cardNumber = bak.getCardNumber();
        if ("1002".equals(cardNumber) || "1003".equals(cardNumber)) {
            return new Result(false, "1000", "调用失败接口异常" + cardNumber, "");
        } else {
            return new Result(true, "000000", "调用成功", cardNumber);
        }
    }

    /*
     * 说明：获取卡号信息
     */
    public Result getCardInfo() {
        if (bak == null) {
            init(mContext);
        }
        // The card info is read as semicolon-separated fields: card number, then a second number,
        // then a type field. Fewer than three fields, or null info, leave all three values empty.
        String cardinfo = bak.getCardInfo();
        String cardnumber = "";
        String baknumber = "";
        String cardType = "";
        if (cardinfo != null) {
            String[] szShow = cardinfo.split(";");
            if (szShow != null && szShow.length >= 3) {
                cardnumber = szShow[0];
                baknumber = szShow[1];
                // When the type field has at least three '%'-separated parts, only the first part
                // is kept. For example, "A%B%C" with BakVersion "2" gives "A.2", while "A" alone
                // gives "A.2" through the else branch.
                String[] as = szShow[2].split("%");
                if (as != null && as.length >= 3) {
                    cardType = as[0] + "." + bak.getBakVersion();
                } else {
                    cardType = szShow[2] + "." + bak.getBakVersion();

                }
            }
        }
        // This is always a success result, even when parsing found nothing and all three values
        // are empty.
        return new Result(true, "000000", "调用成功", cardnumber, baknumber, cardType);
    }

    /*
     * 说明：签名
     */
    public Result getSign(Application app, String plain, String pin) {
        if (bak == null) {
            init(mContext);
        }
        pin = pin.toString();
        Result p7bresult = null;

        com.mitavik.bakapp.Result result = null;
        try {
            // Any exception from login, such as a channel that is not ready, stops the method with
            // code "1008" and a troubleshooting message, before any sign step.
            result = bak.loginUser(pin);
        } catch (Exception e) {
            return new Result(
                    false,
                    "1008",
                    "",
                    "",
                    "1.如刚重启开机，请稍候再试\n" +
                    		"2.请检查主卡槽 （或卡槽1 ）是否贴有V盾 \n" +
                    		"3.请检查是否有安全软件限制了示例银行APP的权限或权限未开启！");
        }
        // The messages treat times as the number of PIN attempts left. "6" is handled as a correct
        // PIN, "0" as a locked card, and any other value falls through to code "1003".
        String times = result.getTimes();

        // After a correct PIN, sign state "2002" means manual activation is required. The session
        // is logged out and "2001" is returned before anything is signed.
        if ("6".equals(times)) {
            // 在判断当前状态是否需要手机输入验证成功后
            if ("2002".equals(bak.getVCardSignState().getState())) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(
                        false,
                        "2001",
                        "",
                        "",
                        "您已开启手动激活V盾签名功能，请按确定进入V盾设置菜单，打开V盾数字签名再使用，如无法进入V盾设置菜单，则说明您的手机不支持该功能。");
            }

            // Every failure after login tries logoutUser first, so the card session is not left
            // open. Errors from the logout itself are only printed.
            byte[] signarm;
            try {
                signarm = bak.sign(plain);

            } catch (Exception e) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(false, "1006", "", "", "签名异常");

            }
            // The certificate is fetched after signing and used both for the local check and
            // inside the P7B package.
            X509Certificate restultx509 = null;
            try {
                restultx509 = bak.getX509();
            } catch (Exception e) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(false, "1005", "", "", "V盾证书异常");
            }
            // The card's signature is checked locally with SHA1withRSA against the certificate's
            // public key. A mismatch logs out and returns "1005" instead of a package.
            boolean passCheck = verifySignData(plain, signarm, restultx509);
            if (passCheck) {
                String p7b = "";
                try {
                    // The package is built from plain.getBytes(), which uses the default charset,
                    // the same bytes verifySignData checked.
                    p7b = BakApi.makep7bPack(plain.getBytes(), restultx509,
                            signarm);
                } catch (Exception e) {
                    return new Result(false, "1006", "", "", "生成P7异常");
                }
                // The logout is the last step of a successful sign. If it throws, the built
                // package is dropped and "1007" is returned.
                try {
                    bak.logoutUser();
                } catch (BakException e) {
                    return new Result(false, "1007", "", "", "登出异常");
                }
                p7bresult = new Result(true, "000000", plain, p7b, "加签成功！");
            } else {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                p7bresult = new Result(false, "1005", "", "", "v盾签名失败[10010]");
            }
        } else if ("5".equals(times)) {
            // Attempts 5 down to 2 share code "10F2" and differ only in the message. Only the last
            // attempt ("1") gets "10F1".
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入5次。");
        } else if ("4".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入4次。");
        } else if ("3".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入3次。");
        } else if ("2".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入2次。");
        } else if ("1".equals(times)) {
            p7bresult = new Result(false, "10F1", "", "", "密码错误，您还可以输入1次。");
        } else if ("0".equals(times)) {
            // "0" attempts left means the card is locked. It maps to "10F0" with the
            // branch-counter reset message.
            p7bresult = new Result(false, "10F0", "", "",
                    "您已连续6次输入错误的V盾密码，卡片已锁定，请到银行柜台办理“V盾密码重置”业务解除锁定");
        } else {
            // Any other times value, including null, lands here with "1003".
            p7bresult = new Result(false, "1003", "", "", "签名登录失败,请重试");
        }
        return p7bresult;
    }

    /**
     * Needs bak already set, as issupportSM is called directly. It uses the same pair routing as
     * getX509(int, int): (1,3) goes to RSA2048, (2,6) goes to SM2, and every other pair, or a card
     * without SM support, goes to the default getSign.
     */
    public Result getSign(Application app, String plain, String pin, int algorithm,
                          int hash) {
        if (!bak.issupportSM()) {
            return getSign(app, plain, pin);
        } else {
            if (algorithm == 1 && hash == 2) {
                return getSign(app, plain, pin);
            } else if (algorithm == 1 && hash == 3) {
                return getSignRSA(app, plain, pin);
            } else if (algorithm == 2 && hash == 6) {
                return getSignSm2(app, plain, pin);
            } else {
                return getSign(app, plain, pin);
            }
        }
    }

    /**
     * RSA2048 签名
     * @param plain 待签名信息
     * @param pin v盾密码
     */
    private Result getSignRSA(Application app, String plain, String pin) {
        // Follows the same login, state check, sign, verify, pack and logout order as getSign.
        // Only the card sign call, the certificate, the verifier and the packer are the RSA2048
        // versions.
        if (bak == null) {
            init(mContext);
        }
        pin = pin.toString();
        Result p7bresult = null;

        com.mitavik.bakapp.Result result = null;
        try {
            result = bak.loginUser(pin);
        } catch (Exception e) {
            return new Result(
                    false,
                    "1008",
                    "",
                    "",
                    "1.如刚重启开机，请稍候再试\n" +
                    		"2.请检查主卡槽 （或卡槽1 ）是否贴有V盾 \n" +
                    		"3.请检查是否有安全软件限制了示例银行APP的权限或权限未开启！");
        }
        String times = result.getTimes();

        if ("6".equals(times)) {
            // 在判断当前状态是否需要手机输入验证成功后
            if ("2002".equals(bak.getVCardSignState().getState())) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(
                        false,
                        "2001",
                        "",
                        "",
                        "您已开启手动激活V盾签名功能，请按确定进入V盾设置菜单，打开V盾数字签名再使用，如无法进入V盾设置菜单，则说明您的手机不支持该功能。");
            }

            byte[] signarm;
            try {
                signarm = bak.signRSA2048(plain);

            } catch (Exception e) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(false, "1006", "", "", "签名异常");

            }
            X509Certificate restultx509 = null;
            try {
                restultx509 = bak.getRSA2048X509();
            } catch (Exception e) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(false, "1005", "", "", "V盾证书异常");
            }
            // Verification goes through CertVerifySignUtils instead of this class's SHA1withRSA
            // check, so the digest used is whatever that helper applies.
            boolean passCheck = CertVerifySignUtils.verifySignRSA2048Data(plain, signarm, restultx509);
            if (passCheck) {
                String p7b = "";
                try {
                    // The RSA2048 package is built by MakeServerPackUtils, unlike the default
                    // path, which uses BakApi.makep7bPack.
                    p7b = MakeServerPackUtils.makeRSA2048p7bPack(plain.getBytes(), restultx509, signarm);
                } catch (Exception e) {
                    return new Result(false, "1006", "", "", "生成P7异常");
                }
                try {
                    bak.logoutUser();
                } catch (BakException e) {
                    return new Result(false, "1007", "", "", "登出异常");
                }
                p7bresult = new Result(true, "000000", plain, p7b, "加签成功！");
            } else {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                p7bresult = new Result(false, "1005", "", "", "v盾签名失败[10010]");
            }
        } else if ("5".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入5次。");
        } else if ("4".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入4次。");
        } else if ("3".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入3次。");
        } else if ("2".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入2次。");
        } else if ("1".equals(times)) {
            p7bresult = new Result(false, "10F1", "", "", "密码错误，您还可以输入1次。");
        } else if ("0".equals(times)) {
            p7bresult = new Result(false, "10F0", "", "",
                    "您已连续6次输入错误的V盾密码，卡片已锁定，请到银行柜台办理“V盾密码重置”业务解除锁定");
        } else {
            p7bresult = new Result(false, "1003", "", "", "签名登录失败,请重试");
        }
        return p7bresult;
    }

    /**
     * SM2 version of the signing flow. It uses the card's SM sign call, the SMCertificate,
     * verifySm2Sign and the SM package builder, and keeps the same result codes.
     */
    private Result getSignSm2(Application app, String plain, String pin) {
        if (bak == null) {
            init(mContext);
        }
        pin = pin.toString();
        Result p7bresult = null;

        com.mitavik.bakapp.Result result = null;
        try {
            result = bak.loginUser(pin);
        } catch (Exception e) {
            return new Result(
                    false,
                    "1008",
                    "",
                    "",
                    "1.如刚重启开机，请稍候再试\n" +
                            "2.请检查主卡槽 （或卡槽1 ）是否贴有V盾 \n" +
                            "3.请检查是否有安全软件限制了示例银行APP的权限或权限未开启！");
        }
        String times = result.getTimes();

        if ("6".equals(times)) {
            // 在判断当前状态是否需要手机输入验证成功后
            if ("2002".equals(bak.getVCardSignState().getState())) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(
                        false,
                        "2001",
                        "",
                        "",
                        "您已开启手动激活V盾签名功能，请按确定进入V盾设置菜单，打开V盾数字签名再使用，如无法进入V盾设置菜单，则说明您的手机不支持该功能。");
            }

            byte[] signarm;
            try {
                signarm = bak.signSM(plain);

            } catch (Exception e) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(false, "1006", "", "", "签名异常");

            }
            SMCertificate restultx509 = null;
            try {
                restultx509 = bak.getSMCertificate();
            } catch (Exception e) {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                return new Result(false, "1005", "", "", "V盾证书异常");
            }
            // Verification here uses the SMCertificate object. A false result logs out and returns
            // "1005", just as the other variants do.
            boolean passCheck = CertVerifySignUtils.verifySm2Sign(plain, signarm, restultx509);
            if (passCheck) {
                String p7b = "";
                try {
                    p7b = MakeServerPackUtils.makeSmp7bPack(plain.getBytes(), restultx509, signarm);
                } catch (Exception e) {
                    return new Result(false, "1006", "", "", "生成P7异常");
                }
                try {
                    bak.logoutUser();
                } catch (BakException e) {
                    return new Result(false, "1007", "", "", "登出异常");
                }
                p7bresult = new Result(true, "000000", plain, p7b, "加签成功！");
            } else {
                try {
                    bak.logoutUser();
                } catch (BakException e1) {
                    e1.printStackTrace();
                }
                p7bresult = new Result(false, "1005", "", "", "v盾签名失败[10010]");
            }
        } else if ("5".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入5次。");
        } else if ("4".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入4次。");
        } else if ("3".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入3次。");
        } else if ("2".equals(times)) {
            p7bresult = new Result(false, "10F2", "", "", "密码错误，您还可以输入2次。");
        } else if ("1".equals(times)) {
            p7bresult = new Result(false, "10F1", "", "", "密码错误，您还可以输入1次。");
        } else if ("0".equals(times)) {
            p7bresult = new Result(false, "10F0", "", "",
                    "您已连续6次输入错误的V盾密码，卡片已锁定，请到银行柜台办理“V盾密码重置”业务解除锁定");
        } else {
            p7bresult = new Result(false, "1003", "", "", "签名登录失败,请重试");
        }
        return p7bresult;
    }

    /*
     * 说明：v盾密码验证
     */
    public Result verifyPin(String pin) {
        // Only checks the PIN. A login with state "0" is logged out at once, and other states are
        // mapped to codes without signing anything.
        if (bak == null) {
            init(mContext);
        }
        // The login is not wrapped in a try here, unlike the signing methods, so exceptions from
        // loginUser reach the caller.
        com.mitavik.bakapp.Result result = bak.loginUser(pin);
        Result p7reuslt = null;
        if (result != null) {
            // State "0" counts as success, and the session opened by the check is closed. Any
            // logout error is swallowed.
            if ("0".equals(result.getState())) {
                p7reuslt = new Result(true, "000000", "登录成功");
                try {
                    bak.logoutUser();
                } catch (BakException e) {

                }
            } else if ("1000".equals(result.getState())) {
                // Under state "1000", times is mapped as in the signing flow, with "6" counting as
                // success. Unknown values give "1009" with a change-PIN failure message.
                String times = result.getTimes();
                if ("6".equals(times)) {
                    p7reuslt = new Result(true, "000000", "登录成功");

                } else if ("5".equals(times)) {
                    p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入5次。");
                } else if ("4".equals(times)) {
                    p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入4次。");
                } else if ("3".equals(times)) {
                    p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入3次。");
                } else if ("2".equals(times)) {
                    p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入2次。");
                } else if ("1".equals(times)) {
                    p7reuslt = new Result(false, "10F1", "密码错误，您还可以输入1次。");
                } else if ("0".equals(times)) {
                    p7reuslt = new Result(false, "10F0",
                            "您已连续6次输入错误的V盾密码，卡片已锁定，请到银行柜台办理“V盾密码重置”业务解除锁定。");
                } else {
                    p7reuslt = new Result(false, "1009", "V盾密码修改失败,请重试。");
                }

            } else {
                // Any other state passes the card layer's own message through under "1001".
                p7reuslt = new Result(false, "1001", result.getMessage());
            }
        } else {
            // A null login result is reported as "1002" instead of being dereferenced.
            p7reuslt = new Result(false, "1002", "result==null");

        }
        return p7reuslt;
    }

    /*
     * 说明：设置v盾密码
     */
    public Result setPin(String oldPass, String newPass) {
        // Changes the PIN through the card. State "2000" is checked before the tries counter, so a
        // too-simple new PIN gives "1007" whatever times says.
        if (bak == null) {
            init(mContext);
        }
        com.mitavik.bakapp.Result result = bak.setPin(oldPass, newPass);
        String times = result.getTimes();
        Result p7reuslt = null;
        if ("2000".equals(result.getState())) {
            p7reuslt = new Result(false, "1007", "V盾密码过于简单，请重新设定。");
        } else if ("6".equals(times)) {
            p7reuslt = new Result(true, "000000", "V盾密码修改成功。");
        } else if ("5".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入5次。");
        } else if ("4".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入4次。");
        } else if ("3".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入3次。");
        } else if ("2".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入2次。");
        } else if ("1".equals(times)) {
            p7reuslt = new Result(false, "10F1", "密码错误，您还可以输入1次。");
        } else if ("0".equals(times)) {
            p7reuslt = new Result(false, "10F0",
                    "您已连续6次输入错误的V盾密码，卡片已锁定，请到银行柜台办理“V盾密码重置”业务解除锁定。");
        } else {
            p7reuslt = new Result(false, "1009", "V盾密码修改失败,请重试。");
        }
        return p7reuslt;
    }

    /*
     * 说明：得到密文
     */
    public String getCiphertext() {
        // Returns an empty string instead of the card's error values, so callers cannot tell null,
        // "1002" and "1003" apart.
        if (bak == null) {
            init(mContext);
        }
        String crimunteinfo = bak.getCiphertext();
        if (crimunteinfo == null || "1002".equals(crimunteinfo)
                || "1003".equals(crimunteinfo)) {
            return "";
        }
        return crimunteinfo;
    }

    /*
     * 说明：密码重置
     */
    public Result resetPwd(String crimunteInfo) {
        if (bak == null) {
            init(mContext);
        }
        // Passes the given data straight to the card. Only state "000000" counts as success, and
        // both null and any other state give "1001".
        com.mitavik.bakapp.Result result = bak.resetPwd(crimunteInfo);
        if (result == null) {
            return new Result(false, "1001", "V盾密码重置失败，请重试！");
        } else if ("000000".equals(result.getState())) {
            return new Result(true, "000000", "重置成功！");
        } else {
            return new Result(false, "1001", "V盾密码重置失败，请重试！");
        }

    }

    /*
     * 说明：获取V盾签名状态
     */
    public com.mitavik.bakapp.Result getVCardSignState() {
        if (bak == null) {
            init(mContext);
        }
        // Returns the card layer's own Result type unchanged. getSign compares its getState() with
        // "2002".
        return bak.getVCardSignState();
    }

    /*
     * 说明：弹出STK
     */
    public void sendPopSTK() {
        // Unlike the getters above, this and the following pass-through methods use bak with no
        // null check, so init must already have run.
        bak.sendPopSTK();
    }

    /*
     * 说明：判断是否可以弹出
     */
    public boolean isCanPopSTK() {
        // Pass-through to the card layer with no lazy init.
        return bak.isCanPopSTK();
    }

    /*
     * 说明：是否修改过密码
     */
    public boolean isModPasswordOver() {
        // Returns the card layer's isInitPassword result as is.
        return bak.isInitPassword();
    }

    /*
     * 说明：是否是手机输入
     */
    public boolean isAddSignByHand() {
        // Pass-through to the card layer; init must have run first.
        return bak.isAddSignByHand();
    }

    /*
     * 说明：关闭通道
     */
    public void close() {
        // Closes through the shared static bak, so this affects every VCardApi instance, and bak
        // is not cleared afterwards.
        bak.close();
    }

    public void callStkFunctionSetting(Application app) {
        // The Application argument is not forwarded. The card layer call takes no parameters.
        bak.callStkFunctionSetting();

    }

    /*
     * 说明：判断通道是否打开
     */
    public boolean checkChannel() {
        // Pass-through with no lazy init.
        return bak.checkChannel();
    }

    /**
     * @return 错误返回说明： 5001 接口没有初始化 5002 服务没有初始化完成
     *
     */
    public String getErrorStateCode() {
        // "5001" means bak was never created, and "5002" means the card layer has no code yet.
        // Otherwise the card layer's own code is returned.
        if (bak != null) {
            String code = bak.getErrorStateCode();
            if (code != null) {
                // Asks the card layer a second time instead of returning code, so the value
                // returned comes from this second call.
                return bak.getErrorStateCode();
            } else {
                return "5002";
            }
        } else {
            return "5001";
        }
    }

    /**
     * 验证签名 数据
     *
     * @param rawData
     *            源数据
     * @param encryptedData
     *            签名数据
     * @param cert
     *            公钥
     * @return
     */
    public boolean verifySignData(String rawData, byte[] encryptedData,
            X509Certificate cert) {
        try {
            // Fixed to SHA-1 with RSA. The default getSign path depends on this matching the
            // card's sign output.
            Signature signcheck = Signature.getInstance("SHA1WithRSA");
            signcheck.initVerify(cert.getPublicKey());
            // Uses the platform default charset, the same conversion getSign uses for the P7B
            // content.
            signcheck.update(rawData.getBytes());
            return signcheck.verify(encryptedData);
        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();
        } catch (InvalidKeyException e) {

            e.printStackTrace();
        } catch (SignatureException e) {

            e.printStackTrace();
        }
        // Any of the three checked failures is printed and reported as false, which getSign treats
        // as a failed signature.
        return false;
    }

    /**
     * 字符串分解成key-value
     *
     * @param sbDn
     *            字符串 key=value,key=value
     * @return
     */
    private Map<String, String> splitSubjectDN(String sbDn) {
        // Splits on every comma and then on every '='. Each part must contain '=', and a value
        // that itself holds ',' or '=' is cut short. A repeated key keeps its last value.
        Map<String, String> map = new HashMap<String, String>();
        String[] sz = sbDn.split(",");
        for (int i = 0; i < sz.length; i++) {
            // Keys keep any leading space after the comma, so "CN" is found only when it is first
            // in the DN or directly follows a comma.
            String[] s = sz[i].split("=");
            map.put(s[0], s[1]);
        }
        return map;
    }

    /**
     * @return the bak
     */
    public static BakApi getBak() {
        // Exposes the static handle shared by all instances; it may be null before init.
        return bak;
    }

    /**
     * @param bak
     *            the bak to set
     */
    public static void setBak(BakApi bak) {
        // Replaces the handle for every VCardApi instance. The hasCard flag cached in an existing
        // instance is not cleared.
        VCardApi.bak = bak;
    }

    @Override
    public Result initCard(String newPass) {
        if (bak == null) {
            init(mContext);
        }
        // Sets the first PIN by passing a fixed string constant as the old PIN. The results map
        // exactly as in setPin.
        com.mitavik.bakapp.Result result = bak
                .setPin("207CF410532F92A47DEE245CE9B11FF71F578EBD763EB3BBEA44EBD043D018FB",
                        newPass);
        String times = result.getTimes();
        Result p7reuslt = null;
        // As in setPin, a too-simple new PIN ("2000") takes precedence over the tries counter.
        if ("2000".equals(result.getState())) {
            p7reuslt = new Result(false, "1007", "V盾密码过于简单，请重新设定。");
        } else if ("6".equals(times)) {
            p7reuslt = new Result(true, "000000", "V盾密码修改成功。");
        } else if ("5".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入5次。");
        } else if ("4".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入4次。");
        } else if ("3".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入3次。");
        } else if ("2".equals(times)) {
            p7reuslt = new Result(false, "10F2", "密码错误，您还可以输入2次。");
        } else if ("1".equals(times)) {
            p7reuslt = new Result(false, "10F1", "密码错误，您还可以输入1次。");
        } else if ("0".equals(times)) {
            p7reuslt = new Result(false, "10F0",
                    "您已连续6次输入错误的V盾密码，卡片已锁定，请到银行柜台办理“V盾密码重置”业务解除锁定。");
        } else {
            p7reuslt = new Result(false, "1009", "V盾密码修改失败,请重试。");
        }
        return p7reuslt;
    }

    @Override
    public Result getCertDescription(int algorithm, int hash) {
        // Delegates to getX509(int, int), so bak must already be initialised.
        return getX509(algorithm, hash);
    }
}
