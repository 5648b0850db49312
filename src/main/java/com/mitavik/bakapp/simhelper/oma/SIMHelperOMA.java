/*
 * Sends commands to a SIM applet through the Open Mobile API and keeps the last response for
 * SIMHelper. The constructor connects a SuperOMA when tryOMA allows it. The connect callback hands
 * the service to SIMHelper and, once initSIMHelper has run, selects AID on a background thread.
 * Each write calls checkSelect, which reattaches a lost service and starts a new select when none
 * has succeeded. writeCMDSmall stores the reply in mRet for hasCard and readCMD.
 */
package com.mitavik.bakapp.simhelper.oma;

import android.content.Context;
import android.os.Build;

import com.mitavik.bakapp.FileManager;
import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.SIMHelperIntefaces;

import org.simalliance.openmobileapi.service.ISmartcardService;

public class SIMHelperOMA implements SIMHelperIntefaces{
	private Context mContext = null;
	private SuperOMA mSuperOMA = null;
	private String mRet = null;
	private boolean isInit = false;
	/**
	 * Written by select threads and read by callers on other threads.
	 */
	private volatile boolean isSelect = false; 
	
	private final byte [] AID = new byte[] { (byte) 0xA0, 00, 00, 01, 0x51, (byte)0xFE, (byte)0xFE};
	
	private SIMHelper mSimHelper = null;
	
	private String DEBUGTAG = "devtag";
	
	public SIMHelperOMA(final SIMHelper simHelper, final Context context){
		mContext = context;
		mSimHelper = simHelper;
		if(SuperOMA.tryOMA()){
			mSimHelper.appendDebug("SuperOMA.tryOMA true");
			(mSuperOMA = new SuperOMA(mContext, new SuperOMA.CallBack() {
				@Override
				public void serviceConnected(final SuperOMA service, final ISmartcardService iservice) {
					mSuperOMA = service;
					mSimHelper.appendDebug("iservice "+(iservice==null?"null":"has"));
					if(mSimHelper!=null){
						mSimHelper.setOMAService(iservice);
					}
					if(isInit){
						new Thread(){
							@Override
							public void run() {
								if(service.select(AID)==false){
									// A failed select drops the SuperOMA, so isSupport reports
									// false until a later connect callback sets it again.
									mSuperOMA = null;
								}else{
									isSelect = true;
								}
							}
						}.start();
					}
				}
			})).connect();
		}else{
			mSimHelper.appendDebug("SuperOMA.tryOMA false");
		}
	}
	
	
	private void checkSelect(){
		if(mSuperOMA!=null && mSuperOMA.isConnect()==false){ // connection lost
			if(mSimHelper.getOMAService()!=null){
				mSuperOMA.setService((ISmartcardService) mSimHelper.getOMAService());
			}
		}
		if(isSelect==false){ // not selected yet
			final SuperOMA oma = mSuperOMA;
			if(oma!=null){
				// The select is not awaited, so the isSelect check a caller makes right after this
				// returns still sees the earlier outcome.
				new Thread(){
					public void run() {
						if(oma.select(AID)==false){
							isSelect = false;
						}else{
							isSelect = true;
						}
					};
				}.start();
			}
		}
	}
	
	@Override
	public boolean isSupport() {
		if("HUAWEI Y635-CL00".equals(Build.MODEL)){
			return false;
		}
		if("SM-G3818".equals(Build.MODEL)){
			return false;
		}
		// Apart from the listed models, support only means a SuperOMA is present.
		if(mSuperOMA != null){
			return true; // is Support
		}else{
			return false; // is not Support
		}
	}
	
	@Override
	public SIMHelperIntefaces initSIMHelper() {
		// Set before checkSelect so that a connect callback arriving later also starts a select.
		isInit = true;
		checkSelect();
		mSimHelper.setChannelType("OMA");
		return this;
	}
	
	@Override
	public boolean writeCMDSmall(String LV){
		
		if(isSupport()==false) return false;
		
		checkSelect();
		
		if(isSelect==false) return false; // select fail return false;
		
		try{
			// generate LV -> LC
			// generate CMD
			// write
			String LC = "FEFEF8" + "01" + FileManager.IntToByteOneHex(LV.length()/2) + LV;
			String CMD = "01DC" + "0042" + FileManager.IntToByteOneHex(LC.length()/2) + LC;
			if(mSuperOMA.transmit(FileManager.hexToBytes(CMD))==null){
				return false; // fail
			}
			// get RET
			byte[] resByte = mSuperOMA.transmit(FileManager.hexToBytes("01B20000FF"));
			if(resByte==null){
				mRet = null;
			}else{
				mRet = FileManager.bytesToHex(resByte);
			}
			return true; // successful
		}catch(Exception e){
			mSimHelper.appendDebug("write e: "+e.getMessage());
		}
		return false; // fail
	}
	
	@Override
	public boolean hasCard() {
		if(isSupport()==false){
			mSimHelper.appendDebug("hasCard !isSupport");
			return false;
		}
		checkSelect();
		if(isSelect==false) return false; // select fail return false;
		if(writeCMDSmall("1002") == false) return false;
		// The reply must echo both the FEFEF8 prefix and the sent "1002", matched as lowercase
		// text.
		if(mRet==null || mRet.contains("fefef8")==false || mRet.contains("1002")==false){
			mSimHelper.appendDebug("hasCard "+mRet);
			return false;
		}
		return true;
	}
	
	@Override
	public String readCMD() {
		return mRet;
	}

	@Override
	public void close() {
		if(isSupport()==false) return ;
		try{
			mSuperOMA.close();
		}catch(Exception e){}
	}

	@Override
	public boolean hasPermissionProblem() {
		return false;
	}
}
