/*
 * Opens a logical channel to a SIM applet through TelephonyManager by reflection, sends one framed
 * command and reads the reply. isSupport checks the platform. initSIMHelper must succeed next,
 * because it builds the TelephonyManagerImp wrapper that writeCMDSmall requires. The channel
 * number is kept in mChannelID, where -1 means none is open. writeCMDSmall opens a channel when
 * needed and keeps it open after a successful read; readCMD and hasCard use the reply stored in
 * mRet.
 */
package com.mitavik.bakapp.simhelper.uicc;

import android.content.Context;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.SIMHelperIntefaces;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import java.util.Locale;

public class SIMHelperSuperUICC  implements SIMHelperIntefaces {

	private String DEBUGTAG = "jdoe";
	
	private Context mContext;
	private SIMHelper mSimHelper;
	
	private final String AID = "A000000151FEFE";
	private TelephonyManagerImp mTelephonyManagerImp = null;
	
	/**
	 * Channel from the last successful open; -1 means none, and writeCMDSmall opens a new channel
	 * when it sees -1.
	 */
	private int mChannelID = -1;
	/**
	 * Upper-cased reply of the last successful writeCMDSmall; a failed call leaves the older value
	 * in place.
	 */
	private String mRet = null;
	
	public SIMHelperSuperUICC(SIMHelper simHelper,Context ctx){
		mContext = ctx;
		mSimHelper = simHelper;
	}
	
	/**
	 * Needs API 21 or later and a TelephonyManager with iccCloseLogicalChannel, found by
	 * reflection; each failed check logs a reason and returns false.
	 */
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
		
		// Queries UiccController for its cards before any channel is opened; the result is not
		// kept.
		UiccControllerImp.Imp imp = (new UiccControllerImp(mContext)).getImp();
		imp.getUiccCards();
		
		
		Class<?> mTM = RefUtil.tryClass("android.telephony.TelephonyManager");
		mTelephonyManagerImp = new TelephonyManagerImp(mContext,mTM);
		
		try {
			// Opens a channel only to prove the applet answers, then closes it at once, so
			// mChannelID is back to -1 and writeCMDSmall reopens on its first call.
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
			
			return this;
		} catch (Exception e){
			RefUtil.printfException(e);
		}
		
		return null;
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
			
			ret = mTelephonyManagerImp.iccTransmitApduLogicalChannel(mChannelID, 0X00, 0xDC, 0x00, 0x42, data.length()/2, data);
			if (ret == null){
				return false;
			}
			
			// The second APDU sends no data and asks for up to 0xFF bytes; the channel is closed
			// only when this reply is null, so a success keeps it open for the next command.
			ret = mTelephonyManagerImp.iccTransmitApduLogicalChannel(mChannelID, 0X00, 0xB2, 0x00, 0x00, 0xFF, null);
			if (ret == null){
				this.close();
				return false;
			} else {
				mRet = ret.toUpperCase(Locale.US);
				return true;
			}
			
		}catch (Exception e){
			RefUtil.printfException(e);
			mSimHelper.appendDebug("writeCMDSmall " + e.getMessage());
		} 
		
		return false;
		
	}

	/**
	 * Exceptions are swallowed. If the close call throws, mChannelID is still reset.
	 */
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
	 * Checks hasIccCard when the wrapper exists, then sends "1002" and needs a reply that holds
	 * both "FEFEF" and "1002"; any failure logs and returns false.
	 */
	public boolean hasCard(){
		
		try {
			if (mTelephonyManagerImp != null){
				if (mTelephonyManagerImp.hasIccCard() == false){
					mSimHelper.appendDebug("telemanager hasIccCard false");
					return false;
				}
			}
		} catch (Exception e){
			mSimHelper.appendDebug("hasCard " + e.getMessage());
			return false;
		}
		
		if (!writeCMDSmall("1002")){
			return false;
		} else {
			if (mRet != null){
				if (mRet.contains("FEFEF") && mRet.contains("1002")){
					return true;
				}
			}
			mSimHelper.appendDebug("hasCard " + mRet);
		}
		
		return false;
	}

	@Override
	public String readCMD() {
		return mRet;
	}

	@Override
	public boolean hasPermissionProblem() { return false; }
}
