/*
 * Drives a card through SIMHelper using a hex-string request/reply protocol. Most methods build a
 * command whose first four hex characters are an opcode, send it with writeCMDSmall, then call
 * getRet, which unwraps the framed reply so it can be matched against the echoed opcode plus
 * status bytes. Serial number, firmware, public keys and container types are memoized in the
 * CachePool singleton and dropped when the card or a key changes. Signing paths digest data on the
 * host first, with SHA-256 or with an SM2 Z value plus SM3. The private-key wrappers bracket their
 * work between VCard_Login and VCard_Logout on the one shared helper.
 */
package com.mitavik.bakapp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.ref.RefUtil;
import com.mitavik.bakapp.utils.MitavikLog;
import com.mitavik.bakapp.utils.SM2;
import com.mitavik.bakapp.utils.SM3Digest;
import com.mitavik.bakapp.utils.SM4;
import com.mitavik.bakapp.utils.SM4_Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One instance owns a single SIMHelper and has no locking; the per-card caches it consults live in
 * CachePool, not in this object.
 */
public class CSPApi {
    /**
     * Used to create the SIMHelper and, in VCard_ExportCert, to locate the app files directory
     * that holds the local pgpTmpData file.
     */
    Context mContext=null;

	/**
	 * Transport for every card exchange. It stays null if its constructor throws, and later calls
	 * that use it then raise NullPointerException, which some methods catch and report as failure.
	 */
	private SIMHelper simHelper;

	/**
	 * Any exception while building the helper is swallowed, so construction succeeds even when the
	 * card channel could not be set up.
	 */
	public CSPApi(Context m) {
		RefUtil.d("==== CSPApi  == ");
		try {
			mContext = m;
			simHelper = new SIMHelper(mContext);
		} catch (Exception e) {
		}
	}
	/**
	 * 获取SIMHelper实例
	 */
	public SIMHelper getSimHelper() {
		return this.simHelper;
	}

	/**
	 * VCard_OpenDev: 打开设备
	 *
	 * @return 成功true
	 *********************************************************************/
	public boolean VCard_OpenDev() {
		// No card command is sent here; the helper is created in the constructor, so this reports
		// success unconditionally.
		RefUtil.d("====VCard_OpenDev == ");
		return true;
	}

	/**
	 * VCard_ReadSDSN: 读取USB key的序列号 功能描述:
	 *
	 * @return 返回序列号
	 **********************************************************************/
	public String VCard_ReadSDSN() {
		RefUtil.d("====VCard_ReadSDSN == ");
		// Opcode 1002 with no payload requests the serial. A failed send gives an empty string,
		// which is distinct from the "1003" returned for a reply that does not parse.
		boolean res = simHelper.writeCMDSmall("1002");
		if (!res) {
			return "";
		}
		String ret = "";
		try {
			ret = getRet();
		} catch (Exception e) {
			return "";
		}
		if (ret.startsWith("100202")) {
			// Reply layout is the echoed opcode, a 02 byte, a length byte at characters 6-8, then
			// that many bytes. For "100202" + "04" + "a1b2c3d4", len is 4 and sn is the eight
			// characters "a1b2c3d4". A reply shorter than its length byte claims throws
			// StringIndexOutOfBoundsException, which propagates to the caller because this code is
			// outside the try.
			int len = FileManager.hexToInt(ret.substring(6, 8), 0);
			String sn = ret.substring(8, 8 + len * 2);

			// sn cannot be null here. An empty value comes from a zero length byte and is reported
			// with the same "1003" code as an unrecognized reply.
			if (sn == null || "".equals(sn)) {
				return "1003";
			}

			// getRet lowercases replies, so the serial is uppercased before it is compared with
			// the cached value and stored.
			sn = sn.toUpperCase();

			// A serial that differs from the cached one triggers CachePool.delVdun before the new
			// serial is cached.
			if (!sn.equals(CachePool.newInstance().getSn())) {
				CachePool.newInstance().delVdun();
			}

			CachePool.newInstance().putSn(sn);
			return sn;
		}
		return "1003";
	}

	/**
	 * VCard_GetFirmware: 获取Firmware 功能描述:
	 * 
	 * @return Firmware 字节数据
	 *********************************************************************/
	public byte[] VCard_GetFirmware() {
		RefUtil.d("====VCard_GetFirmware == ");
		// Firmware is read from the card once and is afterwards served from CachePool as a hex
		// string.
		String firmwareCache = CachePool.newInstance().getFirmware();
		if (!TextUtils.isEmpty(firmwareCache)) {
			return FileManager.hexToBytes(firmwareCache);
		}
		boolean res = simHelper.writeCMDSmall("1007");
		if (!res) {
			return null;
		}
		String ret = "";
		try {
			ret = getRet();
			if (!TextUtils.isEmpty(ret)) {
				// Two reply shapes are accepted. A reply longer than 44 hex characters yields
				// characters 34-44, which is five bytes; a shorter one yields everything after the
				// four-character opcode. A 50-character reply therefore caches a 10-character hex
				// string.
				if (ret.length() > 44) {
					firmwareCache = ret.substring(34, 44);
					CachePool.newInstance().putFirmware(firmwareCache);
					return FileManager.hexToBytes(firmwareCache);
				} else {
					firmwareCache = ret.substring(4);
					CachePool.newInstance().putFirmware(firmwareCache);
					return FileManager.hexToBytes(firmwareCache);
				}
			}
		} catch (Exception e) {
			return null;
		}
		// Reached only when getRet returns an empty string.
		return null;
	}

