package com.mitavik.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VCardApiTest {

	/** The public API finds the V-shield in the SIM slot through the card channel. */
	@Test
	public void findsTheVShield() {
		VCardApi api = VCardApi.getInstance();
		api.init(RuntimeEnvironment.getApplication());
		Result result = api.hasCard();
		assertTrue(result.isSuccess());
		assertEquals("000000", result.getCode());
		assertTrue(api.hasVCard());
	}
}
