/*
 * Connects to the smartcard service with bindService, keeps its interface in mService and passes
 * it to the CallBack once it arrives; isConnect reports whether one is held, and setService lets a
 * caller supply it directly. select works only after that: it closes any earlier channel, walks
 * the readers and keeps the first logical channel that opens in mChannel. transmit and close act
 * on that channel alone, and all three are synchronized on the instance, so a channel is not
 * replaced or closed while an APDU is being sent on it.
 */
package com.mitavik.bakapp.simhelper.oma;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.mitavik.bakapp.simhelper.ref.RefUtil;

import org.simalliance.openmobileapi.service.ISmartcardService;
import org.simalliance.openmobileapi.service.ISmartcardServiceCallback;
import org.simalliance.openmobileapi.service.ISmartcardServiceChannel;
import org.simalliance.openmobileapi.service.ISmartcardServiceReader;
import org.simalliance.openmobileapi.service.ISmartcardServiceSession;
import org.simalliance.openmobileapi.service.SmartcardError;

/**
 * Binds the system's smartcard service directly and talks to the SIM reader through it: select
 * opens a logical channel on an AID, transmit sends one APDU on it.
 */
public class SuperOMA {
	/**
	 * Invoked from onServiceConnected, and only when asInterface gave a non-null interface.
	 */
	public interface CallBack {
		void serviceConnected(SuperOMA service, ISmartcardService iservice);
	}

	private final Context mContext;
	private final CallBack mCallBack;
	/**
	 * Set by the connection callbacks or setService and cleared on disconnect; select returns
	 * false while it is null.
	 */
	private ISmartcardService mService;
	/**
	 * The one open channel: null until select succeeds and again after close.
	 */
	private OMAV2ImpSmartcardChannel.Imp mChannel;

	public SuperOMA(Context context, CallBack callBack) {
		mContext = context;
		mCallBack = callBack;
	}

	/** Whether this system has the smartcard service interface at all. */
	public static boolean tryOMA() {
		return RefUtil.tryClass("org.simalliance.openmobileapi.service.ISmartcardService") != null;
	}

	public void connect() {
		Intent intent = new Intent(ISmartcardService.class.getName());
		// Naming the package makes the intent explicit, which bindService needs on Android 5 and
		// later.
		intent.setPackage("org.simalliance.openmobileapi.service");
		try {
			mContext.bindService(intent, new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name, IBinder binder) {
					mService = ISmartcardService.Stub.asInterface(binder);
					// A null interface never reaches the callback, so the caller is not told of
					// the connection.
					if (mService != null) {
						mCallBack.serviceConnected(SuperOMA.this, mService);
					}
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					mService = null;
				}
			}, Context.BIND_AUTO_CREATE);
		} catch (Exception e) {
			RefUtil.printfException(e);
		}
	}

	public boolean isConnect() {
		return mService != null;
	}

	public void setService(ISmartcardService service) {
		mService = service;
	}

	/** Opens a logical channel to the applet on the first reader whose name starts with SIM. */
	public synchronized boolean select(byte[] aid) {
		if (mService == null) {
			return false;
		}
		// The earlier channel is closed first, so after a failed select transmit returns null.
		close();
		try {
			SmartcardError error = new SmartcardError();
			OMAV2ImpSmartcardService service = new OMAV2ImpSmartcardService(mService);
			String[] readers = service.getReaders(error);
			if (readers == null) {
				return false;
			}
			for (String name : readers) {
				// Matched by prefix after upper-casing, e.g. "SIM1" and "sim2" pass, "eSE1" is
				// skipped.
				if (!name.toUpperCase().startsWith("SIM")) {
					continue;
				}
				ISmartcardServiceReader reader = service.getReader(name, error);
				// A missing reader or session moves on to the next SIM reader instead of failing
				// the select.
				ISmartcardServiceSession session = reader == null ? null : reader.openSession(error);
				if (session == null) {
					continue;
				}
				ISmartcardServiceChannel channel = new OMAV2ImpServiceSession(session)
						.openLogicalChannel(aid, new ISmartcardServiceCallback() { }, error);
				if (channel != null) {
					mChannel = new OMAV2ImpSmartcardChannel(channel).getImp();
					return true;
				}
				// The session of a reader where the applet would not open is closed before trying
				// the next one.
				session.close(new SmartcardError());
			}
		} catch (Exception e) {
			// Failures are logged and the call reports false.
			RefUtil.printfException(e);
		}
		return false;
	}

	/** The card's answer to one APDU, or null without an open channel. */
	public synchronized byte[] transmit(byte[] command) {
		if (mChannel == null || mChannel.isClosed()) {
			return null;
		}
		SmartcardError error = new SmartcardError();
		byte[] answer = mChannel.transmit(command, error);
		// A set error wins over any returned bytes, so callers get null both with no channel and
		// for a failed exchange.
		return error.isSet() ? null : answer;
	}

	public synchronized void close() {
		if (mChannel != null) {
			// Errors reported through this SmartcardError are not checked.
			mChannel.close(new SmartcardError());
			mChannel = null;
		}
	}
}
