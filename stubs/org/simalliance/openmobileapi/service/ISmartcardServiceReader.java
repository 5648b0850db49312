/*
 * Stand-in for the SIM Alliance Open Mobile API secure-element service (org.simalliance.openmobileapi),
 * which only exists on devices; no registry serves it. Only the members the SDK calls.
 */
package org.simalliance.openmobileapi.service;

import android.os.RemoteException;

public interface ISmartcardServiceReader {
	ISmartcardServiceSession openSession(SmartcardError error) throws RemoteException;
}
