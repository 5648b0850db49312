package com.renvitro.ime.data.group.remote;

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
        // Null and empty input both give "", so a caller cannot tell them apart from the result.
        if (bytes == null || bytes.length == 0) {
            return "";
        }

        int hexLength = bytes.length;
        StringBuilder stringBuilder = new StringBuilder(hexLength * 2);
        int indexOffset = 0;
        // Takes four bytes at a time as one big-endian int. toHexString drops leading zeros, so
        // the result is padded to 8 digits. For example, 00 0A 0B 0C gives "a0b0c", which becomes
        // "000a0b0c".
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
        // Handles the 0 to 3 trailing bytes. The & 255 stops sign extension, so byte -1 gives "ff"
        // rather than "ffffffff".
        while (indexOffset < bytes.length) {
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

    private static int byte4ToInt(final byte[] bytes, int offset) {
        int ret = (bytes[offset] & 0xFF) << 24;
        ret |= (bytes[offset + 1] & 0xFF) << 16;
        ret |= (bytes[offset + 2] & 0xFF) << 8;
        ret |= bytes[offset + 3] & 0xFF;
        return ret;
    }
}
