package com.mitavik.bakapp.simhelper;

import android.content.Context;

import com.mitavik.bakapp.simhelper.uicc.SIMHelperUICC;
import com.mitavik.bakapp.simhelper.uicc.TelephonyManagerImp;

/**
 * The UICC channel for a phone whose first slot holds an active subscription; SIMHelper tries it
 * before the plain UICC channel and keeps it without rescanning on each write.
 */
public class SIMHelperU extends SIMHelperUICC {
	private final Context mContext;

	public SIMHelperU(SIMHelper simHelper, Context context) {
		super(simHelper, context);
		mContext = context;
	}

	@Override
	public boolean isSupport() {
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP_MR1 || !super.isSupport()) {
			return false;
		}
		try {
			return new TelephonyManagerImp(mContext, android.telephony.TelephonyManager.class).getmSim1ID() != -1;
		} catch (Exception e) {
			return false;
		}
	}
}
