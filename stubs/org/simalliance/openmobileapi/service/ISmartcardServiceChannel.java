/*
 * Stand-in for the SIM Alliance Open Mobile API secure-element service (org.simalliance.openmobileapi),
 * which only exists on devices; no registry serves it. Only the members the SDK calls.
 */
package org.simalliance.openmobileapi.service;

public interface ISmartcardServiceChannel {
	boolean isClosed();

	void close(SmartcardError error);

	byte[] transmit(byte[] command, SmartcardError error);
}
