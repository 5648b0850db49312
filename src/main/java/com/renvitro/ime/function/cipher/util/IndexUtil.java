/*
 * Recovers a 64-bit index value hidden in text under three encodings, and converts index values
 * between hex, long, zero-width and shuffled base-62 forms. extractIndexValue tries three forms in
 * order. The first is punctuation tokens from a sixteen-symbol alphabet that carry eight data
 * bytes plus an FNV-1a signature from Fnv1aUtils. The second is runs of emoji that map one-to-one
 * onto that alphabet and are then checked as punctuation tokens. The third is a run of 64
 * zero-width characters read as binary. The lookup maps are filled once at class load and only
 * read afterwards.
 */
package com.renvitro.ime.function.cipher.util;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符解析方法.
 *
 */
public class IndexUtil {
    /**
     * Digit alphabet for indexValueToBinary62 and binary62ToIndexValue; a character's position in
     * it is its digit value, so reordering it changes every encoded value.
     */
    private static final String RADIX_SHUFFLE_62 = "vh9wGkfK8YmqbsoENIP37l64SeCX0dVzrgy1HRtpnTaLjJW2xQiZAcBMOUFDu5";
    private static final String ZERO_BIT_CHAR = "\u200e";
    private static final String ONE_BIT_CHAR = "\u200c";
    /**
     * Sixty-four zeros used to left-pad binary strings to INDEX_LENGTH bits.
     */
    private static final String ZERO_STR = "0000000000000000000000000000000000000000000000000000000000000000";
    private static final int INDEX_LENGTH = 64;
    /**
     * Group 1 needs at least one character that is not zero-width before the run, and group 2
     * takes exactly 64 zero-width characters, one per bit.
     */
    private static final String REGEX_ZERO_WIDTH_CHAR = "([^\u200e\u200c]+)([\u200e\u200c]{" + INDEX_LENGTH + "})";
    /**隐藏字符匹配正则**/
    public static final Pattern MYSTERY_PATTERN = Pattern.compile("(\\$\\+|\\*!|\\^!)([!$%^&*()+\\-=_~:\\[\\]]{16})([!$%^&*()+\\-=_~:\\[\\]]{8,})");
    /**Emoji表情文本匹配正则，匹配至少13个连续的emoji表情**/
    public static final Pattern EMOTICON_PATTERN = Pattern.compile("[\uD83D\uDC2D\uD83D\uDC2E\uD83D\uDC2F\uD83D\uDC30\uD83D\uDC32\uD83D\uDC0D\uD83D\uDC0E\uD83D\uDC11\uD83D\uDC35\uD83D\uDC14\uD83D\uDC36\uD83D\uDC37\uD83C\uDF3A\uD83D\uDC26\uD83D\uDC1F\uD83D\uDC1B]{26,}");
    /**零宽字符匹配正则**/
    public static final Pattern ZERO_WIDTH_PATTERN = Pattern.compile(REGEX_ZERO_WIDTH_CHAR);
    /** 表示十六进制数位的隐藏字符 */
    private static final char[] MYSTERY_CHARS = {'!', '$', '%', '^', '&', '*', '(', ')', '+', '-', '=', '_', '~', ':', '[', ']'};
    /**
     * The emoji at position i stands for the same nibble as MYSTERY_CHARS[i]; each one is a
     * surrogate pair, two Java chars long.
     */
    private static final String[] EMOTICON_CHARS = new String[]{"\uD83C\uDF3A", "\uD83D\uDC26", "\uD83D\uDC1F", "\uD83D\uDC1B", "\uD83D\uDC2D", "\uD83D\uDC2E", "\uD83D\uDC2F", "\uD83D\uDC30", "\uD83D\uDC32", "\uD83D\uDC0D", "\uD83D\uDC0E", "\uD83D\uDC11", "\uD83D\uDC35", "\uD83D\uDC14", "\uD83D\uDC36", "\uD83D\uDC37"};

    private static final Map<Character, Integer> MYSTERY_CHAR_MAP = new HashMap<Character, Integer>(16);
    private static final Map<String, Integer> EMOTICON_CHAR_MAP = new HashMap<String, Integer>(16);

    static {
        // Both maps are filled by one loop bounded by MYSTERY_CHARS.length, so EMOTICON_CHARS
        // needs at least as many entries; both arrays hold sixteen.
        for (int i = 0; i < MYSTERY_CHARS.length; i++) {
            MYSTERY_CHAR_MAP.put(MYSTERY_CHARS[i], i);
            EMOTICON_CHAR_MAP.put(EMOTICON_CHARS[i], i);
        }
    }

