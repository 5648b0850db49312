/*
 * Both public methods pass the text's UTF-8 bytes through MessageDigest and turn the digest into
 * hex with FileManager.bytesToHex, e.g. SHA-1 gives 20 bytes, 40 hex characters.
 */
package com.mitavik.bakapp.utils;

import com.mitavik.bakapp.FileManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hex digests of text, as the signing commands send them to the card.
 */
public class HashUtils {

	public static String SHA1(String data) {
		return digest("SHA-1", data);
	}

	public static String SHA256(String data) {
		return digest("SHA-256", data);
	}

	private static String digest(String algorithm, String data) {
		try {
			MessageDigest md = MessageDigest.getInstance(algorithm);
			return FileManager.bytesToHex(md.digest(data.getBytes(StandardCharsets.UTF_8)));
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform must provide SHA-1 and SHA-256, so this is not expected to be
			// reached.
			throw new IllegalStateException(e);
		}
	}
}
