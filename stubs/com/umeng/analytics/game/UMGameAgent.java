package com.umeng.analytics.game;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Umeng game analytics agent (an analytics service; no registry here serves
 * this SDK): each call is written to the log, tag "UMGameAgent".
 */
public class UMGameAgent {

	private static final String TAG = "UMGameAgent";

	public static void setDebugMode(boolean debug) {
		Log.i(TAG, "setDebugMode(" + debug + ")");
	}

	public static void initUnity(Context context) {
		Log.i(TAG, "initUnity");
	}

	/**
	 * Only logs; Umeng's agent counts the session for its analytics.
	 */
	public static void onResume(Context context) {
		Log.i(TAG, "onResume");
	}

	public static void onPause(Context context) {
		Log.i(TAG, "onPause");
	}
}
