/*
 * Stand-in for the SIM Alliance Open Mobile API secure-element service (org.simalliance.openmobileapi),
 * which only exists on devices; no registry serves it. Only the members the SDK calls.
 */
package org.simalliance.openmobileapi.service;

/** Where the service puts the failure of a call instead of throwing it across the binder. */
public class SmartcardError {
	private String message;

	public void set(String message) {
		this.message = message;
	}

	public boolean isSet() {
		return message != null;
	}

	public String getMessage() {
		return message;
	}
}
