/*
 * Stand-in for the SIM Alliance Open Mobile API secure-element service (org.simalliance.openmobileapi),
 * which only exists on devices; no registry serves it. Only the members the SDK calls.
 */
package org.simalliance.openmobileapi.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISmartcardService extends IInterface {
	String DESCRIPTOR = "org.simalliance.openmobileapi.service.ISmartcardService";

	String[] getReaders(SmartcardError error) throws RemoteException;

	ISmartcardServiceReader getReader(String name, SmartcardError error) throws RemoteException;

	abstract class Stub {
		/** The service behind a binder from bindService, or null when none was bound. */
		public static ISmartcardService asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof ISmartcardService ? (ISmartcardService) local : null;
		}
	}
}
