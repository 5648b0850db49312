/*
 * Computes FNV-1a hashes of byte arrays at 32, 128 and 256 bits, with String overloads that encode
 * the text first (UTF-8 unless a charset is given) and ToHex variants that render the result as
 * uppercase hex. Wide hashes are held as int arrays with the most significant word first. For each
 * byte, the code XORs it into the last word and then multiplies by the FNV prime, written as a sum
 * of left-shifted copies built by shiftBase, carrying between words through long sums. An empty
 * input returns the offset basis unchanged, for example hash32ToHex("") gives "811C9DC5".
 */
package com.renvitro.ime.function.cipher.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * FNV-1a 哈希工具类.
 */
public final class Fnv1aUtils {

    private static final int MASK_4 = 0xF;

    private static final int MASK_8 = 0xFF;

    /**
     * Widens an int to its unsigned value in a long, so a sum of several words keeps its carry in
     * bits 32 and above.
     */
    private static final long MASK_32 = 0xFFFFFFFFL;

    private static final int BASIS_32 = 0x811c9dc5;

    /**
     * 128-bit offset basis split into four words, most significant first, matching the word order
     * of hash128.
     */
    private static final int[] BASIS_128 = {0x6c62272e, 0x07bb0142, 0x62b82175, 0x6295c58d};

    /**
     * 256-bit offset basis as eight words, most significant first, matching hash256.
     */
    private static final int[] BASIS_256 = {0xDD268DBC, 0xAAC55036, 0x2D98C384, 0xC4E576CC,
            0xC8B15368, 0x47B6BBB3, 0x1023B4C8, 0xCAEE0535};

    private static final char[] HEX = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F'};

    private static final Charset DEFAULT_CHARSET = StandardCharsets.UTF_8;

    public static String hash32ToHex(final String text) {
        return hash32ToHex(text, DEFAULT_CHARSET);
    }

    public static String hash32ToHex(final String text, final Charset charset) {
        // String.getBytes throws NullPointerException for a null text, so every String overload
        // needs a non-null argument.
        return hash32ToHex(text.getBytes(charset));
    }

    public static String hash32ToHex(final byte[] bytes) {
        return hashToHex(new int[]{hash32(bytes)});
    }

    public static int hash32(final String text) {
        return hash32(text, DEFAULT_CHARSET);
    }

    public static int hash32(final String text, final Charset charset) {
        return hash32(text.getBytes(charset));
    }

    public static int hash32(final byte[] bytes) {
        int hval = BASIS_32;
        // The byte is masked to 0..255 because Java bytes are signed; without MASK_8 a byte such
        // as 0x80 (-128) would sign-extend and flip the top 24 bits of hval. The shift sum
        // multiplies by the prime and wraps modulo 2^32 like any int arithmetic.
        for (byte b : bytes) {
            /*XOR B TO THE BOTTOM OF HASH*/
            hval ^= b & MASK_8;
            /*HASH MULTIPLICATION: 2 ^ 24 + 2 ^ 8 + 2 ^ 7 + 2 ^ 4 + 2 ^ 1 + 1 */
            hval += (hval << 1) + (hval << 4) + (hval << 7) + (hval << 8) + (hval << 24);
        }
        return hval;
    }

    public static String hash128ToHex(final String text) {
        return hash128ToHex(text, DEFAULT_CHARSET);
    }

    public static String hash128ToHex(final String text, final Charset charset) {
        return hash128ToHex(text.getBytes(charset));
    }

    public static String hash128ToHex(final byte[] bytes) {
        return hashToHex(hash128(bytes));
    }

    public static int[] hash128(final String text) {
        return hash128(text, DEFAULT_CHARSET);
    }

    public static int[] hash128(final String text, final Charset charset) {
        return hash128(text.getBytes(charset));
    }

