package com.mitavik.bakapp.simhelper.misc;

import android.content.Context;
import android.telephony.SmsManager;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.SIMHelperIntefaces;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Card access through the SMS records of the SIM on phones whose SmsManager can read them by mode
 * (getAllMessagesFromIccEfByMode): the framed command is written into a record with
 * copyMessageToIcc and the applet's reply is the record read back.
 */
public class SIMHelperMessagesFromIccEfByMode implements SIMHelperIntefaces {
	private static final int STATUS_ON_ICC_UNSENT = 7;

	private final SIMHelper mSimHelper;
	private String mRet;

	public SIMHelperMessagesFromIccEfByMode(SIMHelper simHelper, Context context) {
		mSimHelper = simHelper;
	}

	@Override
	public boolean isSupport() {
		return RefUtil.classHassMethod(SmsManager.class, "getAllMessagesFromIccEfByMode");
	}

	@Override
	public SIMHelperIntefaces initSIMHelper() {
		if (!hasCard()) {
			return null;
		}
		mSimHelper.setChannelType("MessagesFromIccEfByMode");
		return this;
	}

	@Override
	public boolean writeCMDSmall(String cmd) {
		try {
			SmsManager sms = SmsManager.getDefault();
			byte[] pdu = FileManager.hexToBytes("FEFEF8" + "01" + "01" + FileManager.IntToByteOneHex(cmd.length() / 2) + cmd);
			Method copy = SmsManager.class.getMethod("copyMessageToIcc", byte[].class, byte[].class, int.class);
			if (!Boolean.TRUE.equals(copy.invoke(sms, null, pdu, STATUS_ON_ICC_UNSENT))) {
				return false;
			}
			Method read = SmsManager.class.getMethod("getAllMessagesFromIccEfByMode", int.class);
			Method delete = SmsManager.class.getMethod("deleteMessageFromIcc", int.class);
			List<?> records = (List<?>) read.invoke(sms, STATUS_ON_ICC_UNSENT);
			mRet = null;
			if (records != null) {
				for (Object record : records) {
					Method getPdu = record.getClass().getMethod("getPdu");
					String hex = FileManager.bytesToHex((byte[]) getPdu.invoke(record));
					if (hex.contains("fefef8")) {
						mRet = hex;
						Method getIndex = record.getClass().getMethod("getIndexOnIcc");
						delete.invoke(sms, getIndex.invoke(record));
					}
				}
			}
			return mRet != null;
		} catch (Exception e) {
			mSimHelper.appendDebug("MessagesFromIccEfByMode " + RefUtil.getExceptionCause(e));
		}
		return false;
	}

	@Override
	public boolean hasCard() {
		return writeCMDSmall("1002") && mRet.contains("1002");
	}

	@Override
	public String readCMD() {
		return mRet;
	}

	@Override
	public void close() {
	}

	@Override
	public boolean hasPermissionProblem() {
		return false;
	}
}
