package com.mitavik.bakapp.utils;

/**
 * The state of one SM4 run: mode 1 encrypts and 0 decrypts, isPadding adds or strips PKCS#7
 * padding; the key is set through SM4.sm4_setkey_enc or sm4_setkey_dec.
 */
public class SM4_Context {
	public int mode = 1;
	public boolean isPadding = true;
	byte[] key;
}
