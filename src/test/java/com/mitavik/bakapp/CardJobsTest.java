package com.mitavik.bakapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mitavik.bakapp.utils.SM3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private static String pinHash(String pin) {
		return SM3.sm3Hash(FileManager.bytesToHex(pin.getBytes()));
	}

	/** R1/R3: no native library and no UICC service here, so SIMHelper settles on the OMA channel. */
	@Test
	public void channelFallsThroughToOmaAndReadsTheCard() {
		CSPApi api = new CSPApi(context);
		assertEquals("OMADefault", api.getSimHelper().getChannelType());
		assertTrue(api.getSimHelper().hasCard());
		assertEquals("89860012345678901234", api.VCard_ReadSDSN());
		assertEquals("V3.10", new String(api.VCard_GetFirmware()));
	}

	/** R2: a wrong PIN is refused with the tries left; the right one logs in and resets the count. */
	@Test
	public void wrongPinIsRefusedWithTheRemainingTries() {
		CSPApi api = new CSPApi(context);
		Result wrong = api.VCard_Login(pinHash("000000"));
		assertEquals("1000", wrong.getState());
		assertEquals("5", wrong.getTimes());
		assertEquals("4", api.VCard_Login(pinHash("000001")).getTimes());

		String current = api.VCard_IsInitPassword() ? "111111" : "<CARRIER_PIN>";
		Result right = api.VCard_Login(pinHash(current));
		assertEquals("0", right.getState());
		assertEquals("6", right.getTimes());
		assertEquals("5", api.VCard_Login(pinHash("000000")).getTimes());
		api.VCard_Login(pinHash(current));
	}

	/** R2: user data in a container survives the chunked export. */
	@Test
	public void userDataIsStoredInChunksAndReadBack() {
		CSPApi api = new CSPApi(context);
		assertTrue(api.VCard_CreateContainer(3, 2));
		StringBuilder longValue = new StringBuilder();
		for (int i = 0; i < 40; i++) {
			longValue.append("value").append(i);
		}
		HashMap<String, String> data = new HashMap<>();
		data.put("token", longValue.toString());
		assertTrue(api.VCard_ImportUserData(3, data));
		assertTrue(api.VCard_ImportUserDataByAdd(3, "k", "v"));
		assertEquals(longValue.toString(), api.VCard_ExportUserData(3, "token"));
		assertEquals("v", api.VCard_ExportUserData(3, "k"));
		assertTrue(api.VCard_delUserData(3, "k"));
		assertNull(api.VCard_ExportUserData(3, "k"));
	}
}
