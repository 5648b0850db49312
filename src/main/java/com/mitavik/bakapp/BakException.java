package com.mitavik.bakapp;

/**
 * A failed card operation; the code tells which step failed (1002 input or send, 1003 reply,
 * 1004 cancelled, 1005 no permission).
 */
public class BakException extends Exception {
	private final int code;

	public BakException(String message, int code) {
		super(message);
		this.code = code;
	}

	public int getCode() {
		return code;
	}
}
