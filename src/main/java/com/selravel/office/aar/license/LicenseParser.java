package com.selravel.office.aar.license;

import com.alibaba.fastjson.JSON;

/**
 * Reads fields of the decrypted licence JSON.
 */
public class LicenseParser {

    public static String getString(String json, String key) {
        return JSON.parseObject(json).getString(key);
    }

    /**
     * 0 when the key is absent.
     */
    public static long getLong(String json, String key) {
        return JSON.parseObject(json).getLongValue(key);
    }
}
