/*
 * Wraps a SubscriptionInfo object through RefProxy: the constructor builds an Imp proxy for
 * android.telephony.SubscriptionInfo and stores the given instance in mIns.
 */
package com.mitavik.bakapp.simhelper.uicc;

import com.mitavik.bakapp.simhelper.ref.RefProxy;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

public class SubscriptionInfoImpl extends RefProxy {

	private Imp mAImp = null;
	
	public SubscriptionInfoImpl(Object ins){
		mAImp = (Imp)init(Imp.class,RefUtil.tryClass("android.telephony.SubscriptionInfo"),null);
		mIns = ins;
	}
	
	public interface Imp {
		int getSimSlotIndex();
		int getSubscriptionId();
		
	}
	
	public Imp getImp(){
		return mAImp;
	}
	
}
