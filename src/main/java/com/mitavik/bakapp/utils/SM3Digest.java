package com.mitavik.bakapp.utils;

/**
 * SM3 (GB/T 32905) digest: update, then doFinal into a 32-byte buffer.
 */
public class SM3Digest extends org.bouncycastle.crypto.digests.SM3Digest {
}
