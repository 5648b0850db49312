package com.mitavik.bakapp.simhelper.misc;

import android.content.Context;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.SIMHelperIntefaces;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import java.lang.reflect.Method;

/**
 * Card access on phones with the Qualcomm dual-SIM telephony manager (MSimTelephonyManager): the
 * command goes to the applet over a logical channel of the first subscription.
 */
public class SIMHelperMSim implements SIMHelperIntefaces {
	private static final String AID = "A000000151FEFE";

	private final SIMHelper mSimHelper;
	private final Context mContext;
	private Object mManager;
	private String mRet;

	public SIMHelperMSim(SIMHelper simHelper, Context context) {
		mSimHelper = simHelper;
		mContext = context;
	}

	@Override
	public boolean isSupport() {
		Class<?> cls = RefUtil.tryClass("android.telephony.MSimTelephonyManager");
		return cls != null && RefUtil.classHassMethod(cls, "iccOpenLogicalChannel");
	}

	@Override
	public SIMHelperIntefaces initSIMHelper() {
		try {
			Class<?> cls = RefUtil.tryClass("android.telephony.MSimTelephonyManager");
			mManager = cls.getMethod("getDefault").invoke(null);
			if (mManager != null && hasCard()) {
				mSimHelper.setChannelType("MSim");
				return this;
			}
		} catch (Exception e) {
			mSimHelper.appendDebug("MSim " + RefUtil.getExceptionCause(e));
		}
		return null;
	}

	@Override
	public boolean writeCMDSmall(String cmd) {
		try {
			Class<?> cls = mManager.getClass();
			Method open = cls.getMethod("iccOpenLogicalChannel", String.class, int.class);
			Method transmit = cls.getMethod("iccTransmitApduLogicalChannel", int.class, int.class, int.class,
					int.class, int.class, int.class, String.class, int.class);
			Method close = cls.getMethod("iccCloseLogicalChannel", int.class, int.class);
			int channel = (Integer) open.invoke(mManager, AID, 0);
			if (channel <= 0) {
				return false;
			}
			try {
				String data = "FEFEF8" + "01" + "01" + FileManager.IntToByteOneHex(cmd.length() / 2) + cmd;
				if (transmit.invoke(mManager, channel, 0x00, 0xDC, 0x00, 0x42, data.length() / 2, data, 0) == null) {
					return false;
				}
				String ret = (String) transmit.invoke(mManager, channel, 0x00, 0xB2, 0x00, 0x00, 0xFF, null, 0);
				mRet = ret == null ? null : ret.toLowerCase();
				return mRet != null;
			} finally {
				close.invoke(mManager, channel, 0);
			}
		} catch (Exception e) {
			mSimHelper.appendDebug("MSim " + RefUtil.getExceptionCause(e));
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
