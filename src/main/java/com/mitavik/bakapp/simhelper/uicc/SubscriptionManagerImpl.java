/*
 * Wraps a subscription manager through RefProxy: the constructor builds an Imp proxy for the class
 * passed in, then sets mIns from Imp.from(ctx), so from runs before any instance is stored.
 */
package com.mitavik.bakapp.simhelper.uicc;

import android.content.Context;

import com.mitavik.bakapp.simhelper.ref.RefProxy;

import java.util.List;

public class SubscriptionManagerImpl extends RefProxy {
	
	private Imp mAImp = null;
	
	public SubscriptionManagerImpl(Context ctx,Class<?> mTM){
		mAImp = (Imp)init(Imp.class,mTM,null);
		mIns = mAImp.from(ctx);
	}
	
	public interface Imp {
		Object from(Context ctx);
		List<Object> getActiveSubscriptionInfoList();
		List<Object> getAllSubscriptionInfoList();
		Object getDefault();
		int getSlotIndex(int sid);
		int getDefaultSmsSubscriptionId();
		
	}
	
	public Imp getImp(){
		return mAImp;
	}
}
