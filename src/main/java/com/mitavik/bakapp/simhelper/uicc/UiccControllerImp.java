/*
 * Reaches the internal UiccController by reflection: an Imp proxy is built for that class and
 * getInstance supplies mIns. An exception there is printed, and RefUtil.assetNull then checks
 * mIns.
 */
package com.mitavik.bakapp.simhelper.uicc;

import android.content.Context;

import com.mitavik.bakapp.simhelper.ref.RefProxy;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

public class UiccControllerImp  extends RefProxy {
	
	private Imp mAImp = null;
	
	public UiccControllerImp(Context ctx){
		
		mAImp = (Imp)init(Imp.class,RefUtil.tryClass("com.android.internal.telephony.uicc.UiccController"),null);
		try {
			mIns = mAImp.getInstance();
		} catch (Exception e){
			RefUtil.printfException(e);
		}
		
		RefUtil.assetNull("getInstance",mIns);
	}
	
	public interface Imp {
		
		Object getInstance();
		
		Object[] getUiccCards();
		
	}
	
	public Imp getImp(){
		return mAImp;
	}
	
}
