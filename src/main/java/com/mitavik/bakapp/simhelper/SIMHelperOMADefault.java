package com.mitavik.bakapp.simhelper;

import android.content.Context;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import org.simalliance.openmobileapi.Channel;
import org.simalliance.openmobileapi.Reader;
import org.simalliance.openmobileapi.SEService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Card access through the default Open Mobile API client (SEService): a logical channel to the
 * applet on the SIM reader, one write APDU per command and one read APDU for its reply, framed
 * like SIMHelperOMA.
 */
public class SIMHelperOMADefault implements SIMHelperIntefaces {
	private static final byte[] AID = FileManager.hexToBytes("A000000151FEFE");

	private final SIMHelper mSimHelper;
	private final Context mContext;
	private SEService mService;
	private Channel mChannel;
	private String mRet;

	public SIMHelperOMADefault(SIMHelper simHelper, Context context) {
		mSimHelper = simHelper;
		mContext = context;
	}

	@Override
	public boolean isSupport() {
		return RefUtil.tryClass("org.simalliance.openmobileapi.SEService") != null;
	}

	@Override
	public SIMHelperIntefaces initSIMHelper() {
		try {
			final CountDownLatch connected = new CountDownLatch(1);
			mService = new SEService(mContext, new SEService.CallBack() {
				@Override
				public void serviceConnected(SEService service) {
					connected.countDown();
				}
			});
			if (!connected.await(3, TimeUnit.SECONDS) || !mService.isConnected()) {
				mSimHelper.appendDebug("OMADefault service not connected");
				return null;
			}
			for (Reader reader : mService.getReaders()) {
				if (reader.getName().toUpperCase().startsWith("SIM") && reader.isSecureElementPresent()) {
					mChannel = reader.openSession().openLogicalChannel(AID);
					mSimHelper.setChannelType("OMADefault");
					return this;
				}
			}
		} catch (Exception e) {
			mSimHelper.appendDebug("OMADefault " + RefUtil.getExceptionCause(e));
		}
		return null;
	}

	@Override
	public boolean writeCMDSmall(String LV) {
		if (mChannel == null) {
			return false;
		}
		try {
			String LC = "FEFEF8" + "01" + FileManager.IntToByteOneHex(LV.length() / 2) + LV;
			String CMD = "01DC" + "0042" + FileManager.IntToByteOneHex(LC.length() / 2) + LC;
			mChannel.transmit(FileManager.hexToBytes(CMD));
			byte[] res = mChannel.transmit(FileManager.hexToBytes("01B20000FF"));
			mRet = res == null ? null : FileManager.bytesToHex(res);
			return true;
		} catch (Exception e) {
			mSimHelper.appendDebug("OMADefault write " + RefUtil.getExceptionCause(e));
		}
		return false;
	}

	@Override
	public boolean hasCard() {
		return writeCMDSmall("1002") && mRet != null && mRet.contains("fefef8") && mRet.contains("1002");
	}

	@Override
	public String readCMD() {
		return mRet;
	}

	@Override
	public void close() {
		if (mChannel != null) {
			mChannel.close();
			mChannel = null;
		}
		if (mService != null) {
			mService.shutdown();
		}
	}

	@Override
	public boolean hasPermissionProblem() {
		return false;
	}
}
