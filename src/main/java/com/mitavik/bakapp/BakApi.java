/*
 * Drives a card reached through SIMHelper: it writes command strings with writeCMDSmall, reads
 * replies through getRet, and turns those replies into signatures, certificates, PIN and login
 * results, and facts about the card. Most public methods make one round trip: build a command,
 * write it, read one reply and branch on its leading characters. The signing methods instead poll,
 * sleeping 100 ms between reads until a final reply arrives. Certificates arrive in numbered
 * chunks; the first request carries a digest of a copy kept in the app's files directory, so the
 * card can report that copy as current. Facts from getCardInfo and getCardNumber steer the
 * version- and card-type-dependent choices in sign, setPin and isInitPassword. One SIMHelper is
 * shared by every call, and each method assumes the next reply it reads belongs to its own
 * command.
 */
package com.mitavik.bakapp;

import android.content.Context;

import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.utils.HashUtils;
import com.mitavik.bakapp.utils.MitavikLog;
import com.mitavik.bakapp.utils.SM2;
import com.mitavik.bakapp.utils.SM3;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.security.cert.CertificateEncodingException;
import javax.security.cert.CertificateException;
import javax.security.cert.X509Certificate;

public class BakApi {

	/**
	 * Used only to find the app's files directory, where the certificate methods keep their local
	 * copies.
	 */
	Context mContext;

	/**
	 * Stays null if the SIMHelper constructor throws. getErrorStateCode, getOMASupport and close
	 * check for null, but the command methods call it directly.
	 */
	private SIMHelper simHelper;
	private SMCertificate signSmCert;
	/**
	 * Certificate cached by getX509 after its first success, so later calls skip the card
	 * entirely.
	 */
	private X509Certificate mX509Cer = null;

	/**
	 * Any exception from SIMHelper construction is swallowed, leaving simHelper null instead of
	 * failing the caller.
	 */
	public BakApi(Context context) {
		try {
			mContext = context;
			simHelper = new SIMHelper(mContext);
		} catch (Exception e) {

		}
	}

	/**
	 * Same as the one-argument constructor, but passes type through to SIMHelper. Exceptions are
	 * swallowed the same way.
	 */
	public BakApi(Context context, int type) {
		try {
			mContext = context;
			simHelper = new SIMHelper(mContext, type);
		} catch (Exception e) {

		}
	}

	public SIMHelper getSimHelper() {
		return simHelper;
	}

	/**
	 * Costs an extra card round trip, because isAddSignByHand reads the card info first. Cards
	 * reporting version 3.1 or higher take signNew, which hashes on the phone; all others take
	 * signOld, which streams the raw data.
	 */
	public byte[] sign(String data) throws BakException {
		if (isAddSignByHand()) {
			return signNew(data);
		}

		return signOld(data);
	}

