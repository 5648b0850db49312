/*
 * Wraps a SIM channel whose work is done by native methods, presenting it through the
 * SIMHelperIntefaces contract that SIMHelper uses to choose and drive a channel. Each interface
 * method forwards to its native counterpart and turns a thrown exception into false or null, so
 * SIMHelper treats it as an ordinary failure. The native library is loaded once, when the class is
 * initialised. The owning SIMHelper receives this channel's debug lines and its channel type.
 */
package com.mitavik.bakapp.nativelib;

import android.content.Context;
import android.os.Build;

import com.mitavik.bakapp.simhelper.SIMHelper;
import com.mitavik.bakapp.simhelper.SIMHelperIntefaces;

public class NativeChannel implements SIMHelperIntefaces {
	
	private Context mContext;
	private static NativeChannel instance = null;
	private SIMHelper mSimHelper = null;
	
	public NativeChannel(SIMHelper simHelper, Context cotext) {
		mContext = cotext;
		mSimHelper = simHelper;
		// Prints the package name to standard output.
		System.out.println(mContext.getPackageName());
	}
	
	/**
	 * Later calls return the first instance, rebound to the SIMHelper passed in.
	 */
	public static NativeChannel getInstance(SIMHelper simHelper, Context cotext) {
		// Not synchronised, so two threads calling this at the same time can each construct an
		// instance.
		if (instance == null)
			instance = new NativeChannel(simHelper, cotext);
		else
			instance.mSimHelper = simHelper;
		return instance;
	}
	
	public void appendDebug(String line) {
		mSimHelper.appendDebug("nt:" + line);
	}
	
	@Override
	public boolean writeCMDSmall(String LV) {
		try {
			return nativeWriteCMDSmall(LV);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public boolean hasCard() {
		try {
			return nativeHasCard();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public String readCMD() {
		try {
			return nativeReadCMD();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void close() {
		try {
			nativeClose();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean isSupport() {
		// Below API 24 the channel reports itself unsupported without touching native code.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			mSimHelper.appendDebug("UICC Build.VERSION.SDK_INT  < 24");
			return false;
		}
		try {
			return isNativeSupport();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public SIMHelperIntefaces initSIMHelper() {
		try {
			// Only a successful native init records the channel type and hands this object back as
			// the active channel; null tells SIMHelper to try its next candidate.
			if (initNativeChannel()) {
				mSimHelper.setChannelType("NativeChannel");
				return this;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public String getAllVersion() {
		try {
			return getVersion();	
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
    public native String getVersion();
	
    public native boolean isNativeSupport();

    public native boolean initNativeChannel();

    public native boolean nativeWriteCMDSmall(String LV);

    public native boolean nativeHasCard();

    public native String nativeReadCMD();

    public native void nativeClose();

	@Override
	public boolean hasPermissionProblem() {
		// This channel always reports no permission problem.
		return false;
	}

    static {
        try {
			// A load failure is only printed and class initialisation still completes.
			System.loadLibrary("micbak");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
