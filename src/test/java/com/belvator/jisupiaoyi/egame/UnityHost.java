package com.belvator.jisupiaoyi.egame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: does the Unity engine's part and no more. Android launches the app from the
 * manifest; then the "game" calls getType(), getChannelId() and order(code) for each code in
 * the system property "codes". Run: mvn -q test -Dtest=UnityHost -Dcodes=001,004,011
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void run() {
		// Prints every log line, so the Unity and SDK messages each order causes show in the run.
		ShadowLog.stream = System.out;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("getType() = " + activity.getType());
		System.out.println("getChannelId() = " + activity.getChannelId());
		for (String code : System.getProperty("codes", "").split(",")) {
			// Without -Dcodes, split gives one empty item; empty items are skipped.
			if (!code.isEmpty()) {
				System.out.println("order(" + code + ")");
				activity.order(code);
			}
		}
	}
}
