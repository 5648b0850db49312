package com.mitavik.bakapp;

/**
 * One item of a batch signature: the container whose key signs, and the data.
 */
public class SignInputBean {
	private int uConNum;
	private byte[] inData;

	public SignInputBean(int uConNum, byte[] inData) {
		this.uConNum = uConNum;
		this.inData = inData;
	}

	public int getuConNum() {
		return uConNum;
	}

	public byte[] getInData() {
		return inData;
	}
}
