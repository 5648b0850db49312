package com.mitavik.bakapp.simhelper;

import android.content.Context;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import java.lang.reflect.Method;

/**
 * Card access through TelephonyManager.iccExchangeSimIO (Android 5): the command is written as an
 * UPDATE RECORD into the applet's record file and its reply read back with READ RECORD.
 */
public class SIMHelperAndroid5 implements SIMHelperIntefaces {
	private static final int FILE_ID = 0x6F42;
	private static final String PATH = "3F007F10";

	private final SIMHelper mSimHelper;
	private final Context mContext;
	private Method mExchange;
	private String mRet;

	public SIMHelperAndroid5(SIMHelper simHelper, Context context) {
		mSimHelper = simHelper;
		mContext = context;
	}

	@Override
	public boolean isSupport() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
			return false;
		}
		try {
			mExchange = android.telephony.TelephonyManager.class.getMethod("iccExchangeSimIO",
					int.class, int.class, int.class, int.class, int.class, String.class);
			return true;
		} catch (Exception e) {
			mSimHelper.appendDebug("Android5 iccExchangeSimIO not found.");
			return false;
		}
	}

	@Override
	public SIMHelperIntefaces initSIMHelper() {
		if (mExchange == null || !hasCard()) {
			return null;
		}
		mSimHelper.setChannelType("Android5");
		return this;
	}

	@Override
	public boolean writeCMDSmall(String LV) {
		try {
			Object tm = mContext.getSystemService(Context.TELEPHONY_SERVICE);
			String data = "FEFEF8" + "01" + FileManager.IntToByteOneHex(LV.length() / 2) + LV;
			// the data goes after the header, so p3 counts its bytes
			if (mExchange.invoke(tm, FILE_ID, 0xDC, 0x00, 0x42, data.length() / 2, PATH + data) == null) {
				return false;
			}
			byte[] res = (byte[]) mExchange.invoke(tm, FILE_ID, 0xB2, 0x00, 0x00, 0xFF, PATH);
			mRet = res == null ? null : FileManager.bytesToHex(res);
			return mRet != null;
		} catch (Exception e) {
			mSimHelper.appendDebug("Android5 " + RefUtil.getExceptionCause(e));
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
