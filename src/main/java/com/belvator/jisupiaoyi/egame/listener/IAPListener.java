package com.belvator.jisupiaoyi.egame.listener;

import java.util.HashMap;

public class IAPListener {

	/**
	 * Returns where the result of an order goes: "arg1" is the Unity GameObject ("Buy") and
	 * "arg2" its method ("OnBuy" + code), for the pay codes 001 to 011; null for any other code.
	 */
	public static HashMap<String, String> getObjByCode(String code) {
		// Only 001 to 009, 010 and 011 pass; "000", "012" or "4" give null.
		if (code == null || !code.matches("0(0[1-9]|1[01])")) {
			return null;
		}
		HashMap<String, String> obj = new HashMap<String, String>();
		obj.put("arg1", "Buy");
		obj.put("arg2", "OnBuy" + code);
		return obj;
	}
}