    public static int[] hash128(final byte[] bytes) {
        /*THE HASH VALUE IS ALWAYS EXACTLY 128 BITS IN LENGTH*/
        final int[] hash = new int[4];
        /*INITIALIZE THE HASH TO THE OFFSET BASIS*/
        hash[0] = BASIS_128[0];
        hash[1] = BASIS_128[1];
        hash[2] = BASIS_128[2];
        hash[3] = BASIS_128[3];

        /*CONSTANT 2**88 + 315 HAS ITS LOW BITS AT SHIFTS 0, 1, 3, 4, 5 AND 8*/
        final int[] h1 = new int[4];
        // These scratch buffers are reused for every byte; shiftBase overwrites each one
        // completely, so they need no clearing between iterations.
        final int[] h3 = new int[4];
        final int[] h4 = new int[4];
        final int[] h5 = new int[4];
        final int[] h8 = new int[4];

        for (byte b : bytes) {
            /*XOR B TO THE BOTTOM OF HASH*/
            hash[3] ^= b & MASK_8;

            /*HASH MULTIPLICATION*/
            shiftBase(hash, h1, 1);
            shiftBase(hash, h3, 3);
            shiftBase(hash, h4, 4);
            shiftBase(hash, h5, 5);
            shiftBase(hash, h8, 8);

            // word2 and word3 are saved before hash[3] and hash[2] are overwritten, because the
            // 2^88 term below needs their values from before this multiplication.
            final int word2 = hash[2];
            final int word3 = hash[3];
            // Words are summed from the least significant (index 3) upward, each in a long so that
            // the part above bit 32 becomes the carry into the next word.
            final long sum3 = (word3 & MASK_32) + (h1[3] & MASK_32) + (h3[3] & MASK_32) + (h4[3] & MASK_32)
                    + (h5[3] & MASK_32) + (h8[3] & MASK_32);
            hash[3] = (int) sum3;
            final long sum2 = (word2 & MASK_32) + (h1[2] & MASK_32) + (h3[2] & MASK_32) + (h4[2] & MASK_32)
                    + (h5[2] & MASK_32) + (h8[2] & MASK_32) + (sum3 >>> 32);
            hash[2] = (int) sum2;
            /*THE 2**88 TERM ADDS THE LOW WORDS SHIFTED LEFT BY 88 BITS*/
            final long sum1 = (hash[1] & MASK_32) + (h1[1] & MASK_32) + (h3[1] & MASK_32) + (h4[1] & MASK_32)
                    + (h5[1] & MASK_32) + (h8[1] & MASK_32) + ((word3 << 24) & MASK_32) + (sum2 >>> 32);
            hash[1] = (int) sum1;
            // The 88-bit shift puts word3 in bits 88..119, split as word3 << 24 in word 1 and
            // word3 >>> 8 in word 0, while only the low 8 bits of word2 reach bit 120, as word2 <<
            // 24. The carry out of word 0 is dropped, which reduces the product modulo 2^128.
            hash[0] = (int) ((hash[0] & MASK_32) + (h1[0] & MASK_32) + (h3[0] & MASK_32)
                    + (h4[0] & MASK_32) + (h5[0] & MASK_32) + (h8[0] & MASK_32)
                    + (((word2 << 24) | (word3 >>> 8)) & MASK_32) + (sum1 >>> 32));
        }
        return hash;
    }

    public static String hash256ToHex(final String text) {
        return hash256ToHex(text, DEFAULT_CHARSET);
    }

    public static String hash256ToHex(final String text, final Charset charset) {
        return hash256ToHex(text.getBytes(charset));
    }

    public static String hash256ToHex(final byte[] bytes) {
        return hashToHex(hash256(bytes));
    }

    public static int[] hash256(final String text) {
        return hash256(text, DEFAULT_CHARSET);
    }

    public static int[] hash256(final String text, final Charset charset) {
        return hash256(text.getBytes(charset));
    }

