/*
 * Stand-in for the SIM Alliance Open Mobile API (org.simalliance.openmobileapi), which only exists on
 * devices; no registry serves it. Only the members the SDK calls. The secure element behind it is
 * SimCard, a small card held in memory.
 */
package org.simalliance.openmobileapi;

import java.io.IOException;

public class Channel {
	private final SimCard card;
	private boolean closed;

	Channel(SimCard card) {
		this.card = card;
	}

	public byte[] transmit(byte[] command) throws IOException {
		if (closed) {
			throw new IllegalStateException("channel is closed");
		}
		return card.transmit(command);
	}

	public boolean isClosed() {
		return closed;
	}

	public void close() {
		closed = true;
	}
}
