/*
 * Checks TelephoneUtils, CheckLacTool and MD5 against a plain launched Activity whose telephony
 * and network state are set through Robolectric shadows. JUnit makes a new instance for each test,
 * so every test starts from a fresh activity and shadow.
 */
package com.belvator.jisupiaoyi.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTelephonyManager;

/** Device queries, the cell check and the signature, on a launched activity's context. */
@RunWith(RobolectricTestRunner.class)
public class TelephoneUtilsTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final ShadowTelephonyManager telephony = shadowOf(
			(TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));

	@Test
	public void imsiFallsBackToOperatorPlusImeiDigits() {
		// The subscriber id is expected to be refused, so the result is built from the operator
		// plus ten digits of the device id: 46001 + 8601234567.
		telephony.setSubscriberId("310260000000000");
		telephony.setNetworkOperator("46001");
		telephony.setDeviceId("86012345678901A");
		assertEquals("460018601234567", TelephoneUtils.getIMSI(activity));

		// An operator that does not start with 460 gives 46000. The device id 1A2 yields
		// 1020000000: the letter becomes 0 and the rest is zero-filled to ten digits.
		telephony.setNetworkOperator("31026");
		telephony.setDeviceId("1A2");
		assertEquals("460001020000000", TelephoneUtils.getIMSI(activity));
	}

	@Test
	public void channelIdComesFromManifestAndOfflineIsSeen() {
		assertEquals("1001", TelephoneUtils.getChannelID(activity, "M_CHANNEL"));
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		assertFalse(TelephoneUtils.isOnline(activity));
	}

	@Test
	public void goodLacAnswersFromTheShippedTable() {
		// With no cell location the check gives -1, and lac 0 also gives -1. Lac 9500 is expected
		// to be in the table (1) and 9501 not (0), whatever the operator.
		assertEquals(-1, CheckLacTool.isGoodLac(activity));
		GsmCellLocation location = new GsmCellLocation();
		telephony.setCellLocation(location);
		location.setLacAndCid(0, 1);
		assertEquals(-1, CheckLacTool.isGoodLac(activity));
		location.setLacAndCid(9500, 1);
		assertEquals(1, CheckLacTool.isGoodLac(activity));
		location.setLacAndCid(9501, 1);
		assertEquals(0, CheckLacTool.isGoodLac(activity));
		telephony.setNetworkOperator("46001");
		assertEquals(0, CheckLacTool.isGoodLac(activity));
	}

	@Test
	public void signIsEmptyWithoutCertificate() {
		// No signatures are installed, so reading signatures[0] throws and the catch in getSign
		// returns "".
		assertEquals("", MD5.getSign(activity));
	}
}