    /**
     * 零宽字符串转换为binary
     * 实例：将 U+200E → 0，将 U+200C → 1
     *
     * @param zeroWidthString 文本中的零宽字符串
     * @return 二进制字符串对应的整型信息
     */
    private static Long zeroWidthStringToIndexValue(String zeroWidthString) {
        // The two bit characters are not regex metacharacters, so replaceAll replaces them
        // literally. BigInteger.longValue keeps the low 64 bits, so a string whose first bit is
        // one yields a negative long.
        String binaryString = zeroWidthString.replaceAll(ZERO_BIT_CHAR, "0").replaceAll(ONE_BIT_CHAR, "1");
        try {
            return new BigInteger(binaryString, 2).longValue();
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 从文本中解析出混杂在文本中的零宽字符字符串对应的数值.
     *
     * @param text 文本内容
     * @return 数值
     */
    private static Long extractIndexValueFromZeroWidthString(String text) {
        // Only the first match in the text is used; later zero-width runs are ignored.
        Matcher matcher = ZERO_WIDTH_PATTERN.matcher(text);
        if (!matcher.find()) {
            return null;
        }
        String zeroWidthString = matcher.group(2);
        if (null == zeroWidthString) return null;
        return zeroWidthStringToIndexValue(zeroWidthString);
    }

    /**
     * 数据索引转为零宽字符串
     *
     * @param indexValue 数据索引值（16进制字符串）
     * @return 零宽字符串
     */
    public static String indexValue2ZeroWidthString(String indexValue) {
        // A binary form longer than 64 digits makes the substring end negative and throws
        // StringIndexOutOfBoundsException, so the hex value must fit in 64 bits. Example: "a"
        // gives "1010", padded with 60 zeros in front.
        String indexBinary = new BigInteger(indexValue, 16).toString(2);

        indexBinary = ZERO_STR.substring(0, INDEX_LENGTH - indexBinary.length()) + indexBinary;

        indexBinary = indexBinary.replaceAll("0", ZERO_BIT_CHAR);
        indexBinary = indexBinary.replaceAll("1", ONE_BIT_CHAR);
        // The "OK" prefix satisfies group 1 of ZERO_WIDTH_PATTERN, so the returned string on its
        // own can be read back by extractIndexValue.
        return "OK" + indexBinary;
    }

    public static long indexValue2Id(String indexValueHex) {
        // longValue keeps the low 64 bits, so "ffffffffffffffff" returns -1.
        return new BigInteger(indexValueHex, 16).longValue();
    }

    /**
     * 数据索引id 转为索引值hex 16进制数
     *
     * @param indexId 数据索引id
     * @return 16进制数
     */
    public static String indexId2IndexValue(long indexId) {
        // Negative ids keep a minus sign, for example -1 gives "-1", not two's-complement digits.
        return BigInteger.valueOf(indexId).toString(16);
    }

    /**
     * 索引值 extractIndexValue
     *
     * @param text  文本字符串
     * @return indexValue hex
     */
    public static String extractIndexValue(String text) {
        // The first form that yields a non-null value wins; the zero-width form is only tried when
        // both token forms fail.
        Long indexValue = extractIndexValueFromMysteryString(text);
        if (null == indexValue) {
            indexValue = extractIndexValueFromEmoticonString(text);
        }
        if (null == indexValue) {
            indexValue = extractIndexValueFromZeroWidthString(text);
        }
        if (null == indexValue) return null;
        // Long.toHexString gives lowercase digits without leading zeros and reads negatives as
        // unsigned, so -1 becomes sixteen 'f' characters.
        return Long.toHexString(indexValue);
    }

    /**
     * 从文本中解析出Index混杂在文本中的隐藏字符字符串对应的数值.
     *
     * @param text 文本内容
     * @return 数值
     */
    private static Long extractIndexValueFromMysteryString(String text) {
        Matcher matcher = null;
        LinkedList<String> mysteryStringList = new LinkedList<>();
        matcher = MYSTERY_PATTERN.matcher(text);
        // find() returns non-overlapping matches, and because the last group is greedy, one match
        // can swallow the start of another token.
        while (matcher.find()) {
            mysteryStringList.addLast(matcher.group());
        }
        while (!mysteryStringList.isEmpty()) {
            // A null result (unknown length code or too short) skips the candidate. A result of -1
            // means the signature did not match, so the candidate minus its two-character prefix
            // is searched again and any inner match goes to the front, to be checked before later
            // candidates. Each retry works on a shorter string, so the loop ends.
            String mysteryString = mysteryStringList.removeFirst();
            Long value = mysteryStringToIndexValue(mysteryString);
            if (null == value) continue;
            if (value != -1) return value;
            matcher = MYSTERY_PATTERN.matcher(mysteryString.substring(2));
            if (matcher.find()) {
                mysteryStringList.addFirst(matcher.group());
            }
        }
        return null;
    }

    private static Long mysteryStringToIndexValue(String mysteryString) {
        // The two prefix characters form one byte, high nibble first, giving the count of data
        // plus signature characters. The pattern's prefixes give 24 ("$+": 1 and 8), 48 ("^!": 3
        // and 0) and 80 ("*!": 5 and 0). Each is 16 data characters plus 8, 32 or 64 signature
        // characters, for a 32-, 128- or 256-bit hash.
        int word = MYSTERY_CHAR_MAP.get(mysteryString.charAt(0)) << 4 | MYSTERY_CHAR_MAP.get(mysteryString.charAt(1));
        int bytesLen = 8;
        // word 为数据位与签名位字符数之和，前2位为长度标识
        int hashEndIdx = word + 2;
        if ((word != 24 && word != 48 && word != 80)
            || mysteryString.length() < hashEndIdx) {
            return null;
        }
        byte[] bs = new byte[bytesLen];
        // The 16 characters after the prefix are read in pairs, high nibble then low, into 8
        // bytes, leaving i at 18 where the signature starts.
        int i = 2, j = 0;
        while (j < bytesLen) {
            int first = MYSTERY_CHAR_MAP.get(mysteryString.charAt(i++));
            int second = MYSTERY_CHAR_MAP.get(mysteryString.charAt(i++));
            bs[j++] = (byte) (first << 4 | second);
        }
        int hashStartIdx = i;
        int[] sign = null;
        if (word == 24) {
            sign = new int[]{Fnv1aUtils.hash32(bs)};
        } else if (word == 48) {
            sign = Fnv1aUtils.hash128(bs);
        } else {
            sign = Fnv1aUtils.hash256(bs);
        }

        // Renders the signature like Fnv1aUtils.hashToHex but with MYSTERY_CHARS as the digits,
        // eight per word, so it can be compared character by character. Characters past hashEndIdx
        // are not checked; for example, a length of 24 compares characters 18 to 25.
        StringBuilder sb = new StringBuilder();
        for (final int v : sign) {
            for (int k = 28; k >= 0; k -= 4) {
                sb.append(MYSTERY_CHARS[(v >>> k) & 0xF]);
            }
        }
        if (!sb.toString().equals(mysteryString.substring(hashStartIdx, hashEndIdx))) {
            return -1l;
        }
        // The data bytes are read big-endian into the returned long.
        return bytesToLong(bs);
    }

    /**
     * Each byte is shifted in below the earlier ones, so {0x01, 0x02} gives 258; with more than
     * eight bytes only the last eight remain.
     */
    public static long bytesToLong(byte[] bytes) {
        long value = 0;
        for (int i = 0, size = bytes.length; i < size; i++) {
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * 索引值对应的乱序62进制字符串
     *
     * @param indexValue 数据索引值
     * @return 62进制字符串
     */
    public static String indexValueToBinary62(long indexValue) {
        if (indexValue < 0) {
            throw new RuntimeException("暂不支持负数！");
        }
        char[] buf = new char[64];

        int charPos = buf.length;

        // Digits come out least significant first and are written from the end of buf. The
        // do-while emits one digit for zero, the alphabet's first character. A long needs at most
        // 11 base-62 digits, well within 64 chars. Example: 62 yields digit 1 then digit 0.
        do {
            buf[--charPos] = RADIX_SHUFFLE_62.charAt((int) (indexValue % 62));
            indexValue /= 62;
        } while (indexValue > 0);


        return new String(buf, charPos, (buf.length - charPos));
    }

    /**
     * 62进制字符串对应的值
     *
     * @param binary 乱序62进制字符串
     * @return 索引值
     */
    public static long binary62ToIndexValue(String binary) {
        // Reverses indexValueToBinary62 by Horner's rule: the running value is multiplied by 62
        // and then each character's alphabet position is added.
        long indexValue = 0;
        for (char b : binary.toCharArray()) {
            indexValue *= 62;
            indexValue += RADIX_SHUFFLE_62.indexOf(b);
        }
        return indexValue;
    }

    public static Long extractIndexValueFromEmoticonString(String text) {
        Matcher matcher = EMOTICON_PATTERN.matcher(text);
        while (matcher.find()) {
            String emoticonSequence = matcher.group();
            StringBuilder ms = new StringBuilder();
            // Each emoji is a surrogate pair, so the loop steps two chars and maps each pair to
            // one mystery character. The shortest complete token, 2 prefix + 16 data + 8 signature
            // characters, therefore needs 26 emoji. The first run whose translation passes the
            // signature check is returned.
            for (int i = 0; i < emoticonSequence.length(); i = i + 2) {
                ms.append(emoticonToMystery(emoticonSequence.substring(i, i + 2)));
            }
            Long value = extractIndexValueFromMysteryString(ms.toString());
            if (null != value) {
                return value;
            }
        }
        return null;
    }

    public static Character emoticonToMystery(String emoticonChar) {
        Integer pos = EMOTICON_CHAR_MAP.get(emoticonChar);
        // Returns null for any string that is not one of the sixteen emoji.
        if (null == pos) return null;
        return MYSTERY_CHARS[pos];
    }
}