    public static int[] hash256(final byte[] bytes) {
        /*THE HASH VALUE IS ALWAYS EXACTLY 256 BITS IN LENGTH*/
        final int[] hash = new int[8];
        /*INITIALIZE THE HASH TO THE OFFSET BASIS*/
        hash[0] = BASIS_256[0];
        hash[1] = BASIS_256[1];
        hash[2] = BASIS_256[2];
        hash[3] = BASIS_256[3];
        hash[4] = BASIS_256[4];
        hash[5] = BASIS_256[5];
        hash[6] = BASIS_256[6];
        hash[7] = BASIS_256[7];

        /*CONSTANT 2**168 + 355 HAS ITS LOW BITS AT SHIFTS 0, 1, 5, 6 AND 8*/
        final int[] h1 = new int[8];
        final int[] h5 = new int[8];
        final int[] h6 = new int[8];
        final int[] h8 = new int[8];

        for (byte b : bytes) {
            /*XOR B TO THE BOTTOM OF HASH*/
            hash[7] ^= b & MASK_8;

            /*HASH MULTIPLICATION*/
            shiftBase(hash, h1, 1);
            shiftBase(hash, h5, 5);
            shiftBase(hash, h6, 6);
            shiftBase(hash, h8, 8);

            /*THE 2**168 TERM ADDS THE LOW WORDS SHIFTED LEFT BY 168 BITS*/
            final int word5 = hash[5];
            final int word6 = hash[6];
            // Shifting by 168 bits moves each word five words up plus 8 bits, so word7 lands in
            // words 2 and 1, word6 in words 1 and 0, and word5 only in word 0; anything past word
            // 0 falls outside 256 bits. These are read before the sums below overwrite hash[5..7].
            final int high0 = (word5 << 8) | (word6 >>> 24);
            final int word7 = hash[7];
            final int high2 = word7 << 8;
            final int high1 = (word6 << 8) | (word7 >>> 24);

            // Carries ripple from hash[7] up to hash[0] as in hash128, and the carry out of
            // hash[0] is dropped, giving the product modulo 2^256.
            final long sum7 = (word7 & MASK_32) + (h1[7] & MASK_32) + (h5[7] & MASK_32) + (h6[7] & MASK_32)
                    + (h8[7] & MASK_32);
            hash[7] = (int) sum7;
            final long sum6 = (word6 & MASK_32) + (h1[6] & MASK_32) + (h5[6] & MASK_32) + (h6[6] & MASK_32)
                    + (h8[6] & MASK_32) + (sum7 >>> 32);
            hash[6] = (int) sum6;
            final long sum5 = (word5 & MASK_32) + (h1[5] & MASK_32) + (h5[5] & MASK_32) + (h6[5] & MASK_32)
                    + (h8[5] & MASK_32) + (sum6 >>> 32);
            hash[5] = (int) sum5;
            final long sum4 = (hash[4] & MASK_32) + (h1[4] & MASK_32) + (h5[4] & MASK_32) + (h6[4] & MASK_32)
                    + (h8[4] & MASK_32) + (sum5 >>> 32);
            hash[4] = (int) sum4;
            final long sum3 = (hash[3] & MASK_32) + (h1[3] & MASK_32) + (h5[3] & MASK_32) + (h6[3] & MASK_32)
                    + (h8[3] & MASK_32) + (sum4 >>> 32);
            hash[3] = (int) sum3;
            final long sum2 = (hash[2] & MASK_32) + (h1[2] & MASK_32) + (h5[2] & MASK_32) + (h6[2] & MASK_32)
                    + (h8[2] & MASK_32) + (high2 & MASK_32) + (sum3 >>> 32);
            hash[2] = (int) sum2;
            final long sum1 = (hash[1] & MASK_32) + (h1[1] & MASK_32) + (h5[1] & MASK_32) + (h6[1] & MASK_32)
                    + (h8[1] & MASK_32) + (high1 & MASK_32) + (sum2 >>> 32);
            hash[1] = (int) sum1;
            hash[0] = (int) ((hash[0] & MASK_32) + (h1[0] & MASK_32) + (h5[0] & MASK_32)
                    + (h6[0] & MASK_32) + (h8[0] & MASK_32) + (high0 & MASK_32) + (sum1 >>> 32));
        }
        return hash;
    }

    /**
     * Writes source shifted left by shift bits into target, both big-endian word arrays of the
     * same length: each word takes its own bits shifted up plus the top bits of the next lower
     * word, and bits leaving word 0 are lost. shift must be 1..31, since Java masks int shift
     * counts to five bits and a shift of 0 would turn the >>> by 32 into no shift at all. Example:
     * {0x00000001, 0x80000000} shifted by 1 gives {0x00000003, 0x00000000}.
     */
    private static void shiftBase(final int[] source, final int[] target, final int shift) {
        for (int i = 0, len = source.length - 1; i < len; i++) {
            target[i] = (source[i] << shift) | (source[i + 1] >>> (Integer.SIZE - shift));
        }
        target[source.length - 1] = source[source.length - 1] << shift;
    }

    /**
     * Renders each word as exactly eight uppercase hex digits, high nibble first, keeping leading
     * zeros; for example {0x0000ABCD} gives "0000ABCD". The builder is sized at eight chars per
     * word.
     */
    private static String hashToHex(final int[] hash) {
        final StringBuilder hex = new StringBuilder(hash.length << 3);
        for (final int v : hash) {
            for (int i = 28; i >= 0; i -= 4) {
                hex.append(HEX[(v >>> i) & MASK_4]);
            }
        }
        return hex.toString();
    }

    private Fnv1aUtils() {
    }
}
