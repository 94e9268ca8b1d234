package com.belvator.jisupiaoyi.egame;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/**
 * Only 001 to 009, 010 and 011 pass; "000", "012" or "4" give null.
 */
public class MD5 {

	/**
	 * Returns the lowercase hex MD5 of the app's first signing certificate, or "" when none can
	 * be read.
	 */
	public static String getSign(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES);
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					packageInfo.signatures[0].toByteArray());
			StringBuilder sign = new StringBuilder();
			for (byte b : digest) {
				// Two digits per byte: 16 bytes give 32 characters.
				sign.append(String.format("%02x", b & 0xFF));
			}
			return sign.toString();
		} catch (Exception e) {
		}
		return "";
	}
}
