/*
 * Stand-in for the SIM Alliance Open Mobile API secure-element service (org.simalliance.openmobileapi),
 * which only exists on devices; no registry serves it. Only the members the SDK calls.
 */
package org.simalliance.openmobileapi.service;

import android.os.RemoteException;

public interface ISmartcardServiceSession {
	ISmartcardServiceChannel openLogicalChannel(byte[] aid, ISmartcardServiceCallback callback, SmartcardError error)
			throws RemoteException;

	void close(SmartcardError error) throws RemoteException;
}
