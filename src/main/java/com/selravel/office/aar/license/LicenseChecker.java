/*
 * Validates a license file from the app's assets before the engine is used. The content is split
 * into a key, a hex length, a payload and a signature. The payload's signature is checked against
 * the embedded public key. The payload is then decrypted with AesUtil, and its appId and validity
 * window are compared with the app's package name and the current time. Each failure reports an
 * InitError through the callback and returns false.
 */
package com.selravel.office.aar.license;

import android.content.Context;
import android.text.TextUtils;

import com.selravel.office.aar.api.ISealReaderCallback;
import com.selravel.office.aar.reader.InitError;

public class LicenseChecker {


    private static String publicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNczxvMMgsNl604KzQgiFRaBKR\n" +
            "aIj9UIzjjmcjUVOcEGtDdlfbhjebdYF9V+dKMksUKE8aKhmbV6lYhLyB0eZfWcxE\n" +
            "yH5Ga53cSXBQZ64ThKtpWbp1xJMcDHw/KN3uG25lVG6w45BTYOaYqqpvJ/lZFisa\n" +
            "qTWVhqc8SnlyC/f8AQIDAQAB";
    /**
     * While empty, verifyLicense falls back to the asset name seal-office.license.
     */
    public static String licenseFileName = "";
    /**
     * Set through ReaderManager.setBasePath.
     */
    public static String basePath = "";


    public static boolean verifyLicense(Context context, ISealReaderCallback callback) {

        String licenseFileName2 = "seal-office.license";
        if (!TextUtils.isEmpty(licenseFileName)) {
            licenseFileName2 = licenseFileName;
        }
        String licenseContent = AppInfo.readAssetFile(context.getAssets(), licenseFileName2);
        if (TextUtils.isEmpty(licenseContent)) {
            InitError error = InitError.INIT_ERROR_LICENSE;
            callback.callback(error.getCode(), error.getMessage());
            return false;
        }

        try {
            // Layout: chars 0-15 key, chars 16-17 payload length in hex, then payload, then
            // signature; for example a header of "2C" gives 44, so len is 62, the payload is chars
            // 18-61 and the signature is everything after.
            String key = licenseContent.substring(0, 16);

            String sublen = licenseContent.substring(16, 18);
            int len = Integer.parseInt(sublen, 16) + 18;

            String data = licenseContent.substring(18, len);

            String sign = licenseContent.substring(len);

            // The signature is checked before decryption, so a payload that fails verification is
            // never decrypted or parsed.
            boolean verify = SignatureVerifier.verify(publicKey, data, sign);

            if (!verify) {
                InitError error = InitError.INIT_ERROR_LICENSE;
                callback.callback(error.getCode(), error.getMessage());
                return false;
            }

            String json = AesUtil.decrypt(key, data);
            String appId = LicenseParser.getString(json, "appId");
            // These bounds are compared with System.currentTimeMillis, so they are epoch
            // milliseconds, and both ends count as valid.
            long notBefore = LicenseParser.getLong(json, "notBefore");
            long notAfter = LicenseParser.getLong(json, "notAfter");

            String packageName = AppInfo.getPackageName(context);
            // appId must match the package name exactly; the error message gets the actual package
            // name appended.
            if (!packageName.equals(appId)) {
                InitError error = InitError.INIT_ERROR_LICENSE_PACKAGE;
                callback.callback(error.getCode(), error.getMessage() + AppInfo.getPackageName(context));
                return false;
            }
            long now = System.currentTimeMillis();
            if (now < notBefore || now > notAfter) {
                InitError error = InitError.INIT_ERROR_LICENSE_EXPIRED;
                callback.callback(error.getCode(), error.getMessage());
                return false;
            }


        } catch (Exception e) {
            // Reached when the content is shorter than its header claims, the length is not hex,
            // decryption fails or a JSON field cannot be read; all report the generic license
            // error.
            InitError error = InitError.INIT_ERROR_LICENSE;
            callback.callback(error.getCode(), error.getMessage());
            e.printStackTrace();
            return false;
        }

        return true;
    }

}
