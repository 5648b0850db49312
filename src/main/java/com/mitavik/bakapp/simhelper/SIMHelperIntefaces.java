package com.mitavik.bakapp.simhelper;

/**
 * One way to reach the card applet. SIMHelper tries them in turn: isSupport says whether this
 * system has the way at all, initSIMHelper opens it (null when it cannot), and then each
 * writeCMDSmall sends one hex command whose reply readCMD returns.
 */
public interface SIMHelperIntefaces {
	boolean isSupport();

	SIMHelperIntefaces initSIMHelper();

	boolean writeCMDSmall(String LV);

	boolean hasCard();

	String readCMD();

	void close();

	boolean hasPermissionProblem();
}
