/*
 * Chooses one working SIM access channel from an ordered list of candidates, then runs writes,
 * card checks and reads on it. Each call runs on a single worker thread and waits at most
 * TIMEOUT_TIME seconds; on failure or timeout it moves to the next candidate. mChannel holds the
 * active channel and mChannelInfo its class name, which findNextChannel uses as a cursor into
 * mLists. readCMD depends on the last successful write, kept in mLastSend and mLastSendHead, both
 * to check a reply and to resend on retry. Progress is logged into a debug buffer that callers
 * read with getDebugInfo.
 */
package com.mitavik.bakapp.simhelper;

import android.content.Context;
import android.os.Build;

import com.mitavik.bakapp.nativelib.NativeChannel;
import com.mitavik.bakapp.simhelper.misc.SIMHelperMSim;
import com.mitavik.bakapp.simhelper.misc.SIMHelperMessagesFromIccEfByMode;
import com.mitavik.bakapp.simhelper.misc.SIMHelperOppoSMSCenter;
import com.mitavik.bakapp.simhelper.oma.SIMHelperOMA;
import com.mitavik.bakapp.simhelper.ref.RefUtil;
import com.mitavik.bakapp.simhelper.uicc.SIMHelperUICC;
import com.mitavik.bakapp.utils.MitavikLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SIMHelper {
	/**
	 * Order is priority; the last entry is the fallback, whose initSIMHelper is called even when
	 * it reports no support.
	 */
	private ArrayList<SIMHelperIntefaces> mLists = null;
	private SIMHelperIntefaces mChannel = null;
	/**
	 * Null means the next search starts at the first entry of mLists.
	 */
	private String mChannelInfo = null;
	/**
	 * The first four characters of the last successful write that had at least four characters, in
	 * upper case; readCMD requires its 16-character reply window to end with them.
	 */
	private String mLastSendHead = null;
	private String mLastSend = null;
	private Object mSeService = null;
	private Context mContext;
	private StringBuffer mChannelDebugInfo = null;
	private String mChannelType = "";
	/**
	 * A single thread, so at most one channel call runs at a time.
	 */
	private ExecutorService mTimerOutExcutor = null;
	final private int TIMEOUT_TIME = 10;
	
	public SIMHelper(Context cotext, int type) {
		this.mContext = cotext;
		mTimerOutExcutor = Executors.newFixedThreadPool(1);
		mLists = new ArrayList<SIMHelperIntefaces>();
	
		// type must be 1 to 9; with any other value the list stays empty and findNextChannel
		// throws IndexOutOfBoundsException when it looks up the last entry. Type 1 uses the shared
		// NativeChannel instance.
		if (type == 1)
			mLists.add(NativeChannel.getInstance(this, mContext));
		
		if (type == 2)
			mLists.add(new SIMHelperUICC(this, mContext));
		
		if (type == 3)
			mLists.add(new SIMHelperOMA(this, mContext));
		
		if (type == 4)
			mLists.add(new SIMHelperOMADefault(this, mContext));
		
		if (type == 5)
			mLists.add(new SIMHelperMessagesFromIccEfByMode(this, mContext));
		
		if (type == 6)
			mLists.add(new SIMHelperMSim(this, mContext));
		
		if (type == 7)
			mLists.add(new SIMHelperOppoSMSCenter(this, mContext));
		
		if (type == 8)
			mLists.add(new SIMHelperAndroid5(this, mContext));
		
		if (type == 9)
			mLists.add(new SIMHelperDefault(this, mContext));
		
		findNextChannel();
	}
	
	public SIMHelper(Context cotext) {
		this.mContext = cotext;
		mTimerOutExcutor = Executors.newFixedThreadPool(1);
		mLists = new ArrayList<SIMHelperIntefaces>();
		String model = Build.MODEL;
		mLists.add(new NativeChannel(this, mContext));
		mLists.add(new SIMHelperU(this, mContext));
		mLists.add(new SIMHelperUICC(this, mContext));
		// The OMA default channel is left out for two specific device models.
		if (!model.equals("Nokia X6") && !model.equals("Nokia 7 plus"))
			mLists.add(new SIMHelperOMADefault(this, mContext));
		mLists.add(new SIMHelperMessagesFromIccEfByMode(this, mContext));

		mLists.add(new SIMHelperMSim(this, mContext));
		mLists.add(new SIMHelperOppoSMSCenter(this, mContext));
		mLists.add(new SIMHelperAndroid5(this, mContext));
		mLists.add(new SIMHelperDefault(this, mContext));
		findNextChannel();
    }

    public String getChannelType(){
        return this.mChannelType;
    }

    public void setChannelType(String type){
        this.mChannelType = type;
    }
	
	public void setOMAService(Object obService) {
		mSeService = obService;
	}
	
	/**
	 * For each channel this appends its index plus 2, then 0 if it is supported or 1 if not. Three
	 * channels where only the second is supported give "213041".
	 */
	public String getErrorStateCode() {
		StringBuffer buf = new StringBuffer();
		if (mLists == null)
			buf.append("1000");
		else
			for (int i =0; i < mLists.size();i++) {
				buf.append(i + 2);
				RefUtil.d(mLists.get(i).getClass().getSimpleName() + i);
				if (mLists.get(i).isSupport())
					buf.append(0);
				else
					buf.append(1);
			 }
		return buf.toString();
	}
	
	
	/**
	 * True only when the active channel is SIMHelperDefault, the second entry in the list is a
	 * SIMHelperOMA, and that entry reports support.
	 */
	public boolean getOMASupport() {
		if (mChannel == null)
			return false;
		if (!SIMHelperDefault.class.getName().equals(mChannel.getClass().getName()))
			return false;
		if (mLists.size() < 2)
			return false;
		SIMHelperIntefaces oma = mLists.get(1);
		if (oma == null)
			return false;
		if (!SIMHelperOMA.class.getName().equals(oma.getClass().getName()))
			return false;
		return oma.isSupport();
	}
	
	public Object getOMAService() {
		appendDebug("getOMAService " + (mSeService == null?"null":"has"));
		return mSeService;
	}
	
	public void appendDebug(String line) {
		if (mChannelDebugInfo == null) {
			mChannelDebugInfo = new StringBuffer();
		}
		mChannelDebugInfo.append(line + "\n");
	}
	
	public String getDebugInfo() {
		if (mChannelDebugInfo == null) {
			mChannelDebugInfo = new StringBuffer();
		}
		return mChannelDebugInfo.toString();
	}
	
	public String getChannelInfo() {
		if (mChannelInfo == null)
			return "";
		return mChannelInfo;
	}
	
	/**
	 * Only resets the channel cursor, so the next findNextChannel starts from the first entry; the
	 * debug buffer is kept.
	 */
	public void clearDebug() {
		mChannelInfo = null;
	}
	
	/**
	 * Tries the entries after the current channel in list order. With [A, B, C] and B current, A
	 * is skipped, B clears the cursor, and C is tried. When the current channel is already the
	 * last entry it returns false and nothing changes.
	 */
	public boolean findNextChannel() {
		final String preChannel = mChannelInfo;
		if (mChannelInfo != null) {
			if(mLists.get(mLists.size() - 1).getClass().getName().equals(mChannelInfo))
				return false;
			appendDebug("exit " + mChannelInfo);
		}
		SIMHelperIntefaces iof = null;
		Iterator<SIMHelperIntefaces> iters = mLists.iterator();
		while(iters.hasNext()) {
			SIMHelperIntefaces io = iters.next();
			if (mChannelInfo != null && !io.getClass().getName().equals(mChannelInfo))
				continue;
			// When mChannelInfo is null, equals(null) is false and no entry is skipped.
			if (io.getClass().getName().equals(mChannelInfo)) {
				mChannelInfo = null;
				continue;
			}
			try {
				if (!io.isSupport())
					continue;
				iof = io.initSIMHelper();
				if (iof == null)
					continue;
				break;
			} catch (Exception e) {
			}
		}
		// If no candidate succeeded, the last entry is initialised directly, without an isSupport
		// check.
		if (iof == null)
			iof = mLists.get(mLists.size() - 1).initSIMHelper();
		if (iof == null)
			return false;
		mChannel = iof;
		mChannelInfo = iof.getClass().getName();
		appendDebug("use " + mChannelInfo);
		// Compares references, not string contents.
		return preChannel != mChannelInfo ;
	}
	
	/**
	 * Same as findNextChannel but always restarts from the first entry, so a higher-priority
	 * channel that has become usable is chosen again.
	 */
	public boolean refindNextChannel() {
		final String preChannel = mChannelInfo;
		SIMHelperIntefaces iof = null;
		Iterator<SIMHelperIntefaces> iters = mLists.iterator();
		while(iters.hasNext()) {
			SIMHelperIntefaces io = iters.next();
			try {
				if (!io.isSupport())
					continue;
				iof = io.initSIMHelper();
				if (iof == null)
					continue;
				break;
			} catch (Exception e) {
			}
		}
		if (iof == null)
			iof = mLists.get(mLists.size() - 1).initSIMHelper();
		if (iof == null)
			return false;
		mChannel = iof;
		mChannelInfo = iof.getClass().getName();
		appendDebug("use " + mChannelInfo);
		return preChannel != mChannelInfo ;
	}
	
	public boolean writeCMDSmall(final String LV) {
		String channel = getChannelInfo();
		// Only the native, UICC and SIMHelperU channels are kept across writes; with any other
		// channel, the list is rescanned from the top before each write.
		if (!NativeChannel.class.getName().equals(channel))
		{
			if (!SIMHelperUICC.class.getName().equals(channel) &&
					!SIMHelperU.class.getName().equals(channel)) {
				refindNextChannel();
			}
		}
		MitavikLog.d("qgy", "writeCMDSmall()" + LV);
		if (mChannel == null)
			return false;
		Callable<Boolean> task = new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				boolean ret = false;
				try {
					ret = mChannel.writeCMDSmall(LV);
					if (ret) {
						// Shorter writes still succeed but leave the recorded last write
						// unchanged.
						if (LV.length() >= 4) {
							mLastSendHead = LV.substring(0, 4).toUpperCase(Locale.US);
							mLastSend = LV;
						}
						return true;
					}
				} catch (Exception e) {
					appendDebug(mChannelInfo + ":" + RefUtil.getExceptionCause(e));
				}
				return false;
			}
		};
		appendDebug("writeCMDSmall :" + LV);
		do {
			Future<Boolean> future = null;
			try {
				// The task reads mChannel when it runs, so after findNextChannel the next pass
				// uses the new channel. A timed-out task is cancelled and interrupted so that it
				// does not keep holding the only worker thread.
				future = mTimerOutExcutor.submit(task);
				boolean ret = future.get(TIMEOUT_TIME,TimeUnit.SECONDS);
				if (ret)
					return ret;
				
			} catch (TimeoutException e) {
				// future is set here, because only get, after submit has returned, throws
				// TimeoutException.
				future.cancel(true);
				appendDebug(mChannelInfo + ":timeout.");
			} catch (Exception e) {
				appendDebug(mChannelInfo + ":" + RefUtil.getExceptionCause(e));
			}
			appendDebug(mChannelInfo + ":write fatal.");
		}while(findNextChannel());
		return false;
	}

	
	public boolean hasCard() {
		if (mChannel == null)
			return false;
		Callable<Boolean> task = new Callable<Boolean>() {
			@Override
			public Boolean call() throws Exception {
				try {
					if (mChannel.hasCard()) {
						return true;
					}
				} catch (Exception e) {
					appendDebug(mChannelInfo + ":" + RefUtil.getExceptionCause(e));
				}
				return false;
			}
		};
		do {
			Future<Boolean> future = null;
			try {
				future = mTimerOutExcutor.submit(task);
				boolean ret = future.get(TIMEOUT_TIME,TimeUnit.SECONDS);
				if (ret)
					return ret;
			} catch (TimeoutException e) {
				future.cancel(true);
				appendDebug(mChannelInfo + ":timeout.");
			} catch (Exception e) {
				appendDebug(mChannelInfo + ":" + RefUtil.getExceptionCause(e));
			}
			appendDebug(mChannelInfo + ":hasCard fatal.");
		}while(findNextChannel());
		return false;
	}

	public String readCMD() {
		if (mChannel == null)
			return null;
		Callable<String> task = new Callable<String>() {
			@Override
			public String call() throws Exception {
				String value = null;
				
				try {
					value = mChannel.readCMD();
				} catch (Exception e) {
					appendDebug(mChannelInfo + ":" + RefUtil.getExceptionCause(e));
					return null;
				}
				if (value == null || "".equals(value)) {
					appendDebug(mChannelInfo + ":readCMD fatal.");
					return null;
				}
				
				value = value.toUpperCase(Locale.US);
				// A reply without the marker is rejected.
				if (!value.contains("FEFEF8")) {
					appendDebug(mChannelInfo + ":readCMD cache all.");
					return null;
				}
				//最长只取16位值
				int pos = value.indexOf("FEFEF8");
				// The 16-character window must fit. With a 30-character reply, a marker at
				// position 10 gives the window 10 to 26; a marker at 20 would need 36 characters
				// and is rejected.
				if (pos + 16 > value.length()) {
					appendDebug(mChannelInfo + ":readCMD cache all.");
					return null;
				}
				String rest = value.substring(pos, pos + 16);
				appendDebug("readCmd:" + value);
				// After writing "a0b1…", the head is "A0B1" and the window must end with it;
				// without a recorded head any window passes.
				if (mLastSendHead != null && mLastSendHead.length() != 0) {
					if (!rest.endsWith(mLastSendHead)) {
						appendDebug(mChannelInfo + ":readCMD cache one.");
						return null;
					}
				}
				// Returns the whole upper-cased reply, not just the window.
				return value;
			}
		};
		int times = 0;
		do {
			times++;
			Future<String> future = null;
			try {
				// On every retry after the first, the last successful write is resent first. That
				// call may itself switch channels and wait on its own timeouts.
				if (times != 1 && mLastSend != null) {
						writeCMDSmall(mLastSend);
				}
				future = mTimerOutExcutor.submit(task);
				String ret = future.get(TIMEOUT_TIME,TimeUnit.SECONDS);
				if (ret != null)
					return ret;
			} catch (TimeoutException e) {
				// A timeout still moves on to the next channel.
				future.cancel(true);
				appendDebug(mChannelInfo + ":timeout.");
			} catch (Exception e) {
				appendDebug(mChannelInfo + ":" + RefUtil.getExceptionCause(e));
			}
		}while(findNextChannel());
		return null;
	}

	public void close() {
		// A later call on this helper gets a new worker thread.
		mTimerOutExcutor.shutdown();
		mTimerOutExcutor = Executors.newFixedThreadPool(1);
		if (mChannel == null)
			return;
		mChannel.close();
	}
	
	public boolean hasPermissionProblem() {
		// Each check after the first runs on the next channel, so this call can leave a different
		// channel active.
		if (mChannel == null)
			return false;
		
		do {
			if (mChannel.hasPermissionProblem()) {
				return true;
			}
		}while(findNextChannel());

		return false;
	}
}
