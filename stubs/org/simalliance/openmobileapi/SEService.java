/*
 * Stand-in for the SIM Alliance Open Mobile API (org.simalliance.openmobileapi), which only exists on
 * devices; no registry serves it. Only the members the SDK calls. The secure element behind it is
 * SimCard, a small card held in memory.
 */
package org.simalliance.openmobileapi;

import android.content.Context;

public class SEService {
	public interface CallBack {
		void serviceConnected(SEService service);
	}

	private boolean connected;

	/** Connects at once: the card is in this process. */
	public SEService(Context context, CallBack listener) {
		connected = true;
		if (listener != null) {
			listener.serviceConnected(this);
		}
	}

	public boolean isConnected() {
		return connected;
	}

	public Reader[] getReaders() {
		return new Reader[] { new Reader("SIM1", SimCard.INSTANCE) };
	}

	public void shutdown() {
		connected = false;
	}
}
