package com.mitavik.bakapp.utils;

import com.mitavik.bakapp.FileManager;

public class SM3 {

	/** SM3 of the bytes the hex spells, as hex. */
	public static String sm3Hash(String hex) {
		byte[] in = FileManager.hexToBytes(hex);
		SM3Digest sm3 = new SM3Digest();
		sm3.update(in, 0, in.length);
		byte[] out = new byte[32];
		sm3.doFinal(out, 0);
		return FileManager.bytesToHex(out);
	}
}
