/*
 * Wraps one response object so that getImp's calls run by reflection on that object's own class,
 * giving the channel number and status of the open request.
 */
package com.mitavik.bakapp.simhelper.uicc;

import android.content.Context;

import com.mitavik.bakapp.simhelper.ref.RefProxy;

/**
 * Reads the answer of iccOpenLogicalChannel (android.telephony.IccOpenLogicalChannelResponse).
 */
public class IccOpenLogicalChannelResponseImp extends RefProxy {
	private Imp mAImp = null;

	public IccOpenLogicalChannelResponseImp(Context ctx, Object response) {
		mAImp = (Imp) init(Imp.class, response.getClass(), response);
	}

	public interface Imp {
		int getChannel();

		int getStatus();
	}

	public Imp getImp() {
		return mAImp;
	}
}
