/*
 * Stand-in for the SIM Alliance Open Mobile API (org.simalliance.openmobileapi), which only exists on
 * devices; no registry serves it. Only the members the SDK calls. The secure element behind it is
 * SimCard, a small card held in memory.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;
import java.util.Arrays;
import java.util.NoSuchElementException;

public class Session {
	private final SimCard card;
	private boolean closed;

	Session(SimCard card) {
		this.card = card;
	}

	/** Selects the applet; only the card's own AID answers. */
	public Channel openLogicalChannel(byte[] aid) throws IOException {
		if (closed) {
			throw new IllegalStateException("session is closed");
		}
		if (!Arrays.equals(aid, SimCard.AID)) {
			throw new NoSuchElementException("applet not found");
		}
		return new Channel(card);
	}

	public void close() {
		closed = true;
	}
}
