/*
 * Binds the Imp interface by reflection to the given TelephonyManager class and to the context's
 * telephony service instance, and forwards the four channel and card calls to it unchanged.
 * getmSim1ID reads the active subscriptions through the SubscriptionManager and SubscriptionInfo
 * wrappers to find the first slot's subscription.
 */
package com.mitavik.bakapp.simhelper.uicc;

import android.content.Context;

import com.mitavik.bakapp.simhelper.ref.RefProxy;
import com.mitavik.bakapp.simhelper.ref.RefUtil;

import java.util.List;

/**
 * The logical-channel calls of the TelephonyManager class given, reached by reflection.
 */
public class TelephonyManagerImp extends RefProxy {
	private Imp mAImp = null;
	private Context mContext;

	public TelephonyManagerImp(Context ctx, Class<?> mTM) {
		mContext = ctx;
		// When the context yields no telephony service, mIns is null and assetNull throws
		// IllegalStateException, so a built instance always has a target for its calls.
		mAImp = (Imp) init(Imp.class, mTM, ctx.getSystemService(Context.TELEPHONY_SERVICE));
		RefUtil.assetNull("TelephonyManager", mIns);
	}

	public interface Imp {
		/**
		 * Returns the platform's response untyped; wrap it in IccOpenLogicalChannelResponseImp to
		 * read its channel and status.
		 */
		Object iccOpenLogicalChannel(String aid);

		String iccTransmitApduLogicalChannel(int channel, int cla, int instruction, int p1, int p2, int p3, String data);

		boolean iccCloseLogicalChannel(int channel);

		boolean hasIccCard();
	}

	public Imp getImp() {
		return mAImp;
	}

	public Object iccOpenLogicalChannel(String aid) {
		return mAImp.iccOpenLogicalChannel(aid);
	}

	public String iccTransmitApduLogicalChannel(int channel, int cla, int instruction, int p1, int p2, int p3, String data) {
		return mAImp.iccTransmitApduLogicalChannel(channel, cla, instruction, p1, p2, p3, data);
	}

	public boolean iccCloseLogicalChannel(int channel) {
		return mAImp.iccCloseLogicalChannel(channel);
	}

	public boolean hasIccCard() {
		return mAImp.hasIccCard();
	}

	/** The subscription id of the SIM in the first slot, or -1 when there is none. */
	public int getmSim1ID() {
		try {
			SubscriptionManagerImpl sm = new SubscriptionManagerImpl(mContext,
					RefUtil.tryClass("android.telephony.SubscriptionManager"));
			List<Object> infos = sm.getImp().getActiveSubscriptionInfoList();
			if (infos != null) {
				for (Object info : infos) {
					SubscriptionInfoImpl.Imp imp = new SubscriptionInfoImpl(info).getImp();
					// Slot indexes count from 0, so index 0 is the first SIM; a null list, no
					// match or any exception gives -1.
					if (imp.getSimSlotIndex() == 0) {
						return imp.getSubscriptionId();
					}
				}
			}
		} catch (Exception e) {
			RefUtil.printfException(e);
		}
		return -1;
	}
}
