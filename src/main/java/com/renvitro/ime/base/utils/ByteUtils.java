/*
 * Converts between byte arrays and hex text with two hex digits per byte, kept in array order.
 * bytesToHex packs the input into big-endian 32-bit words for formatting, and hexToBytes reverses
 * the encoding one nibble pair at a time.
 */
package com.renvitro.ime.base.utils;

public class ByteUtils {
    /**
     * 转十六进制字符串
     *
     * @param bytes byte[]
     * @return String
     */
    public static String bytesToHex(byte[] bytes) {
        return bytesToHex(bytes, false);
    }

    /**
     * 转十六进制字符串
     *
     * @param bytes byte[]
     * @param upper 是否大写
     * @return String
     */
    public static String bytesToHex(byte[] bytes, boolean upper) {
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        int hexLength = bytes.length;
        StringBuilder stringBuilder = new StringBuilder(hexLength * 2);
        int indexOffset = 0;
        // Whole four-byte groups are formatted as one eight-digit word. For example, 0A 00 00 01
        // FF gives the word 0x0A000001; toHexString yields a000001, one pad zero makes 0a000001,
        // and FF is left for the tail loop, giving 0a000001ff.
        while (indexOffset < bytes.length && indexOffset + 3 < bytes.length) {
            String hexString = Integer.toHexString(byte4ToInt(bytes, indexOffset));
            for (int i = hexString.length(); i < 8; i++) {
                stringBuilder.append('0');
            }
            if (upper) {
                stringBuilder.append(hexString.toUpperCase());
            } else {
                stringBuilder.append(hexString);
            }
            indexOffset = indexOffset + 4;
        }
        while (indexOffset < bytes.length) {
            // Masking with 255 drops sign extension, so byte -1 prints as ff rather than ffffffff.
            String hexIndex = Integer.toHexString(bytes[indexOffset] & 255);
            if (hexIndex.length() < 2) {
                stringBuilder.append('0');
            }
            if (upper) {
                stringBuilder.append(hexIndex.toUpperCase());
            } else {
                stringBuilder.append(hexIndex);
            }
            indexOffset = indexOffset + 1;
        }

        return stringBuilder.toString();
    }

    /**
     * 十六进制字符串转 byte[]，大小写均可；null 或空串得到空数组
     *
     * @param hex 偶数长度的十六进制字符串
     * @return byte[]
     */
    public static byte[] hexToBytes(String hex) {
        if (hex == null || hex.isEmpty()) {
            return new byte[0];
        }
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("hex string has odd length: " + hex.length());
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            // Character.digit returns -1 for a non-hex character, so one invalid pair rejects the
            // whole string.
            if (high < 0 || low < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    private static int byte4ToInt(final byte[] bytes, int offset) {
        // Each byte is masked before shifting so a negative byte cannot spread ones into the
        // higher bits; the bytes combine big-endian.
        int ret = (bytes[offset] & 0xFF) << 24;
        ret |= (bytes[offset + 1] & 0xFF) << 16;
        ret |= (bytes[offset + 2] & 0xFF) << 8;
        ret |= bytes[offset + 3] & 0xFF;
        return ret;
    }
}