	/**
	 * VCard_Login: PIN login 功能描述:
	 * 
	 * @param userPin
	 *            登录的密码
	 * @return 登录结果, 附加信息为剩余重试次数
	 *********************************************************************/
	public Result VCard_Login(String userPin) {
		RefUtil.d("====VCard_Login == ");
		// The PIN is a hex string. An odd length is not rejected, but its byte count is rounded
		// down.
		if (userPin == null || userPin.length() == 0) {
			return new Result("1001", "密码为空", "");
		}
		String sendCMD = "";
		try {
			// Command is opcode 1003, then the PIN byte count from IntToByteOneHex, then the PIN
			// hex itself; a 12-character PIN sends a count of 6.
			sendCMD = "1003" + FileManager.IntToByteOneHex(userPin.length() / 2) + userPin;

			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return new Result("1002", "发送失败", "");
			}
		} catch (Exception e) {
			return new Result("1002", "发送异常", "");
		}
		String ret = "";
		try {
			ret = getRet();
		} catch (Exception e) {
			return new Result("1003", "接收异常", "");
		}
		// Only replies starting 10030d01 carry a status byte at characters 8-10. Statuses 31
		// through 36 are failures whose extra field counts down from 5 to 0, so 34 gives "2".
		// Status 01 is success with "6", and 00 is reported as a wrong key PIN.
		if (ret.startsWith("10030d01")) {
			if (ret.length() >= 10) {
				String code = ret.substring(8, 10);
				if ("36".equals(code)) {
					return new Result("1000", "失败", "0");
				} else if ("35".equals(code)) {
					return new Result("1000", "失败", "1");
				} else if ("34".equals(code)) {
					return new Result("1000", "失败", "2");
				} else if ("33".equals(code)) {
					return new Result("1000", "失败", "3");
				} else if ("32".equals(code)) {
					return new Result("1000", "失败", "4");
				} else if ("31".equals(code)) {
					return new Result("1000", "失败", "5");
				} else if ("01".equals(code)) {
					return new Result("0", "成功", "6");
				} else if ("00".equals(code)) {
					return new Result("1001", "key密码错误！", "");
				} else {
					return new Result("1001", "10030d01 异常：" + ret, "");
				}
			} else {
				// The reply has the expected prefix but no status byte.
				return new Result("1001", "OpenDev 异常", "");
			}
		} else {
			// Any other prefix, including a different echoed opcode, is reported as 1004.
			return new Result("1004", "失败", "");
		}
	}

	/**
	 * VCard_Logout: LOGOUT 功能描述: LOGOUT
	 * 
	 * @return 成功true,失败false
	 *********************************************************************/
	public boolean VCard_Logout() {
		RefUtil.d("====VCard_Logout == ");
		// The send result is ignored and the reply content is not inspected; only a read that
		// throws turns the result into false.
		simHelper.writeCMDSmall("1004");
		try {
			getRet();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * VCard_ChangePin: 修改密码
	 * 
	 * @param psold
	 *            旧密码 hex格式的字符串
	 * @param psw
	 *            新密码 hex格式的字符串
	 * @return 修改结果, 附加信息为剩余重试次数
	 *********************************************************************/
	public Result VCard_ChangePin(String psold, String psw) {
		RefUtil.d("====VCard_ChangePin == ");
		// The null and empty checks come before the fixed-value check, so equalsIgnoreCase and the
		// length arithmetic below never see null.
		if (psw == null) {
			return new Result("1001", "新密码为空", "");
		}
		if (psold == null) {
			return new Result("1001", "旧密码为空", "");
		}
		if (psw.length() == 0) {
			return new Result("1001", "新密码为空", "");
		}
		if (psold.length() == 0) {
			return new Result("1001", "旧密码为空", "");
		}
		// A new PIN equal to this fixed hex value, in any letter case, is refused before anything
		// is sent to the card.
		if ("C7F66BEEE198FB411C8623E53CBBC6EB1E0F078B5D68ED7F10D02FFB0AF46D44".equalsIgnoreCase(psw)) {
			return new Result("1002", "不能设置成初始密码。", "");
		}
		// Layout is opcode 1010, tag 1C, old PIN byte count, old PIN hex, tag 1D, new PIN byte
		// count, new PIN hex. Each byte count is the hex length divided by two, so 64 hex
		// characters give 32.
		String sendCMD = "1010" + "1C" + FileManager.IntToByteOneHex(psold.length() / 2)
				+ psold + "1D" + FileManager.IntToByteOneHex(psw.length() / 2) + psw;

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return new Result("1002", "发送失败", "");
		}
		String ret = "";
		try {
			ret = getRet();
		} catch (Exception e) {
			return new Result("1003", "接收失败", "");
		}
		// Lowercasing lets the prefix and status comparisons below be written in lowercase.
		ret = ret.toLowerCase();
		if (ret.startsWith("10101e01")) {
			if (ret.length() >= 10) {
				// Uses the same retry mapping as VCard_Login (31 to 36 give 5 down to 0, and 01 is
				// success), plus status 02, which is reported as code 2000 because the new PIN is
				// too simple.
				String code = ret.substring(8, 10);
				if ("36".equals(code)) {
					return new Result("1000", "失败", "0");
				} else if ("35".equals(code)) {
					return new Result("1000", "失败", "1");
				} else if ("34".equals(code)) {
					return new Result("1000", "失败", "2");
				} else if ("33".equals(code)) {
					return new Result("1000", "失败", "3");
				} else if ("32".equals(code)) {
					return new Result("1000", "失败", "4");
				} else if ("31".equals(code)) {
					return new Result("1000", "失败", "5");
				} else if ("01".equals(code)) {
					return new Result("0", "成功", "6");
				} else if ("02".equals(code)) {
					return new Result("2000", "密码过于简单", "6");
				}
			}
			// Reached for a short reply or for a status not listed above.
			return new Result("1001", "异常", "");
		} else {
			return new Result("1004", "失败", "");
		}
	}

	/**
	 * VCard_CreateContainer: 创建容器
	 * 
	 * @param uConNum
	 *            容器号[1~9]
	 * @param uType
	 *            证书类型[1 RSA或者2 SM2]
	 * @return 成功返回true，失败返回false
	 *********************************************************************/
	public boolean VCard_CreateContainer(int uConNum, int uType) {
		RefUtil.d("====VCard_CreateContainer == ");
		// Container numbers are limited to 1-9 because each is written as a single digit after a
		// literal 0, forming one hex byte; container 3 of type 2 sends "10320302".
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		if (uType != 1 && uType != 2) {
			return false;
		}
		String sendCMD = "10320" + uConNum + "0" + uType;

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}

		try {
			// Success means only that a framed reply arrived. Its status is not checked, unlike in
			// the delete and write commands.
			getRet();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * VCard_DeleteContainer: 删除容器 功能描述：成功后清除容器号对应的缓存
	 * 
	 * @param uConNum
	 *            容器号
	 * @return 成功返回true,失败返回false
	 *********************************************************************/
	public boolean VCard_DeleteContainer(int uConNum) {
		RefUtil.d("====VCard_DeleteContainer == ");
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		String sendCMD = "10330" + uConNum;

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}
		try {
			String ret = getRet();
			RefUtil.d(ret);

			// Only the exact reply 10330d0101 counts as success, after which CachePool's entry for
			// that container is removed.
			if (ret.toLowerCase().startsWith("10330d")) {
				if (ret.toLowerCase().equals("10330d0101")) {
					CachePool.newInstance().delContainer(uConNum);
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * VCard_WriteContainerInfo: 写容器基本信息文件 功能描述：写自定义数据
	 * 
	 * @param uConNum
	 *            容器号
	 * @param data
	 *            传入信息数据
	 * @return 成功返回true,失败返回false
	 *********************************************************************/
	public boolean VCard_WriteContainerInfo(int uConNum, byte[] data) {
		RefUtil.d("====VCard_WriteContainerInfo == ");
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		if (data == null) {
			return false;
		}
		if (data.length <= 0) {
			return false;
		}
		String sendCMD = "";
		sendCMD = "10340" + uConNum;
		// The whole payload is appended as hex to a single command, with no length field and no
		// packet splitting.
		sendCMD = sendCMD + FileManager.bytesToHex(data);

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}
		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("10340d")) {
				if (ret.toLowerCase().equals("10340d0101")) {
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * VCard_ReadContainerInfo: 读容器 功能描述：读自定义数据
	 * 
	 * @param uConNum
	 *            容器号
	 * @return 成功返回读取的二进制信息字节数据,失败返回null
	 *********************************************************************/
	public byte[] VCard_ReadContainerInfo(int uConNum) {
		RefUtil.d("====VCard_ReadContainerInfo == ");
		if (uConNum <= 0 || uConNum > 9) {
			return null;
		}
		String sendCMD = "10350" + uConNum;

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return null;
		}
		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("1035")) {
				// 10350d0100 signals no data. For any other reply starting 1035, everything after
				// the opcode is returned as the data.
				if (ret.toLowerCase().equals("10350d0100")) {
					return null;
				} else {
					return FileManager.hexToBytes(ret.substring(4));
				}
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * VCard_ClearCon: 清除容器 功能描述：一键清除容器号对应的所有数据
	 * 
	 * @param uConNum
	 *            ： 容器号
	 * @return 成功返回true,失败返回false
	 *********************************************************************/

	public boolean VCard_ClearCon(int uConNum) {
		RefUtil.d("====VCard_ClearCon == ");
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		String sendCMD = "10360" + uConNum;
		RefUtil.d(sendCMD);
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}
		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("10360d")) {
				// A 10360d reply is success only with status 0101; a reply that does not start
				// with 10360d also falls through to false.
				if (ret.toLowerCase().startsWith("10360d0101")) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * VCard_ImportCert: 导入证书 功能描述：
	 * 
	 * @param uConNum
	 *            容器号
	 * @param x509
	 *            证书二进制信息字节数据
	 * @return 成功返回true,失败返回false
	 *********************************************************************/

	public boolean VCard_ImportCert(int uConNum, byte[] x509) {
		RefUtil.d("====VCard_ImportCert == ");
		List<String> mX509List = new ArrayList<String>();
		if (x509 == null) {
			return false;
		}
		if (x509.length <= 0) {
			return false;
		}
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		// The certificate hex is cut into 256-character chunks of 128 bytes each, with the last
		// chunk taking the remainder. A 300-byte input gives 600 characters: 600 / 256 = 2 with 88
		// left over, so there are 3 chunks.
		String strX509 = FileManager.bytesToHex(x509);
		int chunkCount = strX509.length() / 256;
		if (strX509.length() % 256 != 0) {
			chunkCount = chunkCount + 1;
		}
		for (int i = 0; i < chunkCount; i++) {
			if (i == chunkCount - 1) {
				mX509List.add(strX509.substring(i * 256));
			} else {
				mX509List.add(strX509.substring(i * 256, (i + 1) * 256));
			}
		}

		for (int i = 0; i < chunkCount; i++) {
			// Each chunk is sent as opcode 1037, container byte 0N, a one-byte packet number taken
			// from characters 6-8 of IntToByteHex(i), then the chunk hex.
			String sendCMD = "10370" + uConNum
					+ FileManager.IntToByteHex(i).substring(6, 8) + mX509List.get(i);

			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return false;
			}
			try {
				String ret = getRet();
				RefUtil.d(ret);
				// Every chunk needs a 10370d0101 reply, and a 10370d reply with another status
				// stops the upload with false. A reply that does not start with 10370d neither
				// aborts nor finishes, so if it comes back for the last chunk the loop ends and
				// false is returned.
				if (ret.toLowerCase().startsWith("10370d")) {
					if (ret.toLowerCase().startsWith("10370d0101")) {
						if (i == chunkCount - 1) {
							return true;
						}
					} else {
						return false;
					}
				}
			} catch (Exception e) {
				return false;
			}
		}
		return false;
	}

	/**
	 * VCard_ExportCert: 导出证书 功能描述:
	 * 
	 * @param uConNum
	 *            容器号
	 * @return 成功返回证书二进制信息字节数据,失败返回null
	 *********************************************************************/
	public byte[] VCard_ExportCert(int uConNum) {
		RefUtil.d("====VCard_ExportCert == ");
		// A local copy of earlier exported data may live in pgpTmpData under the app files
		// directory. When it can be read, its SHA-1 is offered to the card in the first request.
		String filePath = mContext.getFilesDir().getAbsolutePath() + "/" + "pgpTmpData";
		File file = new File(filePath);
		byte[] bufferTmp = readX509FromFile(file);
		// Hash field sent when the file is missing or unreadable.
		String fileIsExistHex = "0100";
		if (file.exists() && bufferTmp != null) {
			try {
				MessageDigest messageDigest = null;
				messageDigest = MessageDigest.getInstance("SHA1");
				messageDigest.update(bufferTmp);
				byte[] hashBytes = messageDigest.digest();
				if (hashBytes != null) {
					// The hash field is length-prefixed: SHA-1 yields 20 bytes, so the field is
					// the byte count for 20 followed by 40 hex characters.
					fileIsExistHex = FileManager.IntToByteOneHex(hashBytes.length) + FileManager.bytesToHex(hashBytes);
				}

			} catch (Exception e) {
				return null;
			}
		}

		int packetIndex = 0;
		List<String> mX509List = new ArrayList<String>();
		// Paged download. Each request carries opcode 100c, the container byte, the packet index
		// and, on the first request only, the hash field. Replies starting 100c, other than
		// 100c0d0100, add their payload to the list; 100c0f03efefef ends the transfer; 100c0d0105
		// returns the local file bytes instead.
		while (true) {
			String sendCMD = "100c0" + uConNum + FileManager.IntToByteOneHex(packetIndex)
					+ fileIsExistHex;
			// The send result is not checked here; a failed exchange surfaces as an exception from
			// getRet, which returns null.
			simHelper.writeCMDSmall(sendCMD);
			String ret = "";
			try {
				ret = getRet();
				RefUtil.d(ret);
			} catch (Exception e) {
				return null;
			}
			// bufferTmp is null here if the file could not be read, and in that case null is
			// returned.
			if (ret.equals("100c0d0105")) {
				return bufferTmp;
			} else if (ret.equals("100c0f03efefef")) {
				try {
					String tmp = "";
					for (int i = 0; i < mX509List.size(); i++) {
						tmp = tmp + mX509List.get(i);
					}
					RefUtil.d("容器" + uConNum + "证书" + tmp);
					// Pages are concatenated in the order received, without checking their
					// indices.
					return FileManager.hexToBytes(tmp);
				} catch (Exception e) {
					return null;
				}
			} else {
				if (ret.startsWith("100c") && !ret.equals("100c0d0100")) {
					String value = ret.substring(4);
					mX509List.add(value);
				} else {
					return null;
				}
			}
			packetIndex++;
			// Cleared so that later pages carry no hash field.
			fileIsExistHex = "";
		}
	}

	/**
	 * Writes the buffer starting at offset 0 of the file; IOExceptions are ignored.
	 */
	private void writeX509ToFile(File x509PathFile, byte[] buffer) {
		RefUtil.d("====writeX509ToFile == ");
		RandomAccessFile rf;
		try {
			rf = new RandomAccessFile(x509PathFile, "rw");
			rf.write(buffer);
		} catch (IOException e) {
		}
	}

	private byte[] readX509FromFile(File x509PathFile) {
		RefUtil.d("====readX509FromFile == ");
		RandomAccessFile rf = null;
		try {
			rf = new RandomAccessFile(x509PathFile, "r");
			// The buffer is sized to the whole file and filled by a single read call. A missing
			// file raises FileNotFoundException, which is an IOException, so null is returned.
			byte[] buffer = new byte[(int) rf.length()];
			rf.read(buffer);
			return buffer;
		} catch (IOException e) {
			return null;
		} finally {
			// Closed in finally on every path once the file has been opened.
			if (rf != null) {
				try {
					rf.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * VCard_GenerateKeyPair: 产生密钥对 功能描述:
	 * 
	 * @param uConNum
	 *            容器号
	 * @return 成功返回true,失败返回false
	 *********************************************************************/

	public boolean VCard_GenerateKeyPair(int uConNum) {
		RefUtil.d("====VCard_GenerateKeyPair== ");
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		String sendCMD = "10380" + uConNum;

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}
		try {
			String ret = getRet();
			RefUtil.d(ret);
			// Only the exact reply 10380d0101 is success. The container's cached public key is
			// then discarded, because the card now holds a new key pair.
			if (ret.toLowerCase().startsWith("10380d")) {
				if (ret.toLowerCase().equals("10380d0101")) {
					// 清除指定公钥
					CachePool.newInstance().delPublicKey(uConNum);
					return true;
				}
			}
		} catch (Exception e) {
			return false;
		}
		return false;
	}

	/**
	 * VCard_GetPubKeyInfo: Get Public Key 功能描述:
	 * 
	 * @param uConNum
	 *            容器号
	 * @return 成功返回公钥二进制数据字节数组,失败返回null
	 *********************************************************************/
	public byte[] VCard_GetPubKeyInfo(int uConNum) {
		RefUtil.d("====VCard_GetPubKeyInfo== ");
		// The container type picks the key format: 01 selects the RSA reader and 02 the SM2
		// reader. An unknown, empty or null type returns null.
		String type = readuConNumnType(uConNum);
		if ("01".equals(type)) {
			return VCard_GetPubKeyInfo_RSA(uConNum);
		} else if ("02".equals(type)) {
			return VCard_GetPubKeyInfo_SM2(uConNum);
		}
		return null;
	}

	private byte[] VCard_GetPubKeyInfo_SM2(int uConNum) {
		RefUtil.d("====VCard_GetPubKeyInfo_SM2== ");
		// The cache lookup comes before the range check, so a cached key is returned without
		// contacting the card.
		String pubCache = CachePool.newInstance().getPublicKey(uConNum);
		if (!TextUtils.isEmpty(pubCache)) {
			return FileManager.hexToBytes(pubCache);
		}
		if (uConNum <= 0 || uConNum > 9) {
			return null;
		}
		String sendCMD = "10390" + uConNum;
		List<String> pubList = new ArrayList<String>();
		String ret = "";
		int totalNum = 1;
		// SM2 keys come back in a single packet, requested with index 00 as 10390N00.
		for (int i = 0; i < totalNum; i++) {
			sendCMD = "10390" + uConNum + FileManager.IntToByteOneHex(i);

			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return null;
			}
			try {
				ret = getRet();
				// Replies that do not start with 1039 are skipped without error, so fewer parts
				// than requested may be joined.
				if (ret.toLowerCase().startsWith("1039")) {
					if (ret.toLowerCase().equals("10390d0100")) {
						return null;
					}
					String value = ret.substring(4);
					pubList.add(value);
				}
			} catch (Exception e) {
				return null;
			}
		}

		String pubKey = "";
		for (int i = 0; i < pubList.size(); i++) {
			pubKey = pubKey + pubList.get(i);
		}
		// An empty result is not cached, so the next call asks the card again.
		if (!TextUtils.isEmpty(pubKey)) {
			CachePool.newInstance().putPublicKey(uConNum, pubKey);
		}
		return FileManager.hexToBytes(pubKey);
	}

	private byte[] VCard_GetPubKeyInfo_RSA(int uConNum) {
		RefUtil.d("====VCard_GetPubKeyInfo_RSA== ");
		String pubCache = CachePool.newInstance().getPublicKey(uConNum);
		if (!TextUtils.isEmpty(pubCache)) {
			return FileManager.hexToBytes(pubCache);
		}
		if (uConNum <= 0 || uConNum > 9) {
			return null;
		}
		String sendCMD = "10390" + uConNum;
		List<String> pubList = new ArrayList<String>();
		String ret = "";
		// RSA keys are fetched in two packets, indices 00 and 01, whose payloads are concatenated
		// in order.
		int totalNum = 2;
		for (int i = 0; i < totalNum; i++) {
			sendCMD = "10390" + uConNum + FileManager.IntToByteOneHex(i);

			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return null;
			}
			try {
				ret = getRet();
				if (ret.toLowerCase().startsWith("1039")) {
					if (ret.toLowerCase().equals("10390d0100")) {
						return null;
					}
					String value = ret.substring(4);
					pubList.add(value);
				}
			} catch (Exception e) {
				return null;
			}
		}

		String pubKey = "";
		for (int i = 0; i < pubList.size(); i++) {
			pubKey = pubKey + pubList.get(i);
		}
		if (!TextUtils.isEmpty(pubKey)) {
			CachePool.newInstance().putPublicKey(uConNum, pubKey);
		}
		return FileManager.hexToBytes(pubKey);
	}

	/**
	 * VCard_ImportPubKey: Import Public Key 功能描述: 公钥修改，清除缓存
	 * 
	 * @param uConNum
	 *            容器号
	 * @param data
	 *            传入公钥数据
	 * @return 成功返回true,失败返回false
	 *********************************************************************/

	public boolean VCard_ImportPubKey(int uConNum, byte[] data) {
		RefUtil.d("====VCard_ImportPubKey== ");
		// Dispatches on the container type reported by the card; when the type cannot be read,
		// nothing is imported.
		String type = readuConNumnType(uConNum);

		if ("01".equals(type)) {
			return VCard_ImportPubKeyRSA(uConNum, data);
		} else if ("02".equals(type)) {
			return VCard_ImportPubKeySM2(uConNum, data);
		}
		return false;
	}

	public boolean VCard_ImportPubKeySM2(int uConNum, byte[] data) {
		RefUtil.d("====VCard_ImportPubKeySM2== ");
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		// The SM2 key is sent whole, in one packet with index 00.
		if (data.length <= 0) {
			return false;
		}
		int totalNum = 1;
		String sendCMD = "103a0" + uConNum;
		boolean isSuccess = false;
		for (int i = 0; i < totalNum; i++) {
			String value = FileManager.bytesToHex(data);
			sendCMD = "103a0" + uConNum + FileManager.IntToByteOneHex(i) + value;

			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return false;
			}
			try {
				// Exceptions are swallowed and leave isSuccess false; a reply that does not start
				// with 103a also leaves it unchanged.
				String ret = getRet();
				RefUtil.d(ret);
				if (ret.toLowerCase().startsWith("103a")) {
					if (ret.toLowerCase().equals("103a0d0101")) {
						isSuccess = true;
						// The cached public key is discarded so that the next VCard_GetPubKeyInfo
						// reads the new key from the card.
						CachePool.newInstance().delPublicKey(uConNum);
					} else {
						return false;
					}
				}
			} catch (Exception e) {
			}
		}

		return isSuccess;
	}

	public boolean VCard_ImportPubKeyRSA(int uConNum, byte[] data) {
		RefUtil.d("====VCard_ImportPubKeyRSA== ");
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		if (data.length <= 0) {
			return false;
		}
		// The key is split into 64-byte packets of 128 hex characters, so a 128-byte key sends
		// packets 00 and 01. Bytes past the last full 64-byte block are not sent, and a key
		// shorter than 64 bytes sends nothing and returns false.
		int totalNum = data.length / (64);
		String sendCMD = "103a0" + uConNum;
		boolean isSuccess = false;
		for (int i = 0; i < totalNum; i++) {
			String value = FileManager.bytesToHex(data);
			value = value.substring(128 * i, 128 * (i + 1));
			sendCMD = "103a0" + uConNum + FileManager.IntToByteOneHex(i) + value;

			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return false;
			}
			try {
				String ret = getRet();
				RefUtil.d(ret);
				if (ret.toLowerCase().startsWith("103a")) {
					// Each packet must be acknowledged with 103a0d0101; the first other 103a
					// status ends the import with false.
					if (ret.toLowerCase().equals("103a0d0101")) {
						isSuccess = true;
						CachePool.newInstance().delPublicKey(uConNum);
					} else {
						return false;
					}
				}
			} catch (Exception e) {
				return false;
			}
		}

		return isSuccess;
	}

	/**
	 * VCard_ImportPriKey: Import Private Key 功能描述:
	 * 
	 * @param uConNum
	 *            容器号
	 * @param data
	 *            传入私钥数据
	 * @return 成功返回true,失败返回false
	 *********************************************************************/
	public boolean VCard_ImportPriKey(int uConNum, byte[] data) {
		RefUtil.d("====VCard_ImportPriKey== ");
		if (uConNum <= 0 || uConNum > 9) {
			return false;
		}
		if (data.length <= 0) {
			return false;
		}
		String sendCMD = "103b0" + uConNum;
		int totalNum = 1;
		// Unlike the public-key import, all packets go in one command: 103b0N followed by an index
		// byte and 128 hex characters for each 64-byte block. 96 bytes give one block, so only the
		// first 64 bytes are sent. Input under 64 bytes is sent whole with index 00.
		if (data.length >= 64) {
			totalNum = data.length / (64);
			for (int i = 0; i < totalNum; i++) {
				String value = FileManager.bytesToHex(data);
				value = value.substring(128 * i, 128 * (i + 1));
				sendCMD = sendCMD + FileManager.IntToByteOneHex(i) + value;
				RefUtil.d("VCard_ImportPriKey packet " + i);
			}
		} else {
			String value = FileManager.bytesToHex(data);
			sendCMD = sendCMD + FileManager.IntToByteOneHex(0) + value;
		}
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}
		try {
			String ret = getRet();
			RefUtil.d(ret);
			// Only the exact reply 103b0d0101 is success; other 103b replies give false, and
			// unrelated replies fall through to false.
			if (ret.toLowerCase().startsWith("103b")) {
				if (ret.toLowerCase().equals("103b0d0101")) {
					return true;
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}

	/**
	 * VCard_PubKeyOperation: 公钥运算 nType==2 签名 nType==1 加密
	 * 
	 * @param uConNum
	 *            容器号 [1~9]
	 * @param nType
	 *            运算类型
	 * @param inData
	 *            传入数据
	 * @param src
	 *            签名时待摘要的数据
	 * @return 成功返回公钥运算结果字节数组,失败返回null
	 *********************************************************************/

	public byte[] VCard_PubKeyOperation(int uConNum, int nType, byte[] inData, byte[] src) {
		 // Thin public wrapper over the detailed implementation.
		 return VCard_PubKeyOperationDetail(uConNum, nType, inData, src);
	}

	/**
	 * VCard_PubKeyOperation: 公钥运算 nType==2 签名 nType==1 加密
	 * 
	 * @param uConNum
	 *            容器号 [1~9]
	 * @param nType
	 *            运算类型
	 * @param inData
	 *            传入数据
	 * @param src
	 *            签名时待摘要的数据
	 * @return 成功返回公钥运算结果字节数组,失败返回null
	 *********************************************************************/

	private byte[] VCard_PubKeyOperationDetail(int uConNum, int nType, byte[] inData, byte[] src) {
		// For verification (nType 2) the data in src is digested first. For encryption the digest
		// is set to null and inData is sent instead.
		byte[] HashdigestByte = src;
		String type = readuConNumnType(uConNum);
		if (nType == 2) {
			if ("01".equals(type)) {
				// RSA containers use SHA-256 over the ASCII hex text that bytesToHex produces, not
				// over src's raw bytes, giving a 32-byte digest.
				String sha256Hex = SHA256(FileManager.bytesToHex(HashdigestByte));
				HashdigestByte = FileManager.hexToBytes(sha256Hex);
			} else {
				String hex = FileManager.bytesToHex(HashdigestByte);

				// 默认用户标识 "1234567812345678"
				String pubHex = "31323334353637383132333435363738";
				// SM2 containers hash Z || src with SM3. Z is derived from the default user ID and
				// the card public key, split into X (the first 64 hex characters, 32 bytes) and Y
				// (the rest).
				byte[] cardPub = VCard_GetPubKeyInfo(uConNum);
				String cardPubHex = FileManager.bytesToHex(cardPub);
				String xHex = "";
				String yHex = "";
				if (cardPubHex != null && !"".equals(cardPubHex)) {
					xHex = cardPubHex.substring(0, 64);
					yHex = cardPubHex.substring(64, cardPubHex.length());
				}

				byte[] cardUserZ = SM2.Instance()
						.sm2GetZSM(FileManager.hexToBytes(pubHex), xHex, yHex);
				String cardUserZHex = FileManager.bytesToHex(cardUserZ);
				HashdigestByte = getSM3Sign(FileManager.hexToBytes(cardUserZHex + hex));
			}
		} else {
			HashdigestByte = null;
		}

		// Validation runs after the digest, so an invalid container number or type still triggers
		// the container-type and public-key lookups above.
		if (uConNum <= 0 || uConNum > 9) {
			return null;
		}
		if (nType != 1 && nType != 2) {
			RefUtil.d("nType is 2 or 1");
			return null;
		}

		String sendCMD = "10250" + uConNum;
		if (nType == 1) {
			// Encryption input is limited to 1-128 bytes and is sent in one packet.
			if (inData.length > 128 || inData.length <= 0) {
				return null;
			}
			sendCMD = sendCMD + "01";
		} else {
			sendCMD = sendCMD + "02";
		}
		if (nType == 2) {
			if ("02".equals(type)) {
				// SM2 verification header is ff, then packet number 00, then the 32-byte SM3
				// digest.
				sendCMD = sendCMD + "ff" + FileManager.IntToByteOneHex(0);
				sendCMD = sendCMD + FileManager.bytesToHex(HashdigestByte);
			} else {
				sendCMD = sendCMD + "ff";
				// RSA verification sends ff and the index of the last 128-byte packet; a 32-byte
				// SHA-256 digest gives 32 % 128 != 0, so the index is 0.
				int totalNum = 0;
				if (HashdigestByte.length % 128 != 0) {
					totalNum = HashdigestByte.length / (128);
				} else {
					totalNum = (HashdigestByte.length / (128)) - 1;
				}
				sendCMD = sendCMD + FileManager.IntToByteOneHex(totalNum);
				sendCMD = sendCMD + FileManager.bytesToHex(HashdigestByte);
			}

		} else {
			// With input capped at 128 bytes this always yields 0: 100 bytes give 100 / 128 = 0,
			// and 128 bytes give 1 - 1 = 0. The header is therefore count 1, index 0.
			int totalNum = 0;
			if (inData.length % 128 != 0) {
				totalNum = inData.length / (128);
			} else {
				totalNum = (inData.length / (128)) - 1;
			}
			// 包总数 包号
			sendCMD = sendCMD + FileManager.IntToByteOneHex(totalNum + 1) + FileManager.IntToByteOneHex(totalNum);

			sendCMD = sendCMD + FileManager.bytesToHex(inData);
		}

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return null;
		}
		// Up to ten reads are attempted. A read exception, or a reply matching neither 1025 nor
		// 100b0d0100, moves on to the next attempt.
		for (int ii = 0; ii < 10; ii++) {
			try {
				String ret = getRet();
				if (ret != null) {
					if (ret.toLowerCase().startsWith("1025")) {
						if (ret.toLowerCase().equals("10250d0100")) {
							RefUtil.d("公钥运算,密钥为空");
							return null;
						} else {

							String value = ret.substring(4);
							if (nType == 1) {
								String result = "";
								if (value != null && !"".equals(value)) {
									// For encryption, the last reply byte is the number of result
									// parts; each part is fetched with readPublicKeyResult and
									// appended. A value ending 02 fetches parts 0 and 1.
									String numHex = value.substring(value.length() - 2, value.length());
									int num = Integer.parseInt(numHex, 16);
									for (int i = 0; i < num; i++) {
										String totalResult = readPublicKeyResult(i);
										if (totalResult == null) {
											return null;
										}
										result = result + totalResult;
									}
								}

								return FileManager.hexToBytes(result);
							}
							// For verification, once the digest command gets any 1025 reply other
							// than 10250d0100, the original inData is streamed with
							// downloadSrcData and that method's result is returned.
							return downloadSrcData(uConNum, nType, inData, type);
						}
					} else if ("100b0d0100".equals(ret.toLowerCase())) {
						RefUtil.d("验证登录失败");
						return null;
					}
				}
			} catch (Exception e) {
			}
		}
		return null;
	}

	/**
	 * Fetches result part number position with opcode 1045. Returns null when the send fails but
	 * an empty string when the read fails, and callers stop only on null.
	 */
	private String readPublicKeyResult(int position) {
		RefUtil.d("====readPublicKeyResult== ");
		String sendCMD = "1045" + FileManager.IntToByteOneHex(position);
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return null;
		}
		try {
			return getRet().substring(4);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Sends inData to the card, then returns the payload of the one reply read after all packets
	 * have been sent.
	 */
	private byte[] downloadSrcData(int uConNum, int nType, byte[] inData, String type) {
		RefUtil.d("====downloadSrcData== ");
		String sendCMD = "10250" + uConNum;
		if (nType == 1) {
			sendCMD = sendCMD + "01";
		} else {
			sendCMD = sendCMD + "02";
		}
		String src = FileManager.bytesToHex(inData);
		if ("02".equals(type)) {
			// SM2 data goes in one command with count 1 and index 0.
			sendCMD = sendCMD + FileManager.IntToByteOneHex(1) + FileManager.IntToByteOneHex(0) + src;
			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return null;
			}
		} else {
			// Other types are sent in 100-byte packets of 200 hex characters, with a count of len
			// / 100 + 1. 250 bytes give 3 packets covering characters 0-200, 200-400 and 400-500.
			// When the length is an exact multiple of 100, the final packet carries no data.
			int packetCount = (inData.length / 100) + 1;
			for (int i = 0; i < packetCount; i++) {
				int off = 0;
				if (src.length() < 200 * (i + 1)) {
					off = src.length();
				} else {
					off = 200 * (i + 1);
				}
				String detailData = src.substring(200 * i, off);

				sendCMD = "10250" + uConNum;
				if (nType == 1) {
					sendCMD = sendCMD + "01";
				} else {
					sendCMD = sendCMD + "02";
				}
				sendCMD = sendCMD + FileManager.IntToByteOneHex(packetCount);
				sendCMD = sendCMD + FileManager.IntToByteOneHex(i);

				sendCMD = sendCMD + detailData;

				// No reply is read between packets; only one reply is read, after the last packet.
				boolean res = simHelper.writeCMDSmall(sendCMD);
				if (!res) {
					return null;
				}
			}

		}

		try {
			String out = getRet();
			out = out.substring(4);
			return FileManager.hexToBytes(out);
		} catch (Exception e) {
			return null;
		}

	}

	public String readuConNumnType(int uConNum) {
		RefUtil.d("====readuConNumnType== ");
		// Cached types are reused. Only 01 and 02 are stored, so any other value is queried again
		// on each call.
		String type = CachePool.newInstance().getContainerType(uConNum);
		if (!TextUtils.isEmpty(type)) {
			return type;
		}
		// Opcode 1046 with the container byte. VCard_hasContainer sends the same query and reads
		// the reply's last byte as a presence flag.
		String sendCMD = "1046" + FileManager.IntToByteOneHex(uConNum);

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			// A failed send gives null, while a failed or short read gives an empty string;
			// callers compare against 01 and 02, so both count as an unknown type.
			return null;
		}
		try {
			String ret = getRet();
			if (ret != null && ret.length() > 4) {
				String result = ret.substring(4);
				// At least two bytes must follow the opcode. The first is the container type,
				// which is returned even when it is neither 01 nor 02.
				if (result != null && result.length() > 2) {
					String containerTypeHex = result.substring(0, 2);
					if ("01".equals(containerTypeHex)
							|| "02".equals(containerTypeHex)) {
						CachePool.newInstance().putContainerType(uConNum, containerTypeHex);
					}
					return containerTypeHex;
				}
			}

		} catch (Exception e) {
		}
		return "";
	}

	private String SHA256(final String strText) {
		MessageDigest messageDigest;
		String encodestr = "";
		try {
			messageDigest = MessageDigest.getInstance("SHA-256");
			messageDigest.update(strText.getBytes());
			byte[] byteBuffer = messageDigest.digest();
			StringBuffer strHexString = new StringBuffer();
			for (int i = 0; i < byteBuffer.length; i++) {
				// Output is lowercase and zero-padded: a byte 0x0a gives "a", padded to "0a", so a
				// successful digest yields 64 characters.
				String hex = Integer.toHexString(0xff & byteBuffer[i]);
				if (hex.length() < 2) {
					strHexString.append(0);
				}
				strHexString.append(hex);
			}
			encodestr = strHexString.toString();
		} catch (NoSuchAlgorithmException e) {
		}
		return encodestr;
	}

	private byte[] getSM3Sign(byte[] inData) {
		byte[] newHash = new byte[32]; // SM3 摘要长度为32字节
		SM3Digest sm3 = new SM3Digest();
		// The whole input is absorbed in one update call.
		sm3.update(inData, 0, inData.length);

		sm3.doFinal(newHash, 0);
		return newHash;
	}

	/**
	 * VCard_PriKeyOperation: 登录后进行私钥运算 nType==2 签名 nType==1 加密
	 * 
	 * @param pinHex
	 *            登录的密码
	 * @param uConNum
	 *            容器号[1~9]
	 * @param nType
	 *            运算类型
	 * @param inData
	 *            传入数据
	 * @return 登录结果, 登录成功时附带私钥运算结果; inData为null时返回null
	 *********************************************************************/
	public Result VCard_PriKeyOperation(String pinHex, int uConNum, int nType, byte[] inData) {
		// A null inData returns null before any login. Otherwise the operation runs only after a
		// login whose state is 0, and logout follows only in that case, so a failed login returns
		// the login Result unchanged.
		if (inData != null) {
			Result result = VCard_Login(pinHex);
			if ("0".equals(result.getState())) {
				byte[] reData = VCard_PriKeyOperationDetail(uConNum, nType, inData);
				result.setRes(reData);
				VCard_Logout();
			}
			return result;
		}
		return null;
	}

	/**
	 * Uses the same login, operation and logout bracket as VCard_PriKeyOperation, but attaches the
	 * per-item signatures through setSignData. A null or empty list returns null without logging
	 * in.
	 */
	public Result VCard_LoginSignMany(String pinHex, List<SignInputBean> list) {
		if (list != null && list.size() > 0) {
			Result result = VCard_Login(pinHex);
			if ("0".equals(result.getState())) {
				List<String> reData = signMany(list);
				result.setSignData(reData);
				VCard_Logout();
			}
			return result;
		}
		return null;
	}

	/**
	 * 批量签名, 每两条数据发送一次
	 * 
	 * @param list
	 *            待签名数据
	 * @return 签名结果列表
	 */
	private List<String> signMany(List<SignInputBean> list) {
		String tempHex = "";
		String fullHex = "";
		List<String> dataList = new ArrayList<String>();
		if (list != null) {
			// i counts every element, including null ones, so pairing follows list positions. The
			// pending data is flushed when i is even, or when i reaches the list size.
			int i = 1;
			for (SignInputBean signInputBean : list) {
				if (signInputBean != null) {
					// Each item contributes its container byte followed by the 64-hex-character
					// SM3 digest from calcZpading.
					tempHex = tempHex + FileManager.IntToByteOneHex(signInputBean.getuConNum())
							+ calcZpading(signInputBean.getuConNum(), signInputBean.getInData());

					if (i % 2 == 0) {
						String signHex = sendSignMany(tempHex);
						if (signHex == null) {
							return null;
						}
						fullHex = fullHex + signHex;
						tempHex = "";
					} else if (i == list.size()) {
						String signHex = sendSignMany(tempHex);
						if (signHex == null) {
							return null;
						}
						fullHex = fullHex + signHex;
					}
				}
				i++;
			}
		}
		// The reply payloads are joined and cut into 128-character (64-byte) signatures. Three
		// items give two requests and, when complete, 384 characters and three entries. A total
		// that is not a multiple of 128 yields an empty list.
		if (fullHex.length() % 128 == 0) {
			int num = fullHex.length() / 128;
			for (int j = 0; j < num; j++) {
				dataList.add(fullHex.substring(j * 128, (j + 1) * 128));
			}
		}

		return dataList;
	}

	/**
	 * Returns the hex SM3 digest of Z || inData, where Z uses the default user ID and the
	 * container's SM2 public key. The key lookup goes through CachePool, so repeated items reuse
	 * it after the first successful fetch.
	 */
	public String calcZpading(int uConNum, byte[] inData) {
		String src = FileManager.bytesToHex(inData);

		// 默认用户标识 "1234567812345678"
		String pubHex = "31323334353637383132333435363738";
		byte[] cardPub = VCard_GetPubKeyInfo(uConNum);
		String cardPubHex = FileManager.bytesToHex(cardPub);
		String xHex = "";
		String yHex = "";
		if (cardPubHex != null && !"".equals(cardPubHex)) {
			xHex = cardPubHex.substring(0, 64);
			yHex = cardPubHex.substring(64, cardPubHex.length());
		}
		byte[] cardUserZ = SM2.Instance().sm2GetZSM(FileManager.hexToBytes(pubHex),
				xHex, yHex);
		String cardUserZHex = FileManager.bytesToHex(cardUserZ);
		byte[] fullByte = getSM3Sign(FileManager.hexToBytes(cardUserZHex + src));
		return FileManager.bytesToHex(fullByte);
	}

	public String sendSignMany(String tempHex) {
		// Opcode 1086 is followed by one or two container/digest pairs. Returns the reply after
		// the opcode, or null on a send failure, a read failure or an empty reply.
		String sendCMD = "1086" + tempHex;
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return null;
		}
		try {
			String ret = getRet();
			if (ret != null && !"".equals(ret)) {
				return ret.substring(4);
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * VCard_PriKeyOperation: 私钥运算 nType==2 签名 nType==1 加密
	 * 
	 * @param uConNum
	 *            容器号[1~9]
	 * @param nType
	 *            运算类型
	 * @param inData
	 *            传入数据
	 * @return 成功返回私钥运算结果字节数组,失败返回null
	 *********************************************************************/
	public byte[] VCard_PriKeyOperationDetail(int uConNum, int nType, byte[] inData) {
		RefUtil.d("====VCard_PriKeyOperation== ");
		if (inData != null) {
			RefUtil.d("====VCard_PriKeyOperation inData length== " + inData.length);
		}
		// The type is read first because both the digest and the packet layout depend on it.
		String type = readuConNumnType(uConNum);
		if (nType == 2) {
			if ("01".equals(type)) {
				// Signing digests the data the same way VCard_PubKeyOperationDetail does for
				// verification: SHA-256 of the hex text for type 01, and SM3 of Z || data
				// otherwise.
				String sha256Hex = SHA256(FileManager.bytesToHex(inData));
				inData = FileManager.hexToBytes(sha256Hex);
			} else {
				String hex = FileManager.bytesToHex(inData);

				// 默认用户标识 "1234567812345678"
				String pubHex = "31323334353637383132333435363738";
				byte[] cardPub = VCard_GetPubKeyInfo(uConNum);
				String cardPubHex = FileManager.bytesToHex(cardPub);
				String xHex = "";
				String yHex = "";
				if (cardPubHex != null && !"".equals(cardPubHex)) {
					xHex = cardPubHex.substring(0, 64);
					yHex = cardPubHex.substring(64, cardPubHex.length());
				}
				byte[] cardUserZ = SM2.Instance().sm2GetZSM(FileManager.hexToBytes(pubHex),
						xHex, yHex);
				String cardUserZHex = FileManager.bytesToHex(cardUserZ);
				byte[] fullByte = getSM3Sign(FileManager.hexToBytes(cardUserZHex + hex));
				inData = fullByte;
			}
		}

		if (uConNum <= 0 || uConNum > 9) {
			return null;
		}
		if (nType != 1 && nType != 2) {
			RefUtil.d("nType is 2 or 1");
			return null;
		}

		String sendCMD = "10260" + uConNum;
		if (nType == 1) {
			// For nType 1 on an SM2 container, data is sent in 100-byte packets (count len / 100 +
			// 1, with an index per packet). The single reply read after the last packet is
			// returned from character 4 on.
			if ("02".equals(type)) {
				sendCMD = sendCMD + "01";
				String src = FileManager.bytesToHex(inData);
				int packetCount = (inData.length / 100) + 1;
				for (int i = 0; i < packetCount; i++) {
					int off = 0;
					if (src.length() < 200 * (i + 1)) {
						off = src.length();
					} else {
						off = 200 * (i + 1);
					}
					String detailData = src.substring(200 * i, off);

					sendCMD = "10260" + uConNum;
					sendCMD = sendCMD + "01";
					sendCMD = sendCMD + FileManager.IntToByteOneHex(packetCount);
					sendCMD = sendCMD + FileManager.IntToByteOneHex(i);

					sendCMD = sendCMD + detailData;
					boolean res = simHelper.writeCMDSmall(sendCMD);
					if (!res) {
						return null;
					}
				}

				try {
					String ret = getRet();
					if (ret != null && !"".equals(ret)) {
						return FileManager.hexToBytes(ret.substring(4));
					}

				} catch (Exception e) {
				}
			} else {
				// For nType 1 on any other type, the same packets are sent, but the reply's last
				// byte gives the number of result parts, which are fetched with
				// readPublicKeyResult and joined.
				sendCMD = sendCMD + "01";

				String src = FileManager.bytesToHex(inData);
				int packetCount = (inData.length / 100) + 1;
				for (int i = 0; i < packetCount; i++) {
					int off = 0;
					if (src.length() < 200 * (i + 1)) {
						off = src.length();
					} else {
						off = 200 * (i + 1);
					}
					String detailData = src.substring(200 * i, off);

					sendCMD = "10260" + uConNum;
					sendCMD = sendCMD + "01";
					sendCMD = sendCMD + FileManager.IntToByteOneHex(packetCount);
					sendCMD = sendCMD + FileManager.IntToByteOneHex(i);

					sendCMD = sendCMD + detailData;

					boolean res = simHelper.writeCMDSmall(sendCMD);
					if (!res) {
						return null;
					}
				}
				try {
					String result = "";
					String ret = getRet();
					if (ret != null && !"".equals(ret)) {
						int num = Integer.parseInt(ret.substring(ret.length() - 2, ret.length()), 16);
						for (int i = 0; i < num; i++) {
							String totalResult = readPublicKeyResult(i);
							if (totalResult == null) {
								return null;
							}
							result = result + totalResult;
						}
					}

					return FileManager.hexToBytes(result);

				} catch (Exception e) {
				}
			}
		} else {
			int totalNum = 0;
			String value = FileManager.bytesToHex(inData);
			if ("02".equals(type)) {
				// Signing sends the digest in one packet with count totalNum + 1 and index
				// totalNum. A 32-byte digest gives 32 % 32 == 0, so totalNum is 0 for SM2; for
				// RSA, 32 % 128 != 0 also gives 0.
				if (inData.length % 32 != 0) {
					totalNum = inData.length / (32);
				} else {
					totalNum = (inData.length / (32)) - 1;
				}
			} else if ("01".equals(type)) {
				if (inData.length % 128 != 0) {
					totalNum = inData.length / (128);
				} else {
					totalNum = (inData.length / (128)) - 1;
				}
				// RSA signing input must be 1-128 bytes, and the 32-byte SHA-256 digest satisfies
				// this.
				if (inData.length > 128 || inData.length <= 0) {
					return null;
				}
			}
			sendCMD = sendCMD + "02";
			sendCMD = sendCMD + FileManager.IntToByteOneHex(totalNum + 1);
			sendCMD = sendCMD + FileManager.IntToByteOneHex(totalNum);// 包总数 包号
			sendCMD = sendCMD + value;

			boolean res = simHelper.writeCMDSmall(sendCMD);
			if (!res) {
				return null;
			}

			try {
				String ret = getRet();
				if (ret != null) {
					// 10260d0100 is failure. SM2 returns the payload after the opcode, while RSA
					// treats the payload's last byte as the number of result parts to fetch
					// through opcode 1045.
					if (ret.toLowerCase().startsWith("1026")) {
						if (ret.toLowerCase().equals("10260d0100")) {
							RefUtil.d("私钥运算失败");
							return null;
						} else if ("02".equals(type)) {
							String other = ret.substring(4);
							return FileManager.hexToBytes(other);
						} else {
							String result = "";
							String other = ret.substring(4);
							if (other != null && !"".equals(other)) {
								int num = Integer.parseInt(other.substring(other.length() - 2, other.length()), 16);
								for (int i = 0; i < num; i++) {
									String totalResult = readPublicKeyResult(i);
									if (totalResult == null) {
										return null;
									}
									result = result + totalResult;
								}
							}

							return FileManager.hexToBytes(result);
						}
					} else if ("100B0d0100".equals(ret.toLowerCase())) {
						RefUtil.d("验证登录失败");
					}
				}
			} catch (Exception e) {
			}
		}
		// Reached after swallowed exceptions, an unmatched reply, or an nType 1 exchange that did
		// not return earlier.
		return null;
	}

	/**
	 * VCard_SM4_3DESList: 枚举3DES/SM4密钥
	 * 
	 * @param nType
	 *            0 3DES 1 SM4
	 * @return 3DES或者SM4密钥名称列表
	 *********************************************************************/
	public List<String> VCard_SM4_3DESList(int nType) {
		RefUtil.d("====VCard_SM4_3DESList== ");
		// 0 selects 3DES and 1 selects SM4; any other value returns null without contacting the
		// card.
		if (nType == 0) {
			return VCard_3DESList();
		} else if (nType == 1) {
			return VCard_SM4List();
		}
		return null;
	}

	private List<String> VCard_SM4List() {
		RefUtil.d("====VCard_SM4List== ");
		List<String> result = new ArrayList<String>();
		// 103C01 lists SM4 keys; the 3DES list uses 103C00 and is parsed the same way.
		boolean res = simHelper.writeCMDSmall("103C01");
		if (!res) {
			return null;
		}
		try {
			String ret = getRet();
			RefUtil.d("枚举SM4密钥 " + ret);
			if (ret.toLowerCase().startsWith("103c")) {
				if (ret.toLowerCase().equals("103c0d0100")) {
					return null;
				}
				String tmp = ret.substring(4);
				// The payload after the opcode is split on the separator f5. Each non-empty piece
				// is a length byte followed by that many name bytes, decoded with the default
				// charset. For "f503414243", the piece "03414243" gives length 3 and the name
				// bytes 41 42 43.
				String[] results = tmp.split("f5");
				for (int i = 0; i < results.length; i++) {
					if ("".equals(results[i])) {
						continue;
					}
					String data = results[i];
					int byteLength = FileManager.hexToInt(data.substring(0, 2), 0);
					// Pieces claiming more than 8 bytes are skipped rather than failing the whole
					// list.
					if (byteLength > 8) {
						continue;
					}
					result.add(new String(FileManager.hexToBytes(data.substring(2, 2 + byteLength * 2))));
				}

				return result;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	private List<String> VCard_3DESList() {
		RefUtil.d("====VCard_3DESList== ");
		List<String> result = new ArrayList<String>();
		// Parsed the same way as VCard_SM4List, with list type 00.
		boolean res = simHelper.writeCMDSmall("103C00");
		if (!res) {
			return null;
		}
		try {
			String ret = getRet();
			RefUtil.d("枚举3DES密钥 " + ret);
			if (ret.toLowerCase().startsWith("103c")) {
				if (ret.toLowerCase().equals("103c0d0100")) {
					return null;
				}
				String tmp = ret.substring(4);
				String[] results = tmp.split("f5");
				for (int i = 0; i < results.length; i++) {
					if ("".equals(results[i])) {
						continue;
					}
					String data = results[i];
					int byteLength = FileManager.hexToInt(data.substring(0, 2), 0);
					if (byteLength > 8) {
						continue;
					}
					result.add(new String(FileManager.hexToBytes(data.substring(2, 2 + byteLength * 2))));
				}

				return result;
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}

	/**
	 * VCard_3DES_SM4CreateKey: 创建对称密钥
	 * 
	 * @param strKeyName
	 *            长度不超过6字节,意义是创建的密钥的key名字
	 * @param nType
	 *            0 3DES 1 SM4
	 * @return 成功true，失败false
	 *********************************************************************/
	public boolean VCard_3DES_SM4CreateKey(String strKeyName, int nType) {
		RefUtil.d("====VCard_3DES_SM4CreateKey== ");
		if (nType == 0) {
			return VCard_3DESCreateKey(strKeyName);
		} else if (nType == 1) {
			return VCard_SM4CreateKey(strKeyName);
		}
		return false;
	}

	private boolean VCard_3DESCreateKey(String strKeyName) {
		RefUtil.d("====VCard_3DESCreateKey== ");
		if (strKeyName == null) {
			return false;
		}
		// Names are limited to 6 bytes in the platform default encoding, tighter than the 8 bytes
		// allowed by export, delete and SM4 import.
		if (strKeyName.getBytes().length > 6) {
			RefUtil.d("keyname 大于六字节");
			return false;
		}
		// Command is opcode 103d, type byte 00 for 3DES, separator f5, a name length byte, then
		// the name hex; the name "k1" sends length 2 and "6b31".
		String sendCMD = "103d00" + "f5"
				+ FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8)
				+ FileManager.bytesToHex(strKeyName.getBytes());

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}

		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("103d0d")) {
				// Only the exact reply 103d0d0101 counts as creation.
				if (ret.toLowerCase().equals("103d0d0101")) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	private boolean VCard_SM4CreateKey(String strKeyName) {
		RefUtil.d("====VCard_SM4CreateKey== ");
		if (strKeyName == null) {
			return false;
		}
		if (strKeyName.getBytes().length > 6) {
			RefUtil.d("keyname 大于六字节");
			return false;
		}
		// Same layout, with type byte 01 for SM4.
		String sendCMD = "103d01" + "f5"
				+ FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8)
				+ FileManager.bytesToHex(strKeyName.getBytes());

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}

		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("103d0d")) {
				if (ret.toLowerCase().equals("103d0d0101")) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * VCard_3DES_SM4ExportKey: 导出3DES/SM4密钥
	 * 
	 * @param strKeyName
	 *            对称密钥名称
	 * @param nType
	 *            0 3DES 1 SM4
	 * @return 成功返回密钥字节数组,失败返回null
	 *********************************************************************/
	public byte[] VCard_3DES_SM4ExportKey(String strKeyName, int nType) {
		RefUtil.d("====VCard_3DES_SM4ExportKey== ");
		if (nType == 0) {
			return VCard_3DESExportKey(strKeyName);
		} else if (nType == 1) {
			return VCard_SM4ExportKey(strKeyName);
		}
		return null;
	}

	private byte[] VCard_3DESExportKey(String strKeyName) {
		RefUtil.d("====VCard_3DESExportKey== ");
		if (strKeyName == null) {
			return null;
		}
		if (strKeyName.getBytes().length > 8) {
			RefUtil.d("keyname 大于八字节");
			return null;
		}
		// Opcode 103e with the type byte, f5, the name length and the name. The reply payload
		// after the opcode is the raw key.
		String sendCMD = "103e00" + "f5"
				+ FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8)
				+ FileManager.bytesToHex(strKeyName.getBytes());

		RefUtil.d("VCard_SM4ExportKey" + sendCMD);
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return null;
		}

		try {
			String ret = getRet();
			if (ret.toLowerCase().startsWith("103e")) {
				// 103e0d0100 marks a failed export. Any other reply starting 103e is returned as
				// key bytes from character 4 on.
				if ("103e0d0100".equals(ret.toLowerCase())) {
					RefUtil.d("导出SM4 密钥失败");
					return null;
				}
				return FileManager.hexToBytes(ret.substring(4));
			}
		} catch (Exception e) {
		}
		return null;
	}

	private byte[] VCard_SM4ExportKey(String strKeyName) {
		RefUtil.d("====VCard_SM4ExportKey== ");
		if (strKeyName == null) {
			return null;
		}
		if (strKeyName.getBytes().length > 8) {
			RefUtil.d("keyname 大于八字节");
			return null;
		}
		// Same as the 3DES export, with type byte 01.
		String sendCMD = "103e01" + "f5"
				+ FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8)
				+ FileManager.bytesToHex(strKeyName.getBytes());

		RefUtil.d("VCard_SM4ExportKey" + sendCMD);
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return null;
		}

		try {
			String ret = getRet();
			if (ret.toLowerCase().startsWith("103e")) {
				if ("103e0d0100".equals(ret.toLowerCase())) {
					RefUtil.d("导出SM4 密钥失败");
					return null;
				}
				return FileManager.hexToBytes(ret.substring(4));
			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * VCard_3DES_SM4ImportKey: 导入对称密钥
	 * 
	 * @param strKeyName
	 *            导入密钥的别名
	 * @param keyData
	 *            对称密钥信息数据, 16字节
	 * @param nType
	 *            0 3DES 1 SM4
	 * @return 成功true，失败false
	 *********************************************************************/
	public boolean VCard_3DES_SM4ImportKey(String strKeyName, byte[] keyData, int nType) {
		RefUtil.d("====VCard_3DES_SM4ImportKey== ");
		if (nType == 0) {
			return VCard_3DESImportKey(strKeyName, keyData);
		} else if (nType == 1) {
			return VCard_SM4ImportKey(strKeyName, keyData);
		}
		return false;
	}

	private boolean VCard_3DESImportKey(String strKeyName, byte[] keyData) {
		RefUtil.d("====VCard_3DESImportKey== ");
		if (strKeyName == null) {
			return false;
		}
		// Imported keys must be exactly 16 bytes.
		if (keyData.length != 16) {
			return false;
		}
		String nameLength = FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8);
		// Unlike the create, export and delete commands, the key bytes come before the f5 name
		// field: 103f00, 32 hex characters of key, f5, the name length, then the name.
		String sendCMD = "103f00" + FileManager.bytesToHex(keyData)
				+ "f5" + nameLength + FileManager.bytesToHex(strKeyName.getBytes());

		RefUtil.d("VCard_SM4ImportKey " + strKeyName);
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}

		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("103f")) {
				// Success is any reply beginning 103f0d0101; trailing characters are allowed.
				if (ret.toLowerCase().startsWith("103f0d0101")) {
					return true;
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

	private boolean VCard_SM4ImportKey(String strKeyName, byte[] keyData) {
		RefUtil.d("====VCard_SM4ImportKey== ");
		if (strKeyName == null) {
			return false;
		}
		if (strKeyName.getBytes().length > 8) {
			RefUtil.d("keyname 大于八字节");
			return false;
		}
		if (keyData.length != 16) {
			return false;
		}
		String nameLength = FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8);
		// Same layout, with type byte 01 for SM4.
		String sendCMD = "103f01" + FileManager.bytesToHex(keyData)
				+ "f5" + nameLength + FileManager.bytesToHex(strKeyName.getBytes());

		RefUtil.d("VCard_SM4ImportKey " + strKeyName);
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}

		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("103f")) {
				if (ret.toLowerCase().startsWith("103f0d0101")) {
					return true;
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * VCard_DeleteKey: 删除对称密钥
	 * 
	 * @param nType
	 *            0 3DES 1 SM4
	 * @param strKeyName
	 *            对称密钥名称
	 * @return 成功true，失败false
	 * 
	 *********************************************************************/
	public boolean VCard_DeleteKey(String strKeyName, int nType) {
		RefUtil.d("====VCard_DeleteKey== ");
		if (nType == 0) {
			return VCard_3DES_DeleteKey(strKeyName);
		} else if (nType == 1) {
			return VCard_SM4_DeleteKey(strKeyName);
		}
		return false;
	}

	private boolean VCard_3DES_DeleteKey(String strKeyName) {
		RefUtil.d("====VCard_3DES_DeleteKey== ");
		if (strKeyName == null) {
			return false;
		}
		if (strKeyName.getBytes().length > 8) {
			RefUtil.d("keyname 大于八字节");
			return false;
		}
		// Delete uses opcode 1022 with the same type byte, f5 separator and length-prefixed name
		// as key creation.
		String sendCMD = "102200" + "f5"
				+ FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8)
				+ FileManager.bytesToHex(strKeyName.getBytes());

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}

		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("10220d")) {
				// Success is any reply beginning 10220d0101.
				if (ret.toLowerCase().startsWith("10220d0101")) {
					return true;
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

	private boolean VCard_SM4_DeleteKey(String strKeyName) {
		RefUtil.d("====VCard_SM4_DeleteKey== ");
		if (strKeyName == null) {
			return false;
		}
		if (strKeyName.getBytes().length > 8) {
			RefUtil.d("keyname 大于八字节");
			return false;
		}
		String sendCMD = "102201" + "f5"
				+ FileManager.IntToByteHex(strKeyName.getBytes().length).substring(6, 8)
				+ FileManager.bytesToHex(strKeyName.getBytes());

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}

		try {
			String ret = getRet();
			RefUtil.d(ret);
			if (ret.toLowerCase().startsWith("10220d")) {
				if (ret.toLowerCase().startsWith("10220d0101")) {
					return true;
				}
			}

		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * VCard_SM4Symmetric: SM4对称加解密 功能描述: 加解密类型存在两种: 1. ECB
	 * 2. CBC iv当作初始值, 取前16字节
	 * 
	 * @param keyBytes
	 *            SM4密钥
	 * @param inData
	 *            输入数据
	 * @param ivData
	 *            CBC模式的初始向量
	 * @param sSymmetrictype
	 *            1 ECB 其他 CBC
	 * @param Encrypt
	 *            0 加密 1 解密
	 * @return 成功返回运算结果,失败返回null
	 * 
	 *********************************************************************/
	public byte[] VCard_SM4Symmetric(byte[] keyBytes, byte[] inData, byte[] ivData, int sSymmetrictype, int Encrypt) {
		RefUtil.d("====VCard_SM4Symmetric== ");
		if (keyBytes == null) {
			return null;
		}
		if (Encrypt != 0 && Encrypt != 1) {
			return null;
		}
		// Runs SM4 on the host without the card. ctx.mode 1 goes with the encryption key schedule
		// and 0 with the decryption schedule, matching Encrypt values 0 and 1.
		SM4_Context ctx = new SM4_Context();
		SM4 sm4 = new SM4();
		ctx.isPadding = true;
		try {
			if (Encrypt == 0) {
				ctx.mode = 1;
				sm4.sm4_setkey_enc(ctx, keyBytes);
			} else {
				ctx.mode = 0;
				sm4.sm4_setkey_dec(ctx, keyBytes);
			}
			// sSymmetrictype 1 selects ECB and every other value selects CBC, whereas
			// VCard_3DESSymmetric uses 1 for CBC.
			if (sSymmetrictype == 1) {
				byte[] result = sm4.sm4_crypt_ecb(ctx, inData);
				if (result == null) {
					return null;
				}
				// An empty result is reported as null, the same as a failure.
				if (result.length > 0) {
					return result;
				} else {
					return null;
				}

			} else {
				// CBC with a null ivData falls through to null. The first 16 bytes of ivData are
				// copied into an array of the same length, so an IV shorter than 16 bytes throws,
				// is caught, and gives null.
				if (ivData != null) {
					byte[] iv = new byte[ivData.length];
					System.arraycopy(ivData, 0, iv, 0, 16);
					byte[] result = sm4.sm4_crypt_cbc(ctx, iv, inData);
					if (result == null) {
						return null;
					}
					if (result.length > 0) {
						return result;
					} else {
						return null;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * VCard_3DESSymmetric: 3DES 对称密钥加解密数据
	 * 
	 * @param key
	 *            密钥
	 * @param inData
	 *            待处理数据
	 * @param ivData
	 *            iv数据
	 * @param sSymmetrictype
	 *            1 CBC 0 ECB
	 * @param Encrypt
	 *            1 解密 其他 加密
	 * @return 成功返回处理后数据,失败返回null
	 *********************************************************************/
	private byte[] VCard_3DESSymmetric(byte[] key, byte[] inData, byte[] ivData, int sSymmetrictype, int Encrypt) {
		RefUtil.d("====VCard_3DESSymmetric Encrypt== " + Encrypt);
		RefUtil.d("====VCard_3DESSymmetric ivData length== " + (ivData == null ? 0 : ivData.length));
		RefUtil.d("====VCard_3DESSymmetric sSymmetrictype== " + sSymmetrictype);
		RefUtil.d("====VCard_3DESSymmetric inData length== " + (inData == null ? 0 : inData.length));
		// Encrypt 1 decrypts and any other value encrypts; the SM4 path, by contrast, rejects
		// values other than 0 and 1.
		int cipherMode = Cipher.ENCRYPT_MODE;
		if (Encrypt == 1) {
			cipherMode = Cipher.DECRYPT_MODE;
		}
		try {
			// CBC builds the key through DESedeKeySpec, which needs at least 24 key bytes, and
			// requires an 8-byte IV. With NoPadding the input length must be a multiple of 8
			// bytes. Any failure, including these, returns null.
			if (sSymmetrictype == 1) {
			     DESedeKeySpec dks = new DESedeKeySpec(key);
			     SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
			     SecretKey securekey = keyFactory.generateSecret(dks);
			     Cipher cipher = Cipher.getInstance("DESede/CBC/NoPadding");
			     cipher.init(cipherMode, securekey,new IvParameterSpec(ivData));
			     return cipher.doFinal(inData);

			} else if (sSymmetrictype == 0) {
			     // ECB wraps the raw key bytes in SecretKeySpec directly. sSymmetrictype values
			     // other than 0 and 1 return null.
			     SecretKeySpec deskey = new SecretKeySpec(key, "DESede");
			     Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
			     cipher.init(cipherMode, deskey);
			     return cipher.doFinal(inData);

			}
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * VCard_TDESOrSM4Symmetric: 对称密钥加解密数据
	 * 
	 * @param strKeyName
	 *            对称密钥别名
	 * @param inData
	 *            传入数据字节数组
	 * @param ivData
	 *            传入初始化向量iv
	 * @param sSymmetrictype
	 *            加解密模式
	 * @param Encrypt
	 *            加密或解密
	 * @param nType
	 *            0 3DES 1 SM4
	 * @return 成功返回处理后数据,失败返回null
	 *********************************************************************/

	public byte[] VCard_TDESOrSM4Symmetric(String strKeyName, byte[] inData, byte[] ivData, int sSymmetrictype,
			int Encrypt, int nType) {
		RefUtil.d("====VCard_TDESOrSM4Symmetric== ");
		if (nType == 0) {
			// The named key is exported from the card and the cipher runs on the host; a missing
			// or empty key returns null.
			byte[] keyData = VCard_3DES_SM4ExportKey(strKeyName, nType);
			if (keyData != null && keyData.length > 0) {

				String src = FileManager.bytesToHex(keyData);
				// 16字节密钥扩展为24字节 (K1 K2 K1)
				if (keyData.length == 16) {
					// Appends the first 16 hex characters (8 bytes), so a 32-character key becomes
					// 48 characters; keys of other lengths pass through unchanged.
					keyData = FileManager.hexToBytes(src + src.substring(0, 16));
				}
				return VCard_3DESSymmetric(keyData, inData, ivData, sSymmetrictype, Encrypt);
			}
		} else if (nType == 1) {
			// The SM4 export result is passed on even when null, and VCard_SM4Symmetric returns
			// null for a null key.
			byte[] keyData = VCard_SM4ExportKey(strKeyName);
			return VCard_SM4Symmetric(keyData, inData, ivData, sSymmetrictype, Encrypt);
		}

		return null;
	}

	/**
	 * VCard_ReadRand: 获取随机数
	 * 
	 * @param len
	 *            随机数长度
	 * @return 成功返回随机数的值,失败返回null或空字符串
	 *********************************************************************/
	public String VCard_ReadRand(int len) {
		RefUtil.d("====VCard_ReadRand== ");
		// The requested byte count goes in one hex byte. The reply after the opcode is returned as
		// hex, so len bytes appear as 2 * len characters when the card returns exactly that many.
		String sendCMD = "1044" + FileManager.IntToByteOneHex(len);
		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return null;
		}
		try {
			String ret = getRet();
			if (ret != null && !"".equals(ret)) {
				ret = ret.substring(4);
				return ret;
			}
		} catch (Exception e) {
		}
		// An empty string for read failures or empty replies; null only when the send fails.
		return "";
	}

	public boolean VCard_IsInitPassword() {
		try {
			// A reply beginning 10120d0100 yields true. Everything else, including send and read
			// failures, yields false.
			boolean res = simHelper.writeCMDSmall("1012");
			if (!res) {
				return false;
			}

			String ret = getRet();
			if (ret == null) {
				return false;
			}
			if (ret.startsWith("10120D0100")
					|| ret.startsWith("10120d0100")) {
				return true;
			}
			return false;
		} catch (Exception e) {
			return false;
		}
	}

	public boolean VCard_hasContainer(int uConNum) {
		RefUtil.d("====VCard_hasContainer== ");
		// A cached presence short-circuits the query, and an answer from the card is not written
		// back to the cache here.
		if (CachePool.newInstance().hasContainer(uConNum)) {
			return true;
		}
		String sendCMD = "1046" + FileManager.IntToByteOneHex(uConNum);

		boolean res = simHelper.writeCMDSmall(sendCMD);
		if (!res) {
			return false;
		}
		try {
			String ret = getRet();
			if (ret != null && !"".equals(ret)) {
				if (ret.length() > 2) {
					// The last byte of the 1046 reply is a flag: 01 means present, 00 absent, and
					// anything else is treated as absent.
					String isTrueHex = ret.substring(ret.length() - 2, ret.length());
					if ("00".equals(isTrueHex)) {
						return false;
					} else if ("01".equals(isTrueHex)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	public boolean VCard_ImportUserData(int uConNum, HashMap<String, String> userMap) {
		RefUtil.d("====VCard_ImportUserData== ");
		// The map is stored as UTF-8 JSON through the certificate import, in the same container
		// slot that VCard_ExportCert reads.
		return VCard_ImportCert(uConNum, mapToBytes(userMap));
	}

	public boolean VCard_ImportUserDataByAdd(int uConNum, String key, String value) {
		RefUtil.d("====VCard_ImportUserDataByAdd== ");
		// Read-modify-write: the current data is exported, parsed as JSON, updated and
		// re-imported. If nothing is exported, or the data is not valid JSON, a new map holding
		// only this entry is imported instead.
		byte[] tag = VCard_ExportCert(uConNum);
		if (tag != null && tag.length > 0) {
			HashMap map = bytesToMap(tag);
			if (map != null) {
				map.put(key, value);
				return VCard_ImportCert(uConNum, mapToBytes(map));

			} else {
				HashMap<String, String> userMap = new HashMap<String, String>();
				userMap.put(key, value);
				return VCard_ImportCert(uConNum, mapToBytes(userMap));
			}

		} else {
			HashMap<String, String> userMap = new HashMap<String, String>();
			userMap.put(key, value);
			return VCard_ImportCert(uConNum, mapToBytes(userMap));
		}

	}

	public boolean VCard_delUserData(int uConNum, String key) {
		RefUtil.d("====VCard_delUserData== ");
		byte[] tag = VCard_ExportCert(uConNum);
		// Removing a key re-imports the remaining map, so deleting the last entry stores an empty
		// JSON object. Missing or non-JSON data gives false.
		if (tag != null) {
			HashMap map = bytesToMap(tag);
			if (map != null) {
				map.remove(key);
				return VCard_ImportCert(uConNum, mapToBytes(map));
			} else {
				return false;
			}

		} else {
			return false;
		}
	}

	public String VCard_ExportUserData(int uConNum, String key) {
		RefUtil.d("====VCard_ExportUserData== ");
		byte[] tag = VCard_ExportCert(uConNum);
		if (tag != null) {
			Map map = bytesToMap(tag);
			if (map != null) {
				// The stored JSON is parsed by Gson into a raw HashMap and the value is cast to
				// String; a missing key returns null.
				return (String) map.get(key);
			} else {
				return null;
			}

		} else {
			return null;
		}
	}

	public static byte[] mapToBytes(HashMap<String, String> userMap) {
		// Serialises the map to JSON with Gson and encodes it as UTF-8; a null map gives null.
		Gson gson = new Gson();
		if (userMap != null) {
			String res = gson.toJson(userMap);// hashmap ->json
			try {
				return res.getBytes("UTF-8");// string -->byte[]
			} catch (UnsupportedEncodingException e) {
				return null;
			}
		} else {
			return null;
		}

	}

	@SuppressWarnings("rawtypes")
	public static HashMap bytesToMap(byte[] buffer) {
		// Decodes the bytes as UTF-8 and parses them with Gson into a raw HashMap; malformed JSON
		// returns null.
		String res = "";
		try {
			res = new String(buffer, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}// byte[] --->string
		Gson gson = new Gson();
		try {
			return gson.fromJson(res, HashMap.class);// json -->hashmap
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * getRet: 接收方法
	 * 
	 * @return ret
	 * 
	 * @throws Exception
	 *********************************************************************/
	private String getRet() throws Exception {
		// Every reply passes through here. It is lowercased, must contain the frame marker fefef8,
		// and is cut to start ten characters after the marker's start, skipping the marker and
		// four more characters; the next byte is the payload length. For "fefef8" + "0000" + "05"
		// + "10330d0101", the length is 5 and the result is "10330d0101".
		String ret = simHelper.readCMD();
		if (ret == null) {
			// A null read becomes an exception, so callers treat it like any other channel
			// failure.
			throw new Exception("ret null.");
		}
		ret = ret.toLowerCase();
		if (!ret.contains("fefef8")) {
			throw new Exception("mitavik card channel error." + ret);
		}

		int headerIndex = 0;
		if ((headerIndex = ret.indexOf("fefef8")) >= 0) {
			ret = ret.substring(headerIndex + 10);
			int length = FileManager.hexToInt(ret.substring(0, 2), 0);
			// A zero length byte leaves the string unchanged, length byte included, rather than
			// returning an empty payload. A length larger than the data throws, which callers
			// treat as a read failure.
			if (length != 0) {
				ret = ret.substring(2, 2 + length * 2);
			}
		}
		MitavikLog.d("CSPApi", "getRet length == " + ret.length());
		return ret;
	}
}
