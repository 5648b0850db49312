package com.mitavik.bakapp;

import java.util.HashMap;
import java.util.Map;

/**
 * What was read from the card once and need not be read again: its SN, firmware, and per
 * container the type and public key. A new SN drops everything that belonged to the old card.
 */
public class CachePool {
	private static CachePool instance;

	private String sn;
	private String firmware;
	private final Map<Integer, String> containerTypes = new HashMap<>();
	private final Map<Integer, String> publicKeys = new HashMap<>();

	public static synchronized CachePool newInstance() {
		if (instance == null) {
			instance = new CachePool();
		}
		return instance;
	}

	public synchronized String getSn() {
		return sn;
	}

	public synchronized void putSn(String sn) {
		this.sn = sn;
	}

	/** Forgets the card: its SN, firmware and containers. */
	public synchronized void delVdun() {
		sn = null;
		firmware = null;
		containerTypes.clear();
		publicKeys.clear();
	}

	public synchronized String getFirmware() {
		return firmware;
	}

	public synchronized void putFirmware(String firmware) {
		this.firmware = firmware;
	}

	public synchronized boolean hasContainer(int conNum) {
		return containerTypes.containsKey(conNum);
	}

	public synchronized void delContainer(int conNum) {
		containerTypes.remove(conNum);
		publicKeys.remove(conNum);
	}

	public synchronized String getContainerType(int conNum) {
		return containerTypes.get(conNum);
	}

	public synchronized void putContainerType(int conNum, String type) {
		containerTypes.put(conNum, type);
	}

	public synchronized String getPublicKey(int conNum) {
		return publicKeys.get(conNum);
	}

	public synchronized void putPublicKey(int conNum, String pubKey) {
		publicKeys.put(conNum, pubKey);
	}

	public synchronized void delPublicKey(int conNum) {
		publicKeys.remove(conNum);
	}
}
