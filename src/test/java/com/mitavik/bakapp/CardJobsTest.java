/*
 * Robolectric tests that drive CSPApi against the card it reaches through SIMHelper. They cover
 * channel choice, PIN login with its retry counter, containers holding user data, key pairs for
 * encryption and signatures, and symmetric keys. Each test builds its own CSPApi on the
 * application context. Card state persists from one call to the next within a test, as the falling
 * try count shows, and the tests use distinct container numbers, 3 to 6. PINs are sent as the SM3
 * hash of their hex form, built by pinHash.
 */
package com.mitavik.bakapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.utils.SM3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class CardJobsTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Hex-encodes the PIN's bytes in the default charset and hashes that hex string with SM3, the
	 * form VCard_Login and VCard_PriKeyOperation take.
	 */
	private static String pinHash(String pin) {
		return SM3.sm3Hash(FileManager.bytesToHex(pin.getBytes()));
	}

	/** No native library and no UICC service here, so SIMHelper settles on the OMA channel. */
	@Test
	public void channelFallsThroughToOmaAndReadsTheCard() {
		CSPApi api = new CSPApi(context);
		assertEquals("OMADefault", api.getSimHelper().getChannelType());
		assertTrue(api.getSimHelper().hasCard());
		assertEquals("89860012345678901234", api.VCard_ReadSDSN());
		assertEquals("V3.10", new String(api.VCard_GetFirmware()));
	}

	/** A wrong PIN is refused with the tries left; the right one logs in and resets the count. */
	@Test
	public void wrongPinIsRefusedWithTheRemainingTries() {
		CSPApi api = new CSPApi(context);
		Result wrong = api.VCard_Login(pinHash("000000"));
		// State 1000 marks a refused PIN. Times counts down with each wrong PIN (5, then 4), a
		// right PIN answers 6, and after that reset a wrong PIN answers 5 again.
		assertEquals("1000", wrong.getState());
		assertEquals("5", wrong.getTimes());
		assertEquals("4", api.VCard_Login(pinHash("000001")).getTimes());

		// The PIN in force depends on whether the card still has its initial one, so the test asks
		// before it logs in correctly.
		String current = api.VCard_IsInitPassword() ? "111111" : "<CARRIER_PIN>";
		Result right = api.VCard_Login(pinHash(current));
		assertEquals("0", right.getState());
		assertEquals("6", right.getTimes());
		assertEquals("5", api.VCard_Login(pinHash("000000")).getTimes());
		// This final right login puts back the count that the last wrong PIN lowered.
		api.VCard_Login(pinHash(current));
	}

	/** User data in a container survives the chunked export. */
	@Test
	public void userDataIsStoredInChunksAndReadBack() {
		CSPApi api = new CSPApi(context);
		assertTrue(api.VCard_CreateContainer(3, 2));
		StringBuilder longValue = new StringBuilder();
		// Forty pieces make 270 characters (value0 to value9 at 6 each, value10 to value39 at 7
		// each: 60 + 210), so export has to put the value back together from its chunks.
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
		// A deleted key reads back as null, not as an empty string.
		assertNull(api.VCard_ExportUserData(3, "k"));
	}

	private static String currentPin(CSPApi api) {
		return pinHash(api.VCard_IsInitPassword() ? "111111" : "<CARRIER_PIN>");
	}

	/** The card's public-key encryption decrypts with the container's private key (right PIN only); no key, no result. */
	@Test
	public void publicKeyEncryptionDecryptsWithThePrivateKey() {
		CSPApi api = new CSPApi(context);
		assertTrue(api.VCard_CreateContainer(4, 2));
		assertTrue(api.VCard_GenerateKeyPair(4));
		byte[] plain = "a session key of 32 bytes, sent!".getBytes();
		byte[] cipher = api.VCard_PubKeyOperation(4, 1, plain, null);
		// The ciphertext is 96 bytes longer than the plaintext: 32 plain bytes give 128.
		assertEquals(96 + plain.length, cipher.length);

		Result wrong = api.VCard_PriKeyOperation(pinHash("000000"), 4, 1, cipher);
		assertEquals("1000", wrong.getState());
		// A refused PIN gives state 1000 and no plaintext.
		assertNull(wrong.getRes());
		assertArrayEquals(plain, api.VCard_PriKeyOperation(currentPin(api), 4, 1, cipher).getRes());

		assertTrue(api.VCard_CreateContainer(5, 2));
		// No key pair was generated in container 5, so public-key encryption there returns null.
		assertNull(api.VCard_PubKeyOperation(5, 1, plain, null));
	}

	/** A private-key signature verifies on the card; a changed message or signature does not. */
	@Test
	public void signatureVerifiesAndAChangedOneDoesNot() {
		CSPApi api = new CSPApi(context);
		assertTrue(api.VCard_CreateContainer(6, 2));
		assertTrue(api.VCard_GenerateKeyPair(6));
		byte[] message = "pay 100 to account 42".getBytes();
		// For the private key, operation 1 decrypts and operation 2 signs; the signature comes
		// back as 64 bytes.
		byte[] signature = api.VCard_PriKeyOperation(currentPin(api), 6, 2, message).getRes();
		assertEquals(64, signature.length);

		// Verification answers with three bytes, and the last one is 1 for a match and 0 for a
		// mismatch.
		byte[] valid = { 0x0d, 0x01, 0x01 };
		byte[] invalid = { 0x0d, 0x01, 0x00 };
		assertArrayEquals(valid, api.VCard_PubKeyOperation(6, 2, signature, message));
		assertArrayEquals(invalid, api.VCard_PubKeyOperation(6, 2, signature, "pay 900 to account 42".getBytes()));
		// Flipping the lowest bit of the last byte is enough to make verification fail.
		signature[63] ^= 1;
		assertArrayEquals(invalid, api.VCard_PubKeyOperation(6, 2, signature, message));
	}

	/** SM4 and 3DES keys made on the card encrypt and decrypt; a missing key gives nothing. */
	@Test
	public void symmetricKeysEncryptAndDecrypt() {
		CSPApi api = new CSPApi(context);
		// The plaintext is 32 bytes, two 16-byte blocks, and the IV is 16 bytes.
		byte[] plain = "sixteen bytes!!!thirty-two bytes".getBytes();
		byte[] iv = "initial vector16".getBytes();
		assertTrue(api.VCard_3DES_SM4CreateKey("sm4k", 1));
		// Creating a second key under a name already in use fails.
		assertFalse(api.VCard_3DES_SM4CreateKey("sm4k", 1));
		assertTrue(api.VCard_SM4_3DESList(1).contains("sm4k"));
		// As the calls show, the SM4 key runs with 2 and an IV while the 3DES key runs with 0 and
		// none; a 0 before the key type encrypts and a 1 decrypts.
		byte[] sm4 = api.VCard_TDESOrSM4Symmetric("sm4k", plain, iv, 2, 0, 1);
		// Only the first 32 bytes are compared, since the ciphertext may carry padding past the
		// plaintext length.
		assertFalse(Arrays.equals(plain, Arrays.copyOf(sm4, plain.length)));
		assertArrayEquals(plain, api.VCard_TDESOrSM4Symmetric("sm4k", sm4, iv, 2, 1, 1));

		assertTrue(api.VCard_3DES_SM4CreateKey("desk", 0));
		byte[] des = api.VCard_TDESOrSM4Symmetric("desk", plain, null, 0, 0, 0);
		assertArrayEquals(plain, api.VCard_TDESOrSM4Symmetric("desk", des, null, 0, 1, 0));

		assertTrue(api.VCard_DeleteKey("desk", 0));
		// A deleted key and a name never created both give null.
		assertNull(api.VCard_TDESOrSM4Symmetric("desk", plain, null, 0, 0, 0));
		assertNull(api.VCard_TDESOrSM4Symmetric("nokey", plain, iv, 2, 0, 1));
	}

	/** A helper on the default channel alone (type 9) reports no OMA support. */
	@Test
	public void defaultChannelAloneHasNoOmaSupport() {
		assertFalse(new SIMHelper(context, 9).getOMASupport());
	}
}
