/*
 * Launches MainActivity under Robolectric and checks what it sends to Unity, the analytics calls,
 * the pay results, its dialogs and toasts, and its device queries. Each test builds a fresh
 * activity with launch(), drives one job, and reads the log lines that messages() collects for one
 * tag. EgamePay's static paid flag outlives a test, so unpaid() clears it after each one.
 */
package com.belvator.jisupiaoyi.egame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import cn.egame.terminal.paysdk.EgamePay;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The jobs Unity starts on MainActivity, each from a launch as Android does it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * setup() runs the activity through create, start and resume, so the startup messages are
	 * already logged when this returns.
	 */
	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Keeps the messages for one tag in the order they were written, so a test can compare a whole
	 * sequence at once.
	 */
	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Without this reset, the setPaid(true) in orderTellsUnityTheResultOfThePayment would make
	 * payments with an alias succeed in the tests that run after it.
	 */
	@After
	public void unpaid() {
		EgamePay.setPaid(false);
	}

	@Test
	public void launchSendsStartupMessagesAndSignsWithInstalledCertificate() {
		Context app = RuntimeEnvironment.getApplication();
		byte[] cert = { 1, 2, 3, 4 };
		// The signatures are set on the installed package info before launch, so the digest stored
		// in MD5Code comes from these four bytes and not from an empty list, which would give "".
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.signatures = new Signature[] { new Signature(cert) };
		MainActivity activity = launch();

		assertTrue(activity.getApplication() instanceof MyApplication);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		// The six startup messages must arrive in exactly this order;
		// orderTellsUnityTheResultOfThePayment skips them by count.
		assertEquals(List.of("Buy.IsBuy(1)", "Show.Isshow(true)", "Control.OnValue(false)",
				"Retard.IsHuodongShow(false)", "Control.OnBaoYouShow(false)",
				"Retard.Isretard(false)"), messages("Unity"));
		assertEquals("08d6c05a21512a79a1dfeb9d2a8f262f", MainActivity.MD5Code);
		assertTrue(messages("UMGameAgent").contains("initUnity"));
	}

	@Test
	public void offlineLaunchReadsUseractFromPrefs() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// commit() stores the value before launch reads it, and with no active network the launch
		// takes the path that logs useract.
		app.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putInt("useract", 7).commit();
		launch();
		assertTrue(messages("ysj").contains("useract=7"));
	}

	@Test
	public void orderTellsUnityTheResultOfThePayment() {
		MainActivity activity = launch();
		// While unpaid, EgamePay.pay cancels, so Unity hears false for 004; after setPaid(true),
		// 002 succeeds and hears true.
		activity.order("004");
		EgamePay.setPaid(true);
		activity.order("002");
		activity.order("011");
		List<String> messages = messages("Unity");
		// subList(6, size) drops the six startup messages and leaves the three order results. 011
		// stays false even while paid, and the last TAG line is expected to be the failure text.
		assertEquals(List.of("Buy.OnBuy004(false)", "Buy.OnBuy002(true)", "Buy.OnBuy011(false)"),
				messages.subList(6, messages.size()));
		List<String> tags = messages("TAG");
		assertTrue(tags.get(tags.size() - 1).startsWith("apple-AiYouXi-支付失败"));
	}

	@Test
	public void exitMenuOffersMoreGamesAndAnExitThatCanBeCancelled() {
		MainActivity activity = launch();
		activity.exitGame();
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("提示", shadowOf(menu).getTitle().toString());
		assertEquals("更多游戏", menu.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		assertEquals("退出", menu.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		// idleMainLooper() runs the work that the click posted before the log is read.
		menu.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(messages("EgamePay").contains("moreGame"));

		activity.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE)
				.performClick();
		ShadowLooper.idleMainLooper();
		// The 退出 button opens EgamePay.exit's confirm dialog. Its 取消 button calls cancel, which
		// closes the dialog without finishing the activity.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(confirm.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void noticeShowsToasts() {
		MainActivity activity = launch();
		activity.OpenActivity();
		assertEquals("暂无活动，敬请期待", ShadowToast.getTextOfLatestToast());
		MainActivity.toToast("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void progressDialogShowsThenCloses() {
		MainActivity activity = launch();
		activity.showProgressDialog();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		activity.dismissProgressDialog();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void typeFollowsTheImsiAndChannelIdIsZero() {
		MainActivity activity = launch();
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Each pair is a subscriber id and the type expected for it: prefix 46000 gives 1, 46001
		// gives 2 and 46003 gives 3.
		String[][] cases = { { "460001234567890", "1" }, { "460011234567890", "2" },
				{ "460031234567890", "3" } };
		for (String[] c : cases) {
			shadowOf(tm).setSubscriberId(c[0]);
			assertEquals(c[1], activity.getType());
		}
		assertEquals("0", activity.getChannelId());
	}

	@Test
	public void pauseAndResumeReachAnalytics() {
		// Analytics receives onResume once from setup() and again after pause, with onPause logged
		// between the two.
		Robolectric.buildActivity(MainActivity.class).setup().pause().resume();
		assertEquals(List.of("setDebugMode(true)", "initUnity", "onResume", "onPause", "onResume"),
				messages("UMGameAgent"));
	}
}