	/**
	 * Streams the raw data to the card in frames of at most 64 bytes, then polls for the
	 * signature. Null or empty input throws code 1002, a failed write or unreadable reply throws
	 * 1003, and two specific reply prefixes throw 1004 and 1005.
	 */
	public byte[] signOld(String data) throws BakException {
		if(data == null){
			throw new BakException("", 1002);
		}
		
		if(data.length() == 0){
			throw new BakException("", 1002);
		}
		
		// getBytes() uses the platform default charset, so the bytes sent, and so the signature,
		// depend on it.
		byte[] strArray = data.getBytes();
		int len = strArray.length;
		// Example: 150 bytes gives cutcount 2 and tailcount 22, so three frames go out: two full
		// 64-byte frames, then one 22-byte tail frame.
		int cutcount = len / 64;
		int tailcount = len % 64;
		boolean istail = false;
		if (tailcount != 0) {
			istail = true;
		}

		for (int i = 0; i < cutcount; i++) {
			String cmd = "";

			// Each frame header carries the total frame count (counting the tail), the 1-based
			// frame index and this frame's byte length. Then come the payload bytes as hex.
			cmd += FileManager.IntToByteOneHex(cutcount + (istail ? 1 : 0));
			cmd += FileManager.IntToByteOneHex(i + 1);
			cmd += FileManager.IntToByteOneHex(64);

			byte[] data64 = new byte[64];
			for (int j = 0; j < 64; j++) {
				data64[j] = strArray[i * 64 + j];
			}
			cmd += FileManager.bytesToHex(data64);

			if (!simHelper.writeCMDSmall(cmd)) {
				throw new BakException("", 1003);
			}
		}

		// The tail frame's index equals the total count, so the card can tell it is the last
		// frame. In the 150-byte example it is frame 3 of 3 with length 22.
		if (istail) {
			byte[] data64 = new byte[tailcount];
			for (int j = 0; j < tailcount; j++) {
				data64[j] = strArray[cutcount * 64 + j];
			}

			String cmd = "";

			cmd += FileManager.IntToByteOneHex(cutcount + (istail ? 1 : 0));
			cmd += FileManager.IntToByteOneHex(cutcount + (istail ? 1 : 0));
			cmd += FileManager.IntToByteOneHex(tailcount);

			cmd += FileManager.bytesToHex(data64);

			if (!simHelper.writeCMDSmall(cmd)) {
				throw new BakException("", 1003);
			}
		}

		// The prefix tests run in order. The first returns the signature, the second sleeps 100 ms
		// and reads again with no retry limit, and any other reply throws.
		while (true) {
			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}
			if (temp.startsWith("")) {
				// Drops the first 10 hex characters (5 bytes) of the reply. The remaining hex is
				// the signature bytes.
				String ret = temp.substring(10,
						temp.length());
				return FileManager.hexToBytes(ret);
			} else if (temp
					.startsWith("")) {
				try {
					Thread.currentThread();
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				continue;
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1004);
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1005);
			} else {
				throw new BakException("", 1003);
			}
		}
	}

	/**
	 * Reports a usable channel only when card info can be read and the card number is non-null and
	 * differs from both rejected literals. It therefore needs two card round trips.
	 */
	public boolean checkChannel() {
		String cardinfo = getCardInfo();
		if (cardinfo == null) {
			return false;
		}

		String cardNum = getCardNumber();
		if (cardNum == null || "".equals(cardNum)
				|| "".equals(cardNum)) {
			return false;
		}

		return true;
	}

	public String getErrorStateCode() {
		if (simHelper != null) {
			return simHelper.getErrorStateCode();
		}
		return "";
	}

	/**
	 * Parses the hex certificate and accepts it if its signature verifies under either of two
	 * embedded RSA keys. Otherwise it throws code 1003; a null input or a parse failure throws
	 * 1003 too.
	 */
	private void certVerify(String x509Hex) throws BakException {
		if (x509Hex == null) {
			throw new BakException("", 1003);
		}

		X509Certificate childCertificate = null;
		try {
			childCertificate = X509Certificate.getInstance(FileManager
					.hexToBytes(x509Hex));
		} catch (CertificateException e) {
			e.printStackTrace();
			throw new BakException("", 1003);
		}

		PublicKey publicKey, publicKey2;
		try {
			String publicX509 = "";
			String publicX5092 = "";

			// Each hex string is decoded as an X.509 SubjectPublicKeyInfo encoding and turned into
			// an RSA PublicKey by KeyFactory.
			X509EncodedKeySpec bobPubKeySpec = new X509EncodedKeySpec(
					FileManager.hexToBytes(publicX509));

			X509EncodedKeySpec bobPubKeySpec2 = new X509EncodedKeySpec(
					FileManager.hexToBytes(publicX5092));

			KeyFactory keyFact = KeyFactory.getInstance("RSA");
			publicKey = keyFact.generatePublic(bobPubKeySpec);
			publicKey2 = keyFact.generatePublic(bobPubKeySpec2);
		} catch (Exception e) {
			e.printStackTrace();
			throw new BakException("", 1003);
		}

		// isV starts true and is cleared only when verify throws. verify signals failure by
		// exception, not by a return value.
		boolean isV = true;
		try {
			childCertificate.verify(publicKey);
		} catch (Exception e) {
			isV = false;
		}

		// Fall back to the second key when the first one does not verify
		if (!isV) {
			isV = true;
			try {
				childCertificate.verify(publicKey2);
			} catch (Exception e) {
				isV = false;
			}
		}

		if (!isV) {
			throw new BakException("", 1003);
		}

		return;
	}

	/**
	 * Sends one fixed command and returns the reply after its first 4 hex characters. Every
	 * failure (write, read or prefix mismatch) yields "" rather than null.
	 */
	public String getCiphertext() {

		String cmd = "";

		if(!simHelper.writeCMDSmall(cmd)) {
			return "";
		}

		String temp;
		try {
			temp = getRet();
			MitavikLog.d("" + temp);
		} catch (Exception e) {
			return "";
		}

		if (temp.startsWith(""))
		{
			String ret = temp.substring(4,
					temp.length());
			if (ret == null && "".equals(ret))
				return "";
			return ret;
		}
		else
			return "";
	}

	/**
	 * Sends the new PIN and maps the card's answer to a Result. Null or empty input, a failed
	 * write, a read error or an unmatched prefix each return early with a fixed Result.
	 */
	public Result resetPwd(String pinNewPass) {
		Result res = new Result("", "", "");
		
		if(pinNewPass == null || pinNewPass.length() == 0){
			return new Result("", "", "");
		}
		
		String cmd = "";
		// pinNewPass is appended exactly as given, with no length byte or hex conversion, so
		// callers must pass it in the form the card expects.
		cmd += pinNewPass;

		if (!simHelper.writeCMDSmall(cmd)) {
			return new Result("", "", "");
		}

		String temp;
		try {
			temp = getRet();
			MitavikLog.d(""+temp);
		} catch (Exception e) {
			return new Result("", "", "");
		}

		if(temp == null){
			return new Result("", "", "");
		}

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}

		// The status after the first 4 characters is compared with lowercase literals. A status
		// matching none of them leaves res at its initial value.
		temp = temp.toLowerCase();
		String ret = temp.substring(4,
				temp.length());
		if (ret != null && !"".equals(ret)) {
			if ("".equals(ret)) {
				// Only this branch puts a value ("000000") in the first Result field.
				res = new Result("000000", "", "");
			} else if ("".equals(ret)) {
				res = new Result("", "", "");
			} else if ("".equals(ret)) {
				res = new Result("", "", "");
			}
		}
		
		return res;
	}

	/**
	 * Falls back to false when simHelper is null rather than throwing.
	 */
	public boolean getOMASupport() {
		if (simHelper != null) {
			return simHelper.getOMASupport();
		}
		return false;
	}

	/**
	 * Reads one reply and lowercases it, so callers compare against lowercase literals. Null
	 * throws, and so does a reply lacking the required marker, with the reply in the message. When
	 * the marker is found, it skips past the marker plus 10 characters, reads a one-byte length l
	 * in hex, and keeps the next 2*l characters. Example: "03aabbccdd" after the skip gives l = 3
	 * and returns "aabbcc". When l is 0, the remainder is kept whole, length byte included.
	 */
	private String getRet() throws Exception {
		String ret = simHelper.readCMD();
		if (ret == null)
			throw new Exception("");

		ret = ret.toLowerCase();

		if (!ret.contains("")) {
			throw new Exception("" + ret);
		}

		if (ret.indexOf("") >= 0) {
			ret = ret.substring(ret.indexOf("") + 10,
					ret.length());
			String le = ret.substring(0, 2);
			int l = FileManager.hexToInt(le, 0);
			if (l != 0) {
				ret = ret.substring(2, 2 * l + 2);
			}
		}

		return ret;
	}

	/**
	 * Loads the whole file into memory, sized by its length. It returns null when opening or
	 * reading throws IOException.
	 */
	private byte[] readX509FromFile(File f) {
		try {
			RandomAccessFile raf = new RandomAccessFile(f, "");
			byte[] buffer = new byte[(int) raf.length()];
			raf.read(buffer);
			return buffer;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Writes the bytes from offset 0. An IOException is ignored, so a failed write only means the
	 * next fetch cannot use a cached copy.
	 */
	private void writeX509ToFile(File f, byte[] x509Bytes) {
		try {
			RandomAccessFile raf = new RandomAccessFile(f, "");
			raf.write(x509Bytes);
		} catch (IOException e) {
			return;
		}
	}

	/**
	 * Returns mX509Cer when set. Otherwise it runs the chunked fetch: each request carries an
	 * incrementing counter, and only the first request also carries the cached file's digest.
	 * Replies then either throw 1005, confirm the local file, finish the transfer, or add another
	 * chunk.
	 */
	public X509Certificate getX509() throws BakException {
		if (mX509Cer != null)
			return mX509Cer;

		String filePath = mContext.getFilesDir().getAbsolutePath()
				+ "";
		File x509PathFile = new File(filePath);
		byte[] originFileByte = readX509FromFile(x509PathFile);
		String check = "";
		// The digest is sent only when the cached file exists and was read. Any digest error is
		// ignored and the request simply goes out without it.
		if (x509PathFile.exists() && originFileByte != null) {
			try {
				MessageDigest sha1 = MessageDigest.getInstance("");
				sha1.update(originFileByte);
				byte[] hash = sha1.digest();
				if (hash != null) {
					// The digest goes out as a one-byte length followed by the hash bytes in hex.
					check += FileManager.IntToByteOneHex(hash.length);
					check += FileManager.bytesToHex(hash);
				}
			} catch (Exception e) {
			}
		}

		int counter = 0;
		String x509Str = "";
		while (true) {
			String cmd = "";
			// counter++ gives the first request index 0, the next 1, and so on, so the card knows
			// which chunk to return.
			cmd += FileManager.IntToByteOneHex(counter++);
			cmd += check;

			// Clearing check here means only the first request of the loop carries the digest.
			check = "";

			// A failed write leaves the loop, and the method then throws code 1003.
			if (!simHelper.writeCMDSmall(cmd)) {
				break;
			}

			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}

			if (temp.equals("")) {
				throw new BakException("", 1005);
			} else if (temp.equals("")) {
				try {
					mX509Cer = X509Certificate.getInstance(originFileByte);
					return mX509Cer;
				} catch (CertificateException e) {
					throw new BakException("", 1003);
				}
			} else if(temp.equals("")){
				try {
					// The transfer is finished. The accumulated hex is parsed, re-encoded and
					// saved, so the next call can offer its digest.
					mX509Cer = X509Certificate.getInstance(FileManager.hexToBytes(x509Str));
					byte[] x509Bytes = mX509Cer.getEncoded();
					writeX509ToFile(x509PathFile,x509Bytes);
					return mX509Cer;
				} catch (CertificateException e) {
					throw new BakException("", 1003);
				}
			}
			else {
				// Any other reply is a chunk; its first 4 hex characters are dropped before
				// appending.
				x509Str += temp.substring(4, temp.length());
				continue;
			}
		}

		throw new BakException("", 1003);
	}

	/**
	 * Uses the same chunked, digest-checked fetch as getX509, but parses with SMCertificate and
	 * does not cache in memory. Each call goes back to the card.
	 */
	public SMCertificate getSMEnCertificate() throws BakException,
			CertificateException {
		String filePath = mContext.getFilesDir().getAbsolutePath()
				+ "";
		File x509PathFile = new File(filePath);
		byte[] originFileByte = readX509FromFile(x509PathFile);
		String check = "";

		if (x509PathFile.exists() && originFileByte != null) {
			try {
				MessageDigest sha1 = MessageDigest.getInstance("");
				sha1.update(originFileByte);
				byte[] hash = sha1.digest();
				if (hash != null) {
					check += FileManager.IntToByteOneHex(hash.length);
					check += FileManager.bytesToHex(hash);
				}
			} catch (Exception e) {
			}
		}

		int counter = 0;
		String x509Str = "";
		while (true) {
			String cmd = "";
			cmd += FileManager.IntToByteOneHex(counter++);
			cmd += check;

			check = "";

			if (!simHelper.writeCMDSmall(cmd)) {
				break;
			}

			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}

			if (temp.equals("")) {
				throw new BakException("", 1005);
			} else if (temp.equals("")) {
				try {
					signSmCert = SMCertificate.getInstance(originFileByte);

					// On the local-copy branch the same file bytes are written back unchanged
					// before returning.
					byte[] x509Bytes = originFileByte;
					writeX509ToFile(x509PathFile, x509Bytes);
					return signSmCert;
				} catch (Exception e) {
					throw new BakException("", 1003);
				}
			} else if (temp.equals("")) {
				try {
					byte[] x509Bytes = FileManager.hexToBytes(x509Str);
					signSmCert = SMCertificate.getInstance(x509Bytes);
					writeX509ToFile(x509PathFile, x509Bytes);
					return signSmCert;
				} catch (Exception e) {
					throw new BakException("", 1003);
				}
			} else {
				x509Str += temp.substring(4, temp.length());
				continue;
			}
		}

		throw new BakException("", 1003);
	}

	/**
	 * Runs the identical fetch protocol as getSMEnCertificate. signSM calls this method for the
	 * key coordinates used in its hash.
	 */
	public SMCertificate getSMCertificate() throws BakException,
			CertificateException {
		String filePath = mContext.getFilesDir().getAbsolutePath()
				+ "";
		File x509PathFile = new File(filePath);
		byte[] originFileByte = readX509FromFile(x509PathFile);
		String check = "";

		if (x509PathFile.exists() && originFileByte != null) {
			try {
				MessageDigest sha1 = MessageDigest.getInstance("");
				sha1.update(originFileByte);
				byte[] hash = sha1.digest();
				if (hash != null) {
					check += FileManager.IntToByteOneHex(hash.length);
					check += FileManager.bytesToHex(hash);
				}
			} catch (Exception e) {
			}
		}

		int counter = 0;
		String x509Str = "";
		while (true) {
			String cmd = "";
			cmd += FileManager.IntToByteOneHex(counter++);
			cmd += check;

			check = "";

			if (!simHelper.writeCMDSmall(cmd)) {
				break;
			}

			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}

			if (temp.equals("")) {
				throw new BakException("", 1005);
			} else if (temp.equals("")) {
				try {
					signSmCert = SMCertificate.getInstance(originFileByte);

					byte[] x509Bytes = originFileByte;
					writeX509ToFile(x509PathFile, x509Bytes);
					return signSmCert;
				} catch (Exception e) {
					throw new BakException("", 1003);
				}
			} else if (temp.equals("")) {
				try {
					byte[] x509Bytes = FileManager.hexToBytes(x509Str);
					signSmCert = SMCertificate.getInstance(x509Bytes);
					writeX509ToFile(x509PathFile, x509Bytes);
					return signSmCert;
				} catch (Exception e) {
					throw new BakException("", 1003);
				}
			} else {
				x509Str += temp.substring(4, temp.length());
				continue;
			}
		}

		throw new BakException("", 1003);
	}

	/**
	 * Builds the SM2 digest input by prefixing the hex data with the Z value from the
	 * certificate's X and Y coordinates. It hashes that input with SM3, sends the hash, and polls
	 * for a 64-byte r||s result, which it returns re-encoded.
	 */
	public byte[] signSM(String data) throws BakException {

		if (data == null) {
			throw new BakException("", 1002);
		}
		if (data.length() == 0) {
			throw new BakException("", 1002);
		}

		byte[] strArray = data.getBytes();

		String originData = FileManager.bytesToHex(strArray);

		try {
			SMCertificate sRCert = getSMCertificate();
			String x = sRCert.getSmX();
			String y = sRCert.getSmY();
			byte[] myzkda = null;
			String userID = "";
			// sm2GetZSM combines the user ID bytes with the public key coordinates. The Z value it
			// returns goes in front of the data, so the hash covers both.
			myzkda = SM2.Instance().sm2GetZSM(FileManager.hexToBytes(userID),
					x, y);
			String zkdahex = FileManager.bytesToHex(myzkda);
			originData = zkdahex + originData;

		} catch (CertificateException e) {
			// Certificate lookup failures are rethrown as code 1002, while a failed write below
			// throws 1003.
			throw new BakException("", 1002);
		} catch (BakException e) {
			throw new BakException("", 1002);
		}
		
		originData = SM3.sm3Hash(originData);

		String cmd = "";
		cmd += originData;
		if (!simHelper.writeCMDSmall(cmd)) {
			throw new BakException("", 1003);
		}

		while (true) {
			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}
			if (temp.startsWith("")) {
				String ret = temp.substring(10,
						temp.length());
				// Exactly 128 hex characters (64 bytes) are required: 32 bytes for r, then 32
				// bytes for s.
				if (ret.length() != 128) {
					throw new BakException("",
							1003);
				}

				byte[] l = FileManager.hexToBytes(ret);

				byte[] r = new byte[32];
				byte[] s = new byte[32];
				System.arraycopy(l, 0, r, 0, 32);
				System.arraycopy(l, 32, s, 0, 32);

				// Encode r and s as integers, prefix depends on the high bit
				String bigInt;
				// (r[0] & 0xf0) >> 7 is 1 exactly when the top bit of r[0] is set. Example: 0x9a
				// gives 0x90 >> 7 = 1; 0x5a gives 0x50 >> 7 = 0.
				if ((r[0] & 0xf0) >> 7 == 1) {

					bigInt = "" + FileManager.bytesToHex(r);
				} else {
					bigInt = "" + FileManager.bytesToHex(r);

				}

				if ((s[0] & 0xf0) >> 7 == 1) {
					bigInt += "" + FileManager.bytesToHex(s);
				} else {
					bigInt += "" + FileManager.bytesToHex(s);
				}

				// The outer length byte is the byte count of everything built so far: hex length
				// divided by 2.
				bigInt = "" + FileManager.IntToByteOneHex(bigInt.length() / 2)
						+ bigInt;

				byte[] bigIntarray = FileManager.hexToBytes(bigInt);

				return bigIntarray;
			} else if (temp.startsWith("")) {
				try {
					Thread.currentThread();
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
				continue;
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1004);
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1005);
			} else {
				throw new BakException("", 1003);
			}
		}

	}

	/**
	 * Same chunked, digest-checked fetch as getX509, but nothing is cached in a field, so every
	 * call talks to the card.
	 */
	public X509Certificate getRSA2048X509() throws BakException {

		String filePath = mContext.getFilesDir().getAbsolutePath()
				+ "";
		File x509PathFile = new File(filePath);
		byte[] originFileByte = readX509FromFile(x509PathFile);
		String check = "";

		if (x509PathFile.exists() && originFileByte != null) {
			try {
				MessageDigest sha1 = MessageDigest.getInstance("");
				sha1.update(originFileByte);
				byte[] hash = sha1.digest();
				if (hash != null) {
					check += FileManager.IntToByteOneHex(hash.length);
					check += FileManager.bytesToHex(hash);
				}
			} catch (Exception e) {

			}
		}

		int counter = 0;
		String x509Str = "";
		while (true) {
			String cmd = "";
			cmd += FileManager.IntToByteOneHex(counter++);
			cmd += check;

			check = "";

			if (!simHelper.writeCMDSmall(cmd)) {
				break;
			}

			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}

			if (temp.equals("")) {
				throw new BakException("", 1005);
			} else if (temp.equals("")) {
				try {
					return X509Certificate.getInstance(originFileByte);
				} catch (CertificateException e) {
					throw new BakException("", 1003);
				}
			} else if (temp.equals("")) {
				try {
					X509Certificate rsa2048Cer = X509Certificate.getInstance(FileManager
							.hexToBytes(x509Str));
					byte[] x509Bytes = rsa2048Cer.getEncoded();
					writeX509ToFile(x509PathFile, x509Bytes);
					return rsa2048Cer;
				} catch (CertificateException e) {
					throw new BakException("", 1003);
				}
			} else {
				x509Str += temp.substring(4, temp.length());
				continue;
			}
		}

		throw new BakException("", 1003);
	}

	/**
	 * Hashes the data with SHA-256 and sends the hash. It then reads the signature in two parts:
	 * the first reply's payload, and the reply to a second command. The two are concatenated as
	 * hex before decoding to bytes.
	 */
	public byte[] signRSA2048(String data) throws BakException {

		if (data == null) {
			throw new BakException("", 1002);
		}
		if (data.length() == 0) {
			throw new BakException("", 1002);
		}

		data = HashUtils.SHA256(data);

		String cmd = "";
		cmd += data;
		if (!simHelper.writeCMDSmall(cmd)) {
			throw new BakException("", 1003);
		}

		while (true) {
			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}
			if (temp.startsWith("")) {

				// Keeps the first part of the signature: the reply after its first 10 hex
				// characters.
				String first = temp.substring(10,
						temp.length());

				// The second command asks for the rest of the signature, which is polled in its
				// own loop.
				cmd = "";
				cmd += "";

				if (!simHelper.writeCMDSmall(cmd)) {
					throw new BakException("",
							1003);
				}

				while (true) {
					String siginfo;
					try {
						siginfo = getRet();
					} catch (Exception e) {
						throw new BakException("",
								1003);
					}
					if (siginfo.startsWith("")) {
						// A matching reply of 128 characters or fewer is discarded, and the loop
						// reads again without sleeping.
						if (siginfo.length() > 128) {
							return FileManager.hexToBytes(first
									+ (siginfo.substring(4, siginfo.length())));
						}
					} else if (siginfo
							.startsWith("")) {
						try {
							Thread.currentThread();
							Thread.sleep(100);
						} catch (InterruptedException e) {
						}
					} else if (siginfo
							.startsWith("")) {
						throw new BakException("", 1004);
					} else if (siginfo
							.startsWith("")) {
						throw new BakException("",
								1005);
					} else {
						throw new BakException("",
								1003);
					}
				}
			} else if (temp
					.startsWith("")) {
				try {
					Thread.currentThread();
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1004);
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1005);
			} else {
				throw new BakException("", 1003);
			}
		}
	}

	/**
	 * Same two-part protocol as signRSA2048, but the data is hashed with SHA-1 first.
	 */
	public byte[] signRSASha1(String data) throws BakException {

		if (data == null) {
			throw new BakException("", 1002);
		}
		if (data.length() == 0) {
			throw new BakException("", 1002);
		}

		data = HashUtils.SHA1(data);

		String cmd = "";
		cmd += data;
		if (!simHelper.writeCMDSmall(cmd)) {
			throw new BakException("", 1003);
		}

		while (true) {
			String temp;
			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}
			if (temp.startsWith("")) {

				String first = temp.substring(10,
						temp.length());

				cmd = "";
				cmd += "";

				if (!simHelper.writeCMDSmall(cmd)) {
					throw new BakException("",
							1003);
				}

				while (true) {
					String siginfo;
					try {
						siginfo = getRet();
					} catch (Exception e) {
						throw new BakException("",
								1003);
					}
					if (siginfo.startsWith("")) {
						if (siginfo.length() > 128) {
							return FileManager.hexToBytes(first
									+ (siginfo.substring(4, siginfo.length())));
						}
					} else if (siginfo
							.startsWith("")) {
						try {
							Thread.currentThread();
							Thread.sleep(100);
						} catch (InterruptedException e) {
						}
					} else if (siginfo
							.startsWith("")) {
						throw new BakException("", 1004);
					} else if (siginfo
							.startsWith("")) {
						throw new BakException("",
								1005);
					} else {
						throw new BakException("",
								1003);
					}
				}
			} else if (temp
					.startsWith("")) {
				try {
					Thread.currentThread();
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1004);
			} else if (temp
					.startsWith("")) {
				throw new BakException("", 1005);
			} else {
				throw new BakException("", 1003);
			}
		}
	}

	/**
	 * Splits the card info into fields and takes the third. After literal characters are stripped,
	 * its first three characters are parsed as a float. Example: "4.2" gives 4.2, which is true;
	 * "3.9" gives false. A parse failure leaves the result false.
	 */
	public boolean issupportSMOld(){

		boolean result = false;

		String cardinfo = getCardInfo();
		if (cardinfo != null) {
			String[] infos = cardinfo.split("");
			if (infos.length >= 3) {
				String temp = infos[2];
				if (temp.startsWith("")) {
					String ret = temp.replaceAll("", "");
					ret = ret.substring(0, 3);
					try {
						float r = Float.valueOf(ret);

						if (r >= 4.0) {
							result = true;
						}
					} catch (Exception e) {
					}
				}
			}
		}

		return result;
	}

	/**
	 * True only when the card number is longer than 7 characters and its character at index 2
	 * equals the literal.
	 */
	public boolean issupportSM(){

		boolean result = false;

		String cardnum = getCardNumber();
		if (cardnum != null && !"".equals(cardnum)) {
			if (cardnum.length() > 7
					&& "".equals(cardnum.substring(2, 3))) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Returns "" on any write, read or prefix failure. Callers therefore test for "" rather than
	 * null, though they also guard against null.
	 */
	public String getCardNumber(){

		String result = "";

		String cmd = "";
		if (!simHelper.writeCMDSmall(cmd)) {
			return "";
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return result;
		}

		if (!temp.startsWith("")) {
			return result;
		}

		// The card number is hex characters 8 through 23 of the reply (16 characters). Two literal
		// substrings are then stripped out.
		String cardnum = temp.substring(8, 24);
		if (cardnum == null && "".equals(cardnum))
			return "";

		cardnum = cardnum.replaceAll("", "");
		cardnum = cardnum.replaceAll("", "");

		result = cardnum;

		return result;
	}

	/**
	 * Unlike most readers, returns the whole reply with its prefix intact when the prefix matches.
	 */
	public String readXYZ() {

		String cmd = "";
		if (!simHelper.writeCMDSmall(cmd)) {
			return "";
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return "";
		}

		if (temp.startsWith(""))
			return temp;
		else
			return "";
	}

	/**
	 * Reads one reply that holds both values: the card number in characters 8 to 23 and the random
	 * part from 24 on. Both are joined by a literal separator. It returns "" if the card number
	 * comes out empty.
	 */
	public String getRandomAndCardNum() {

		String result = "";

		String cmd = "";
		if (!simHelper.writeCMDSmall(cmd)) {
			return "";
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return result;
		}

		if (!temp.startsWith("")) {
			return result;
		}

		String cardnum = temp.substring(8, 24);
		if (cardnum != null && !"".equals(cardnum)) {
			cardnum = cardnum.replaceAll("", "");
			cardnum = cardnum.replaceAll("", "");
		}

		String ran = temp.substring(24, temp.length());

		if (ran != null && cardnum != null && !"".equals(cardnum)) {
			return cardnum + "" + ran;
		}

		result = "";

		return result;
	}

	/**
	 * Sends the password as its character count plus its bytes in hex. It then maps the one-byte
	 * status at reply characters 8 and 9 to a Result.
	 */
	public Result loginUserOld(String psw) {
		Result res = new Result("", "", "");

		if(psw == null || psw.length() == 0){
			return new Result("", "", "");
		}

		String cmd;
		try {
			cmd = "" + FileManager.IntToByteOneHex(psw.length())
					+ FileManager.bytesToHex(psw.getBytes());
			if (!simHelper.writeCMDSmall(cmd)) {
				return new Result("", "", "");
			}
		} catch (Exception e1) {
			return new Result("", "", "");
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return new Result("", "", "");
		}

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}
		else{
			// A matching reply shorter than 10 characters has no status byte and returns the
			// initial Result.
			if(temp.length() < 10){
				return res;
			}
			
			String ret = temp.substring(8, 10);
			if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else{
				// An unrecognized status keeps the whole reply in the Result's second field for
				// diagnosis.
				res = new Result("", ""+temp, "");
			}
			
			return res;
		}
	}
	
	/**
	 * Expects psw already in hex, so the length byte is half its length. Example: "31323334" gives
	 * length 4. Status handling matches loginUserOld.
	 */
	public Result loginUser(String psw) {
		Result res = new Result("", "", "");

		if(psw == null || psw.length() == 0){
			return new Result("", "", "");
		}

		String cmd;
		try {
			cmd = "" + FileManager.IntToByteOneHex(psw.length()/2) + psw;
			if (!simHelper.writeCMDSmall(cmd)) {
				return new Result("", "", "");
			}
		} catch (Exception e1) {
			return new Result("", "", "");
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return new Result("", "", "");
		}

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}
		else{
			if(temp.length() < 10){
				return res;
			}
			
			String ret = temp.substring(8, 10);
			if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else{
				res = new Result("", ""+temp, "");
			}
			
			return res;
		}
	}

	/**
	 * Sends the command without reading a reply. Only a failed write throws, with code 1002.
	 */
	public void logoutUser() throws BakException {
		String cmd = "";

		if (!simHelper.writeCMDSmall(cmd)) {
			throw new BakException("", 1002);
		}
	}
	
	/**
	 * Write-only like logoutUser, and throws code 1002 when the write fails.
	 */
	public void getSTK() throws BakException {
		String cmd = "";
		if (!simHelper.writeCMDSmall(cmd)) {
			throw new BakException("", 1002);
		}
	}

	/**
	 * Assembles a nested DER structure with MakePackage whose layout mirrors PKCS#7 SignedData.
	 * Inner pieces are built first and then wrapped. The final bytes go through FileManager.encode
	 * and are returned as a String.
	 */
	public static String makep7bPack(byte[] data, X509Certificate x509,
			byte[] signature) {

		MakePackage makePackage0S = new MakePackage();

		// Version 1 is used both for the outer structure and for the signer entry.
		Integer version = 1;
		makePackage0S.setInteger_TLV(version);

		// The algorithm identifier sequence (OID then NULL) is wrapped in a SET.
		MakePackage makePackageDI = new MakePackage();
		byte[] p = new byte[] {};
		makePackageDI.setObjectIdentifier_TLV(p);
		makePackageDI.setNull_TLV();
		makePackageDI.packSEQUENCE_TLV();
		makePackage0S.setSET_SET_OF_TLV(makePackageDI.getPkcs7());

		// The content is the data as an OCTET STRING inside a context tag, placed after the OID in
		// a SEQUENCE.
		MakePackage makePackage3S = new MakePackage();
		byte[] p2 = new byte[] {};
		makePackage3S.setObjectIdentifier_TLV(p2);

		MakePackage makePackage2S = new MakePackage();
		makePackage2S.setOctetString_TLV(data);

		makePackage3S.setContext_TLV(makePackage2S.getPkcs7());
		makePackage0S.setSEQUENCE_TLV(makePackage3S.getPkcs7());

		// The certificate's encoding goes in a context tag. An encoding failure just omits it.
		if (x509 != null) {
			try {
				makePackage0S.setContext_TLV(x509.getEncoded());
			} catch (CertificateEncodingException e) {
			}
		}

		MakePackage makePacke0YS = new MakePackage();
		makePacke0YS.setInteger_TLV(version);

		MakePackage subsubMsg = new MakePackage();
		String rdnSer = x509.getIssuerDN().getName();
		
		// Issuer DN and serial number identify the signer's certificate. Tag 2 is the DER INTEGER
		// tag for the serial's bytes.
		subsubMsg.packSEQUENCEByDN_Oid(rdnSer);
		subsubMsg.setTlvByTv((byte) 2, x509.getSerialNumber().toByteArray());
		makePacke0YS.setSEQUENCE_TLV(subsubMsg.getPkcs7());

		// Two algorithm sequences follow, each an OID plus NULL, and then the signature as an
		// OCTET STRING.
		MakePackage submakePackage0DI = new MakePackage();
		submakePackage0DI.setObjectIdentifier_TLV(new byte[] {});
		submakePackage0DI.setNull_TLV();
		makePacke0YS.setSEQUENCE_TLV(submakePackage0DI.getPkcs7());
		MakePackage secsubMakePackage0DI = new MakePackage();
		secsubMakePackage0DI.setObjectIdentifier_TLV(new byte[] {});
		secsubMakePackage0DI.setNull_TLV();
		makePacke0YS.setSEQUENCE_TLV(secsubMakePackage0DI.getPkcs7());

		makePacke0YS.setOctetString_TLV(signature);

		makePacke0YS.packSEQUENCE_TLV();
		makePackage0S.setSET_SET_OF_TLV(makePacke0YS.getPkcs7());

		// The signed-data body is closed as a SEQUENCE, and then wrapped as [OID, context [body]]
		// in the outermost SEQUENCE.
		makePackage0S.packSEQUENCE_TLV();

		MakePackage makePackage0 = new MakePackage();
		byte[] p2f = new byte[] {};
		makePackage0.setObjectIdentifier_TLV(p2f);

		makePackage0.setContext_TLV(makePackage0S.getPkcs7());

		makePackage0.packSEQUENCE_TLV();

		String r = FileManager.encode(makePackage0.getPkcs7());

		return r;
	}

	/**
	 * Sends old and new PINs, each as character count plus bytes in hex, separated by a literal.
	 * It reads the status byte at characters 8 and 9; unlike loginUser, an unknown status leaves
	 * the initial Result.
	 */
	public Result setPinOld(String old_pinPass, String pinPass) {
		Result res = new Result("", "", "");

		if (pinPass == null) {
			return new Result("", "", "");
		}

		if (old_pinPass == null) {
			return new Result("", "", "");
		}

		if (pinPass.length() == 0) {
			return new Result("", "", "");
		}

		if (old_pinPass.length() == 0) {
			return new Result("", "", "");
		}

		String cmd;
		cmd = "" + FileManager.IntToByteOneHex(old_pinPass.length())
				+ FileManager.bytesToHex(old_pinPass.getBytes())
				+ ""
				+ FileManager.IntToByteOneHex(pinPass.length())
				+ FileManager.bytesToHex(pinPass.getBytes());
		if (!simHelper.writeCMDSmall(cmd)) {
			return new Result("", "", "");
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return new Result("", "", "");
		}

		temp = temp.toLowerCase();

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}
		else{
			if(temp.length() < 10){
				return res;
			}
			
			String ret = temp.substring(8, 10);
			if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			
			return res;
		}
		
	}

	/**
	 * Trusts simHelper.hasCard first. If that says no, a readable card number still counts as a
	 * card. Any exception yields false.
	 */
	public boolean hasCard() {
		boolean res = false;
		try {
			res = simHelper.hasCard();

			if (!res) {
				String cardNum = getCardNumber();
				if (!"".equals(cardNum) && !"".equals(cardNum)) {
					res = true;
				}
			}
		} catch (Exception e) {

		}

		return res;
	}

	/**
	 * Character 7 of the card number marks an enterprise card. Such a card returns true if its
	 * enterprise PIN is still initial; otherwise the personal PIN decides. Card numbers of 7
	 * characters or fewer give false.
	 */
	public boolean isInitPassword() {
		boolean result = false;

		String cardnum = getCardNumber();
		if (cardnum != null && !"".equals(cardnum)) {
			if (cardnum.length() > 7) {
				String enterprise = cardnum.substring(7, 8);
				if ("".equals(enterprise) && isInitPasswordEnterprise()) {
					return true;
				}
				return isInitPasswordPerson();
			}
		}

		return result;
	}

	/**
	 * Sends one fixed query and returns true when the reply starts with either of two prefixes.
	 * Any failure gives false.
	 */
	public boolean isInitPasswordPerson(){
		boolean result = false;

		String cmd;
		try {
			cmd = "";
			if (!simHelper.writeCMDSmall(cmd)) {
				return result;
			}
		} catch (Exception e1) {
			return result;
		}

		String temp;
		try {
			temp = getRet();
			if(temp == null)
				return result;
		} catch (Exception e) {
			return result;
		}

		if (temp.startsWith("")
				|| temp.startsWith("")) {
			return true;
		} else {
			return result;
		}
		
	}
	
	/**
	 * Routes by the same character-7 test as isInitPassword. On an enterprise card the personal
	 * PIN is set first, but only the enterprise result is returned, so a personal-PIN failure is
	 * not reported.
	 */
	public Result setPin(String old_pinPass, String pinPass) {
		
		String cardNumber = getCardNumber();
		if (cardNumber != null && !"".equals(cardNumber)) {
			if (cardNumber.length() > 7) {
				String enterprise = cardNumber.substring(7, 8);
				if ("".equals(enterprise)) {
					// Enterprise cards hold both a personal and an enterprise PIN
					setPinPerson(old_pinPass, pinPass);
					return setPinEnterprise(old_pinPass, pinPass);
				} else {
					return setPinPerson(old_pinPass, pinPass);
				}
			}
		}
		return new Result("", "", "");
	}
	
	/**
	 * Takes both PINs already in hex, with length bytes of half their lengths. Example:
	 * "313233343536" gives 6. Status decoding matches setPinOld.
	 */
	public Result setPinPerson(String old_pinPass, String pinPass) {
		Result res = new Result("", "", "");

		if (pinPass == null) {
			return new Result("", "", "");
		}

		if (old_pinPass == null) {
			return new Result("", "", "");
		}

		if (pinPass.length() == 0) {
			return new Result("", "", "");
		}

		if (old_pinPass.length() == 0) {
			return new Result("", "", "");
		}

		String cmd;
		cmd = "" + FileManager.IntToByteOneHex(old_pinPass.length()/2)
				+ old_pinPass
				+ ""
				+ FileManager.IntToByteOneHex(pinPass.length()/2)
				+ pinPass;
		if (!simHelper.writeCMDSmall(cmd)) {
			return new Result("", "", "");
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return new Result("", "", "");
		}

		temp = temp.toLowerCase();

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}
		else{
			if(temp.length() < 10){
				return res;
			}
			
			String ret = temp.substring(8, 10);
			if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			
			return res;
		}
	}

	/**
	 * Same encoding and status decoding as setPinPerson, sent with the enterprise command
	 * literals.
	 */
	public Result setPinEnterprise(String old_pinPass, String pinPass) {
		Result res = new Result("", "", "");

		if (pinPass == null) {
			return new Result("", "", "");
		}

		if (old_pinPass == null) {
			return new Result("", "", "");
		}

		if (pinPass.length() == 0) {
			return new Result("", "", "");
		}

		if (old_pinPass.length() == 0) {
			return new Result("", "", "");
		}

		String cmd;
		cmd = "" + FileManager.IntToByteOneHex(old_pinPass.length()/2)
				+ old_pinPass
				+ ""
				+ FileManager.IntToByteOneHex(pinPass.length()/2)
				+ pinPass;
		if (!simHelper.writeCMDSmall(cmd)) {
			return new Result("", "", "");
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return new Result("", "", "");
		}

		temp = temp.toLowerCase();

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}
		else{
			if(temp.length() < 10){
				return res;
			}
			
			String ret = temp.substring(8, 10);
			if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			else if("".equals(ret)){
				res = new Result("", "", "");
			}
			
			return res;
		}
	}
	
	/**
	 * Writes the signature command and then the cipher command before reading any reply. Only one
	 * reply is read, after both writes. The text after its first 8 characters is matched whole
	 * against three literals.
	 */
	public Result passRestSignVerification(String sign, String cipher) {
		Result res = new Result("", "", "");

		if (sign == null) {
			return new Result("", "", "");
		}

		if (cipher == null) {
			return new Result("", "", "");
		}

		if (sign.length() == 0) {
			return new Result("", "", "");
		}

		if (cipher.length() == 0) {
			return new Result("", "", "");
		}

		String cmd;
		cmd = "" + sign;
		if (!simHelper.writeCMDSmall(cmd)) {
			return new Result("", "", "");
		}

		cmd = "" + cipher;
		if (!simHelper.writeCMDSmall(cmd)) {
			return new Result("", "", "");
		}

		String temp = null;
		try {
			temp = getRet();
		} catch (Exception e) {
			return new Result("", "", "");
		}

		if (temp == null) {
			return new Result("", "", "");
		}

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}

		temp = temp.toLowerCase();
		String ret = temp.substring(8, temp.length());
		if (ret != null && !"".equals(ret)) {
			if ("".equals(ret)) {
				res = new Result("", "", "");
			} else if ("".equals(ret)) {
				res = new Result("", "", "");
			} else if ("".equals(ret)) {
				res = new Result("", "", "");
			}
		}

		return res;
	}
	
	/**
	 * Sends pwd as given, after appending a literal suffix when its length is odd. The reply after
	 * 8 characters is matched whole against three literals.
	 */
	public Result restPassword(String pwd) {
		Result res = new Result("", "", "");

		if (pwd == null || pwd.length() == 0) {
			return new Result("", "", "");
		}

		String cmd = "";
		if(pwd.length() % 2 != 0){
			pwd += "";
		}
		
		cmd += pwd;
		if (!simHelper.writeCMDSmall(cmd)) {
			return new Result("", "", "");
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return new Result("", "", "");
		}

		if (temp == null) {
			return new Result("", "", "");
		}

		if (!temp.startsWith("")) {
			return new Result("", "", "");
		}

		temp = temp.toLowerCase();
		String ret = temp.substring(8, temp.length());
		if (ret != null && !"".equals(ret)) {
			if ("".equals(ret)) {
				res = new Result("", "", "");
			} else if ("".equals(ret)) {
				res = new Result("", "", "");
			} else if ("".equals(ret)) {
				res = new Result("", "", "");
			}
		}

		return res;
	}
	
	/**
	 * Returns null on any failure; checkChannel, issupportSMOld and isAddSignByHand use null to
	 * mean no card info.
	 */
	public String getCardInfo() {
		String cmd = "";

		if (!simHelper.writeCMDSmall(cmd)) {
			return null;
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			return null;
		}

		if (temp.startsWith("")) {
			// Drops the first 6 characters, then splits on a separator literal.
			temp = temp.substring(6,
					temp.length());

			String[] infos = temp.split("");

			StringBuffer sb = new StringBuffer();
			// With three or more fields, only the first is hex-decoded to text. The second and
			// third are kept raw and rejoined with a literal, which issupportSMOld and
			// isAddSignByHand split again. Fields after the third are dropped.
			if (infos != null && infos.length >= 3) {
				sb.append(Toolkit.hexStr2Str(infos[0]));
				sb.append("");
				sb.append(infos[1]);
				sb.append("");
				sb.append(infos[2]);
			} else {

				// With fewer than three fields, the whole remainder is hex-decoded as one string.
				sb.append(Toolkit.hexStr2Str(temp));
			}

			String result = sb.toString();

			return result;
		} else {
			return null;
		}

	}

	/**
	 * Compares the whole lowercased reply against three literals. Any exception with a message
	 * puts that message in the Result's second field.
	 */
	public Result getVCardSignState() {
		Result res = new Result("", "", "");
		String cmd;
		if (!simHelper.writeCMDSmall(cmd = "")) {
			return res;
		}

		try {
			String ret = getRet();

			if (ret != null && ret.startsWith("")) {
				ret = ret.toLowerCase();
				if ("".equals(ret)) {
					res = new Result("", ""
							, "");
				} else if (("".equals(ret))) {
					res = new Result("", ""
							, "");
				} else if ("".equals(ret)) {
					res = new Result("", ""
							, "");
				}

			}

		} catch (Exception e) {
			if (e.getMessage() != null) {
				res = new Result("", ""
						+ e.getMessage(), "");
			}
		}

		return res;
	}

	/**
	 * True only when the reply has the expected prefix and, lowercased, equals the success literal
	 * exactly.
	 */
	public boolean closeVSignFunction() {
		boolean res = true;
		String cmd;
		if (!simHelper.writeCMDSmall(cmd = "")) {
			return false;
		}

		try {
			String ret = getRet();

			if (ret != null && ret.startsWith("") && "".equals(ret.toLowerCase())) {
				res = true;
			} else {
				res = false;
			}
		} catch (Exception e) {
			res = false;
		}

		return res;
	}

	/**
	 * Writes the command, then reads and discards the reply. Every failure is swallowed.
	 */
	public void callStkOnlineAlwaysSetting(){
		try {
			simHelper.writeCMDSmall("");
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		try {
			getRet();
		} catch (Exception e) {
		}
	}

	/**
	 * Write-only; a failed write returns quietly.
	 */
	public void callStkFunctionSetting(){
		try {
			String cmd = "";
			if (!simHelper.writeCMDSmall(cmd)) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Hashes the data with DecriptTest.SHA1 and sends the hash in a single command. It then polls
	 * exactly like signOld and returns the reply after its first 10 hex characters as bytes.
	 */
	public byte[] signNew(String data) throws BakException {

		if (data == null) {
			throw new BakException("", 1002);
		}
		if (data.length() == 0) {
			throw new BakException("", 1002);
		}

		data = DecriptTest.SHA1(data);

		String cmd = "";
		cmd += data;

		if (!simHelper.writeCMDSmall(cmd)) {
			throw new BakException("", 1003);
		}

		while (true) {
			String temp;

			try {
				temp = getRet();
			} catch (Exception e) {
				throw new BakException("", 1003);
			}

			if (temp.startsWith("")) {
				String ret = temp.substring(10,
						temp.length());

				byte[] l = FileManager.hexToBytes(ret);

				return l;
			} else if (temp.startsWith("")) {

				try {
					Thread.currentThread();
					Thread.sleep(100);
				} catch (InterruptedException e) {

				}
			} else if (temp
					.startsWith("")) {

				throw new BakException("", 1004);
			} else if (temp
					.startsWith("")) {

				throw new BakException("", 1005);
			} else {

				throw new BakException("", 1003);
			}
		}
	}

	/**
	 * Parses a version from the third card-info field. If a split yields three or more parts, the
	 * first is taken; it is split again, and its first part, with a literal stripped, is parsed as
	 * a float. Example: "3.2" returns true and "3.0" false; a parse failure leaves 0 and false.
	 */
	public boolean isAddSignByHand(){
		boolean result = false;
		String cardinfo = null;
		try {
			cardinfo = getCardInfo();
		} catch (Exception e) {
			e.printStackTrace();
			cardinfo = null;
		}
		if (cardinfo != null) {
			String[] infos = cardinfo.split("");
			if (infos.length >= 3) {
				String temp = infos[2];
				String[] ss = temp.split("");
				if (ss != null && ss.length >= 3) {
					temp = ss[0];
				}
				String[] sss = temp.split("");
				String tempver = sss[0].replaceAll("", "");
				float ver = 0;
				try{
					ver = Float.parseFloat(tempver);
				}catch(NumberFormatException e){
					e.printStackTrace();
				}

				if (ver >= 3.1F) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * Write-only; isCanPopSTK reads the reply.
	 */
	public void sendPopSTK() {
		try {
			String cmd = "";
			if(!simHelper.writeCMDSmall(cmd)) {
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends no command; it only reads through getRet, so the reply it sees comes from whatever was
	 * written before. It is true only when the lowercased reply equals the second literal.
	 */
	public boolean isCanPopSTK() {
		boolean res = false;
		try {
			String ret = getRet();
			if (ret != null && ret.startsWith("")) {
				ret = ret.toLowerCase();
				if ("".equals(ret)) {
					res = false;
				} else if (("".equals(ret))) {
					res = true;
				}

			}
		} catch (Exception e) {

		}

		return res;
	}
	
	public String getBakVersion() {
		return "";
	}

	/**
	 * Safe to call when construction failed, because of the null check.
	 */
	public void close() {
		if (simHelper != null) {
			simHelper.close();
		}
	}

	public boolean hasPermissionProblem() {
		return simHelper.hasPermissionProblem();
	}
	
	/**
	 * Same pattern as isInitPasswordPerson, using the enterprise query: true when the reply starts
	 * with either of two prefixes. Failures are logged and give false.
	 */
	public boolean isInitPasswordEnterprise(){
		boolean result = false;

		boolean res = false;
		try {
			res = simHelper.writeCMDSmall("");
		} catch (Exception e) {
			MitavikLog.d(e.getMessage());
			return result;
		}
		if (!res) {
			return result;
		}

		String temp;
		try {
			temp = getRet();
		} catch (Exception e) {
			MitavikLog.d(e.getMessage());
			return result;
		}

		if(temp != null)
		{
			if (temp.startsWith("")
					|| temp.startsWith("")) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
}
