/*
 * Static helpers that read SIM, network and manifest data from Android system services and
 * classify the carrier. getProvidersType takes the five-digit prefix of getIMSI and maps known
 * codes onto TYPE_CM, TYPE_CU or TYPE_CT. It defaults to TYPE_CM for anything unknown or failing.
 * When the subscriber ID is missing or lacks the 460 prefix, getIMSI builds a substitute from the
 * network operator code, or 46000, followed by IMEI digits, fixed at 15 characters. Several
 * getters swallow exceptions and return an empty string instead of null.
 */
package com.belvator.jisupiaoyi.egame;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class TelephoneUtils {

	public static final int TYPE_NONE = 0;
	public static final int TYPE_CM = 1;
	public static final int TYPE_CU = 2;
	public static final int TYPE_CT = 3;

	// 判断卡是否存在
	public static boolean isSimExist(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Reports only whether a card is present, not whether it is ready; getSimUsable checks
		// readiness.
		return telephonyManager.hasIccCard();
	}

	public static String getIMSI(Context context) {
		String imsi = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = telephonyManager.getSubscriberId();
		} catch (Exception e) {
		}

		try {
			// The substitute is built only when the real ID is empty or not prefixed 460.
			if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
				imsi = getNetworkOperator(context);
				if (TextUtils.isEmpty(imsi) || !imsi.startsWith("460")) {
					imsi = "46000";
				}

				// Example: with no operator code and IMEI "123456789012345", this gives
				// "46000123456789012345", which the cut below shortens to "460001234567890".
				imsi += imeiDigits(context);

				// With an empty IMEI, "46000" plus fifteen zeros makes 20 characters, which the
				// next step trims to 15.
				if (imsi.length() < 15) {
					imsi += "000000000000000";
				}

				if (imsi.length() > 15) {
					imsi = imsi.substring(0, 15);
				}
			}
		} catch (Exception e) {
			// Any exception here gives an empty string, which getProvidersType treats as TYPE_CM.
			imsi = "";
		}

		if (imsi == null)
			imsi = "";
		return imsi;
	}

	public static String getIMEI(Context context) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = telephonyManager.getDeviceId();
		} catch (Exception e) {
		}
		if (imei == null)
			imei = "";
		return imei;
	}

	private static String imeiDigits(Context context) {
		// Returned only when building the digit string throws.
		String imsiSuffix = "2561158629";
		try {
			String imei = getIMEI(context);
			StringBuffer imsiBuf = new StringBuffer();
			for(int i=0; i<imei.length(); i++){
				char tmp = imei.charAt(i);
				// Each non-digit character becomes '0', so the length stays equal to the IMEI's;
				// for example, "12A4" gives "1204".
				if(!Character.isDigit(tmp)) {
					imsiBuf.append("0");
				} else {
					imsiBuf.append(tmp);
				}
			}
			return  imsiBuf.toString();
		} catch (Exception e) {

		}
		return imsiSuffix;
	}

	public static int getProvidersType(Context context) {
		int type = TYPE_CM;
		try {
			String imsi = getIMSI(context);
			if (!TextUtils.isEmpty(imsi) && imsi.startsWith("460")) {
				String code = imsi.substring(0, 5);
				if (!TextUtils.isEmpty(code)) {
					// An unlisted 460 prefix falls through the switch and keeps TYPE_CM; a
					// non-numeric prefix makes parseInt throw, which is caught below with the same
					// result.
					switch (Integer.parseInt(code)) {
					case 46000:
					case 46002:
					case 46007:
						type = TYPE_CM;
						break;
					case 46001:
					case 46006:
					case 46020:
						type = TYPE_CU;
						break;
					case 46003:
					case 46005:
					case 46011:
					case 46099:
						type = TYPE_CT;
						break;
				}
			}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return type;
	}

	public static String getAndroidId(Context context) {
		String android_id = "";
		try {
			// Returns whatever Settings gives, which can be null; only an exception leaves the
			// empty default.
			android_id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
		} catch (Exception e) {
		}
		return android_id;
	}

	public static String getNetworkOperator(Context context) {
		String networkOperator = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			networkOperator = telephonyManager.getNetworkOperator();
		} catch (Exception e) {
		}
		if (networkOperator == null)
			networkOperator = "";
		return networkOperator;
	}

	public static String getChannelID(Activity context, String channelName) {

		String channelID = "";

		try {

			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			// getInt returns 0 for an absent key. The mask widens the value to long, so a negative
			// int prints unsigned, for example -1 becomes "4294967295". A null metaData bundle
			// throws NullPointerException, which this catch does not handle.
			channelID = String.valueOf(appInfo.metaData.getInt(channelName) & 0xFFFFFFFFL);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}

		if (channelID == null)
			channelID = "";

		return channelID;
	}

	// 判断SIM卡的状态
	public static boolean getSimUsable(Context context) {
		boolean simUsable = false;
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
				simUsable = true;
			}
		} catch (Exception e) {
		}
		return simUsable;
	}

	// 判断网络是否可以连接
	public static boolean isOnline(Context context) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// Counts any connected active network, Wi-Fi or mobile, as online.
		return (networkInfo != null && networkInfo.isConnected());
	}

}
