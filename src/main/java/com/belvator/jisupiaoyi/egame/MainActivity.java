/*
 * Unity host activity that bridges the game to the EgamePay payment SDK and UMGameAgent analytics.
 * onCreate must run first: it stores the activity in the static context that order, toToast and
 * exit_AiYouXi use, initialises EgamePay and sends startup flags to Unity objects. The game calls
 * order with a three-digit code. That code is mapped to an EgamePay tool alias and paid on the UI
 * thread. The outcome goes back as "true" or "false" to a Unity object and method looked up in
 * IAPListener. Exit goes through a dialog that offers more games or EgamePay's exit flow, which
 * ends the process.
 */
package com.belvator.jisupiaoyi.egame;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.belvator.jisupiaoyi.egame.listener.IAPListener;
import com.umeng.analytics.game.UMGameAgent;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivity {


	public static String MD5Code;
	public static int phoneType;

	/**
	 * Set in onCreate and never cleared; the static helpers here dereference it, so calling them
	 * before onCreate throws NullPointerException.
	 */
	private static Activity context;
	private static String imei;
	private static String imsi;

	public String payCode;
	public String codeType;

	private static int isView = 1;
	private static int isDrop = 1;
	private static int isJiDiHeiBai = 1;
	private static int isGouMai = 1;
	private static int autoFee = 0; // 自动扣费
	private static int hsms = 1; // 计费提示 1联网请求,2和包月
	private static boolean ctInit; // 电信初始化
	private static String datau; // 电信定位
	private static String mmchannel; // 渠道号
	private static int doCancel;
	private static String doCancelCode = null;
	private static boolean isCancel = true; // 订购界面
	private static int useract = 0;
	
	/**
	 * Gates the UMGameAgent calls in onCreate, onResume and onPause; 1 enables them.
	 */
	private static int umeng=1;//开启统计
	private ProgressDialog mProgressDialog;
	private static Handler handler = new Handler();
	private static Object obj = new Object();
	
	/**
	 * Display names keyed by the same three-digit codes that egameCodes_ALIAS uses.
	 */
	private static Map<String, String> giftNames = new HashMap<String, String>() {

		{
			put("001", "新手礼包");
			put("002", "极速大礼包");
			put("003", "首充大礼包");
			put("004", "60000金币");
			put("005", "150000金币");
			put("006", "258000金币");
			put("007", "435000金币");
			put("008", "道具大礼包");
			put("009", "关卡重置");
			put("010", "一键升级");
			put("011", "升级礼包");
		}
	};

	//提交爱游戏支付参数
	static HashMap<String, String> payParams = new HashMap<String, String>();
	//爱游戏的codes_ALIAS
	public static HashMap<String, String> egameCodes_ALIAS = new HashMap<String, String>() {

		{
			// Each key must match a code the game passes to order; a code missing from this map,
			// such as 011, yields a null toolsAlias.
			put("001", "TOOL11");
			put("002", "TOOL2");
			put("003", "TOOL3");
			put("004", "TOOL4");//60000金币
			put("005", "TOOL5");//150000金币
			put("006", "TOOL6");//258000金币
			put("007", "TOOL7");//435000金币
			put("008", "TOOL8");
			put("009", "TOOL9");
			put("010", "TOOL10");
			
		}
	};
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		context = this;
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Reads the M_CHANNEL integer from manifest meta-data as an unsigned decimal string.
		mmchannel = TelephoneUtils.getChannelID(context, "M_CHANNEL");
		phoneType = TelephoneUtils.getProvidersType(context);
		
		
		MD5Code = MD5.getSign(context);
		EgamePay.init(context);	
		
		
		// Each call names a GameObject, a method on it and a string argument; together these set
		// the game's initial flags.
		UnityPlayer.UnitySendMessage("Buy", "IsBuy", "1");

		UnityPlayer.UnitySendMessage("Show", "Isshow", "true");

		UnityPlayer.UnitySendMessage("Control", "OnValue", "false");

		UnityPlayer.UnitySendMessage("Retard", "IsHuodongShow", "false");

		UnityPlayer.UnitySendMessage("Control", "OnBaoYouShow", "false");
		UnityPlayer.UnitySendMessage("Retard", "Isretard", "false");

		// The saved useract is loaded only when offline; when online it stays 0.
		if (!TelephoneUtils.isOnline(context)) {
			SharedPreferences preferences = getSharedPreferences("data",
					Activity.MODE_PRIVATE);
			// 从本地取得数据
			useract = preferences.getInt("useract", 0);
			Log.i("ysj", "useract=" + useract);

		}
		
		
		if(umeng==1){
			UMGameAgent.setDebugMode(true);
			UMGameAgent.initUnity(context);
			Log.i("ysj","umeng-init");
		}

	}

	/**
	 * 订购功能
	 */
	
	public void order(String code) {
		this.payCode = code;
		// If the code has no entry in IAPListener, target is null and every callback throws.
		final HashMap<String, String> target = IAPListener.getObjByCode(payCode);
		Log.i("TAG", "apple-爱游戏购买");
		
		// payParams is shared static state, and it is read when the Runnable runs on the UI
		// thread, not when order returns.
		payParams.put("toolsAlias", egameCodes_ALIAS.get(code));
		context.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// All three callbacks reply through the same object and method pair from
				// IAPListener: "true" only on success, "false" on failure or cancel.
				EgamePay.pay(context, payParams, new EgamePayListener() {
					
					@Override
					public void paySuccess(Map<String, String> params) {
						Log.i("TAG", "apple-AiYouXi-支付成功");
						Log.i("TAG", "apple-AiYouXi-支付成功"+target.get("arg1")+target.get("arg2"));
						UnityPlayer.UnitySendMessage(target.get("arg1"),target.get("arg2"), "true");
					}
					
					@Override
					public void payFailed(Map<String, String> params, int errorCode) {
						Log.i("TAG", "apple-AiYouXi-"+"支付失败-error="+errorCode+"   "+target.get("arg1")+target.get("arg2"));
						UnityPlayer.UnitySendMessage(target.get("arg1"),target.get("arg2"), "false");
					}
					
					@Override
					public void payCancel(Map<String, String> params) {
						Log.i("TAG", "apple-AiYouXi-"+"支付取消"+target.get("arg1")+target.get("arg2"));
						UnityPlayer.UnitySendMessage(target.get("arg1"),target.get("arg2"), "false");
					}
				});
			}
		});
	}

	/**
	 * 关闭ProgressDialog
	 */
	public void dismissProgressDialog() {
		// Does nothing if the dialog was never created or is already hidden.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * 显示ProgressDialog
	 */
	public void showProgressDialog() {
		// Creates the dialog lazily once and reuses it; show is skipped when it is already
		// visible, so repeated calls don't stack dialogs.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Ends the whole process after destruction, so nothing held in the static fields carries
		// over to a later launch.
		System.exit(0);

		
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(umeng==1){
			UMGameAgent.onResume(context);
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		if(umeng==1){
			UMGameAgent.onPause(context);
		}		
	}

	public static void exit_more(final Activity activity) {
		// runOnUiThread lets callers on any thread open the dialog.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				final AlertDialog.Builder builder = new AlertDialog.Builder(
						activity);
				builder.setTitle("提示");
				
				builder.setPositiveButton("更多游戏",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								EgamePay.moreGame(activity);
							}
						});
				builder.setNegativeButton("退出",
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								 exit_AiYouXi();
							}
						});
				builder.create().show();
			}
		});
		
	}
	
	/**
	 * 爱游戏退出Sdk
	 */
	public static void exit_AiYouXi() {
		Log.i("TAG", "apple-爱游戏退出");
		  // Uses the static context from onCreate, not the activity passed to exit_more. On
		  // confirm it finishes that activity and ends the process; on cancel the game keeps
		  // running.
		  EgamePay.exit(context, new EgameExitListener() {

           @Override
           public void exit() {
               //游戏退出
               MainActivity.context.finish();
				System.exit(0);
				
           }

           @Override
           public void cancel() {
               //取消退出
           }
       });
		
	}
	
	public void exitGame() {
		exit_more(context);
		
	}

	public static void toToast(final String toast) {
		context.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 获取类型
	 */
	public String getType() {
		// Returns the TYPE_ constant as a decimal string, for example "2" for TYPE_CU.
		return TelephoneUtils.getProvidersType(context) + "";
	}

	/**
	 * 获取渠道号
	 */
	public String getChannelId() {
		// Always "0", independent of the M_CHANNEL value read in onCreate.
		return "0";
	}
	
	/**
	 * 打开公告或活动
	 */
	public void OpenActivity() {
		toToast("暂无活动，敬请期待");
		
	}
}
