package com.mitavik.api;

import java.util.ArrayList;
import java.util.Map;

/**
 * The V-shield calls a bank app makes; VCardApi implements them over the card.
 */
public interface IVCardApiInterface {
	Map<Integer, Result> createCertP10(ArrayList<Integer> list, ArrayList<String> dns, ArrayList<Integer> hashs);

	Map<Integer, Result> importCert(Map<Integer, byte[]> crls, String oper, String domain);

	Result initCard(String newPass);

	Result getCertDescription(int algorithm, int hash);
}
