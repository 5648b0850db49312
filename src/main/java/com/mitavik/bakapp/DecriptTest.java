package com.mitavik.bakapp;

import com.mitavik.bakapp.utils.HashUtils;

/**
 * The digest the hand-confirmed signing sends to the card.
 */
public class DecriptTest {

	/** Hex SHA-1 of the text's bytes. */
	public static String SHA1(String data) {
		return HashUtils.SHA1(data);
	}
}
