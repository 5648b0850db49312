/*
 * Runs the same logical-channel exchange with the SIM applet as SIMHelperSuperUICC, but
 * writeCMDSmall closes the channel after each read. initSIMHelper also records the channel type
 * "UICC" on the SIMHelper. initSIMHelper must succeed first, because it builds the
 * TelephonyManagerImp wrapper that writeCMDSmall requires. The reply is stored in mRet for readCMD
 * and hasCard.
 */
package com.mitavik.bakapp.simhelper.uicc;

import android.content.Context;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.SIMHelperIntefaces;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import java.util.Locale;

public class SIMHelperUICC implements SIMHelperIntefaces {

	private String DEBUGTAG = "jdoe";
	
	private Context mContext;
	private SIMHelper mSimHelper;
	
	private final String AID = "A000000151FEFE";
	private TelephonyManagerImp mTelephonyManagerImp = null;
	
	private int mChannelID = -1;
	private String mRet = null;
	
	public SIMHelperUICC(SIMHelper simHelper, Context ctx){
		mContext = ctx;
		mSimHelper = simHelper;
	}
	
	public boolean isSupport(){
		
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
			
		} else {
			mSimHelper.appendDebug("UICC Build.VERSION.SDK_INT  < 21");
			return false;
		}
		
		Class<?> mTM = RefUtil.tryClass("android.telephony.TelephonyManager");
		if (mTM == null) {
			mSimHelper.appendDebug("UICC TelephonyManager not fount.");
			return false;
		}
		
		if (!RefUtil.classHassMethod(mTM, "iccCloseLogicalChannel")){
			mSimHelper.appendDebug("UICC iccCloseLogicalChannel not found.");
			return false;
		}
		
		return true;
	}
	
	public SIMHelperIntefaces initSIMHelper(){
		
		Class<?> mTM = RefUtil.tryClass("android.telephony.TelephonyManager");
		mTelephonyManagerImp = new TelephonyManagerImp(mContext,mTM);
		
		try {

			// Logs the SIM id before the open, so the log shows it even when opening fails.
			mSimHelper.appendDebug("simid:" + mTelephonyManagerImp.getmSim1ID());

			// Opens and closes a channel only to prove the applet answers; any exception logs its
			// cause and returns null, and the channel type is set only on success.
			Object oResponse = mTelephonyManagerImp.iccOpenLogicalChannel(AID);
			if (oResponse == null){
				RefUtil.d("channel open error.");
				return null;
			}
			IccOpenLogicalChannelResponseImp mR = new IccOpenLogicalChannelResponseImp(mContext,oResponse);
			// 1 == STATUS_NO_ERROR
			if (mR.getImp().getStatus() != 1){
				RefUtil.d("channel statu != STATUS_NO_ERROR");
				return null;
			}
			mChannelID = mR.getImp().getChannel();
			mSimHelper.appendDebug("cid:" + mChannelID + ",simid:" + mTelephonyManagerImp.getmSim1ID());

			close();
			
		} catch (Exception e){
			mSimHelper.appendDebug("UICC " + RefUtil.getExceptionCause(e));
			RefUtil.printfException(e);
			return null;
		}
		mSimHelper.setChannelType("UICC");
		return this;
	}
	
	@Override
	public boolean writeCMDSmall(String cmd) {
		if (mTelephonyManagerImp == null){
			RefUtil.d("mTelephonyManagerImp == null");
			return false;
		}
		
		// FE FE F8 01 01 <len> <cmd>
		String cmdP = "FEFEF8" + "01" + "01" + FileManager.IntToByteOneHex(cmd.length()/2); 
		String data = cmdP + cmd;
		try {			
			if (mChannelID == -1){
				Object oResponse = mTelephonyManagerImp.iccOpenLogicalChannel(AID);
				if (oResponse == null){
					RefUtil.d("channel open error.");
					return false;
				}
				IccOpenLogicalChannelResponseImp mR = new IccOpenLogicalChannelResponseImp(mContext,oResponse);
				// 1 == STATUS_NO_ERROR
				if (mR.getImp().getStatus() != 1){
					RefUtil.d("channel statu != STATUS_NO_ERROR");
					return false;
				}
				mChannelID = mR.getImp().getChannel();
			}
			
			String ret = null;

			// public String iccTransmitApduLogicalChannel(int channel, int cla,
			// int instruction, int p1, int p2, int p3, String data)
			
			//int cla, int instruction, int p1, int p2, int p3, String data
			ret = mTelephonyManagerImp.iccTransmitApduLogicalChannel(mChannelID, 0X00, 0xDC, 0x00, 0x42, data.length()/2, data);
			// A null reply here returns false without closing, so mChannelID stays set and the
			// next call reuses that channel.
			if (ret == null){
				return false;
			}
			
			// Reads up to 0xFF bytes; the channel is closed on both outcomes, and only a non-null
			// reply updates mRet and returns true.
			ret = mTelephonyManagerImp.iccTransmitApduLogicalChannel(mChannelID, 0X00, 0xB2, 0x00, 0x00, 0xFF, null);

			if (ret == null){
				this.close();
			} else {
				mRet = ret.toUpperCase(Locale.US);
				this.close();
				return true;
			}
			
		}catch (Exception e){
			RefUtil.printfException(e);
			mSimHelper.appendDebug("writeCMDSmall " + e.getMessage());
		} 
		
		return false;
		
	}

	@Override
	public void close() {
		try {
			if (mTelephonyManagerImp != null){
				if (mChannelID != -1){
					mTelephonyManagerImp.iccCloseLogicalChannel(mChannelID);
					mChannelID = -1;
				}
			}
		} catch (Exception e){
			mChannelID = -1;
			mSimHelper.appendDebug("close " + e.getMessage());
			
		}
	}	
	
	/**
	 * Sends "1002", then takes 16 hex digits (8 bytes) starting at the first "FEFEF8" in the
	 * reply, and passes only if that window ends in "1002"; for example, a window
	 * "FEFEF80101021002" passes.
	 */
	public boolean hasCard(){
		
		if (!writeCMDSmall("1002")){return false;}	
		String ret = mRet.toUpperCase(Locale.US);
		if (!ret.contains("FEFEF8")){ return false; }
		int pos = ret.indexOf("FEFEF8");
		// Rejects a reply too short to hold the full 16-digit window after the marker, before
		// substring could go out of range.
		if ((pos + 8 + 8) > ret.length()){
			return false;
		}
		String sub = ret.substring(pos, pos + 8 + 8);
		if (!sub.endsWith("1002")){
			return false;
		}
		
		return true;
	}

	@Override
	public String readCMD() {
		return mRet;
	}

	@Override
	public boolean hasPermissionProblem() { return false; }
}
