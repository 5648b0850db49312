package com.mitavik.bakapp;

import java.nio.charset.StandardCharsets;

public class Toolkit {

	/** The text whose UTF-8 bytes the hex spells; trailing 0x00 and 0xFF filler is cut. */
	public static String hexStr2Str(String hex) {
		byte[] bytes = FileManager.hexToBytes(hex);
		int end = bytes.length;
		while (end > 0 && (bytes[end - 1] == 0 || bytes[end - 1] == (byte) 0xFF)) {
			end--;
		}
		return new String(bytes, 0, end, StandardCharsets.UTF_8);
	}
}
