package com.mitavik.bakapp;

/**
 * The outcome of a card call: state "0" is success, times the PIN tries left, res the data a
 * private-key operation returned, signData the signatures of a batch.
 */
public class Result {
	private String state;
	private String message;
	private String times;
	private byte[] res;
	private java.util.List<String> signData;

	public Result(String state, String message, String times) {
		this.state = state;
		this.message = message;
		this.times = times;
	}

	public String getState() {
		return state;
	}

	public String getMessage() {
		return message;
	}

	public String getTimes() {
		return times;
	}

	public byte[] getRes() {
		return res;
	}

	public void setRes(byte[] res) {
		this.res = res;
	}

	public java.util.List<String> getSignData() {
		return signData;
	}

	public void setSignData(java.util.List<String> signData) {
		this.signData = signData;
	}
}
