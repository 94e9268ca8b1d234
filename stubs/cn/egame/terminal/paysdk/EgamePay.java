package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for the Egame pay SDK (a billing service, not rebuilt). It answers unpaid: a payment
 * with no "toolsAlias" fails, any other is cancelled. Only a test's own call to setPaid(true)
 * lets a payment with an alias succeed.
 */
public class EgamePay {

	private static final String TAG = "EgamePay";

	/** Error code passed to payFailed when the params name no tool alias. */
	public static final int ERROR_NO_ALIAS = -1;

	private static boolean paid;

	/** For tests only. */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	public static void init(Activity activity) {
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params,
			EgamePayListener listener) {
		String alias = params.get("toolsAlias");
		Log.i(TAG, "pay " + alias);
		if (TextUtils.isEmpty(alias)) {
			listener.payFailed(params, ERROR_NO_ALIAS);
		} else if (paid) {
			listener.paySuccess(params);
		} else {
			listener.payCancel(params);
		}
	}

	public static void moreGame(Activity activity) {
		Log.i(TAG, "moreGame");
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("确定退出游戏吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}
}
