package com.mitavik.bakapp.simhelper;

import android.content.Context;

/**
 * The last entry of SIMHelper's list, used when no channel to the card could be opened: it sends
 * nothing and reports no card, so every call fails instead of waiting.
 */
public class SIMHelperDefault implements SIMHelperIntefaces {
	private final SIMHelper mSimHelper;

	public SIMHelperDefault(SIMHelper simHelper, Context context) {
		mSimHelper = simHelper;
	}

	@Override
	public boolean isSupport() {
		return true;
	}

	@Override
	public SIMHelperIntefaces initSIMHelper() {
		mSimHelper.setChannelType("Default");
		return this;
	}

	@Override
	public boolean writeCMDSmall(String LV) {
		return false;
	}

	@Override
	public boolean hasCard() {
		return false;
	}

	@Override
	public String readCMD() {
		return null;
	}

	@Override
	public void close() {
	}

	@Override
	public boolean hasPermissionProblem() {
		return false;
	}
}
