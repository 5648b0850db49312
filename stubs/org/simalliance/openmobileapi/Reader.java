/*
 * Stand-in for the SIM Alliance Open Mobile API (org.simalliance.openmobileapi), which only exists on
 * devices; no registry serves it. Only the members the SDK calls. The secure element behind it is
 * SimCard, a small card held in memory.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Reader {
	private final String name;
	private final SimCard card;

	Reader(String name, SimCard card) {
		this.name = name;
		this.card = card;
	}

	public String getName() {
		return name;
	}

	public boolean isSecureElementPresent() {
		return true;
	}

	public Session openSession() throws IOException {
		return new Session(card);
	}
}
