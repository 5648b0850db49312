package com.mitavik.bakapp.simhelper.misc;

import android.content.Context;
import android.os.Build;
import android.telephony.SmsManager;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.SIMHelperIntefaces;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import java.lang.reflect.Method;

/**
 * Card access on OPPO phones through the SMS centre record: the framed command is stored as the
 * SMS centre address, which the applet answers in place, and reading the address back gives the
 * reply.
 */
public class SIMHelperOppoSMSCenter implements SIMHelperIntefaces {
	private final SIMHelper mSimHelper;
	private String mRet;

	public SIMHelperOppoSMSCenter(SIMHelper simHelper, Context context) {
		mSimHelper = simHelper;
	}

	@Override
	public boolean isSupport() {
		return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("oppo")
				&& RefUtil.classHassMethod(SmsManager.class, "setSmscAddress")
				&& RefUtil.classHassMethod(SmsManager.class, "getSmscAddress");
	}

	@Override
	public SIMHelperIntefaces initSIMHelper() {
		if (!hasCard()) {
			return null;
		}
		mSimHelper.setChannelType("OppoSMSCenter");
		return this;
	}

	@Override
	public boolean writeCMDSmall(String cmd) {
		try {
			SmsManager sms = SmsManager.getDefault();
			Method set = SmsManager.class.getMethod("setSmscAddress", String.class);
			Method get = SmsManager.class.getMethod("getSmscAddress");
			String data = "FEFEF8" + "01" + "01" + FileManager.IntToByteOneHex(cmd.length() / 2) + cmd;
			if (!Boolean.TRUE.equals(set.invoke(sms, data))) {
				return false;
			}
			String ret = (String) get.invoke(sms);
			mRet = ret == null ? null : ret.toLowerCase();
			return mRet != null;
		} catch (Exception e) {
			mSimHelper.appendDebug("OppoSMSCenter " + RefUtil.getExceptionCause(e));
		}
		return false;
	}

	@Override
	public boolean hasCard() {
		return writeCMDSmall("1002") && mRet.contains("fefef8") && mRet.contains("1002");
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
