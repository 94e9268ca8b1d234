package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's message bridge (the engine is not rebuilt): each message the
 * app sends to the game is written to the log, tag "Unity", as object.method(value).
 */
public class UnityPlayer {

	/**
	 * Only logs here; Unity calls the method on the named GameObject.
	 */
	public static void UnitySendMessage(String object, String method, String value) {
		Log.i("Unity", object + "." + method + "(" + value + ")");
	}
}
