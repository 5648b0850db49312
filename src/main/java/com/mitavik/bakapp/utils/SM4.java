/*
 * Each call builds a fresh BouncyCastle cipher from the key and mode stored in an SM4_Context, so
 * the context must first go through sm4_setkey_enc or sm4_setkey_dec. The ECB and CBC entry points
 * differ only in the engine and parameters they hand to run, which applies PKCS#7 padding or not
 * as isPadding says and returns exactly the bytes produced.
 */
package com.mitavik.bakapp.utils;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.engines.SM4Engine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

/**
 * SM4 (GB/T 32907) block cipher in ECB or CBC mode with a 16-byte key.
 */
public class SM4 {

	public void sm4_setkey_enc(SM4_Context ctx, byte[] key) {
		setKey(ctx, key, 1);
	}

	public void sm4_setkey_dec(SM4_Context ctx, byte[] key) {
		setKey(ctx, key, 0);
	}

	public byte[] sm4_crypt_ecb(SM4_Context ctx, byte[] input) throws InvalidCipherTextException {
		return run(ctx, new SM4Engine(), new KeyParameter(ctx.key), input);
	}

	public byte[] sm4_crypt_cbc(SM4_Context ctx, byte[] iv, byte[] input) throws InvalidCipherTextException {
		return run(ctx, CBCBlockCipher.newInstance(new SM4Engine()),
				new ParametersWithIV(new KeyParameter(ctx.key), iv), input);
	}

	private static void setKey(SM4_Context ctx, byte[] key, int mode) {
		if (key == null || key.length != 16) {
			throw new IllegalArgumentException("SM4 key must be 16 bytes");
		}
		ctx.mode = mode;
		// The key is copied, so later changes to the caller's array do not reach the context.
		ctx.key = key.clone();
	}

	private static byte[] run(SM4_Context ctx, org.bouncycastle.crypto.BlockCipher engine,
			org.bouncycastle.crypto.CipherParameters params, byte[] input) throws InvalidCipherTextException {
		// Without padding the input must be a multiple of 16 bytes or the cipher fails; with it,
		// encrypting 20 bytes gives 32.
		BufferedBlockCipher cipher = ctx.isPadding
				? new PaddedBufferedBlockCipher(engine, new PKCS7Padding())
				: new BufferedBlockCipher(engine);
		cipher.init(ctx.mode == 1, params);
		// getOutputSize is an upper bound; when decrypting with padding fewer bytes come out, so
		// the result is cut to n.
		byte[] out = new byte[cipher.getOutputSize(input.length)];
		int n = cipher.processBytes(input, 0, input.length, out, 0);
		n += cipher.doFinal(out, n);
		byte[] result = new byte[n];
		System.arraycopy(out, 0, result, 0, n);
		return result;
	}
}
