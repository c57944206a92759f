// Stand-in for the Unity engine's player, which can't be had here: it logs each message that the game would receive.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "UnityPlayer";

	/**
	 * Unity instead calls method on the named scene GameObject.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + " " + method + " " + message);
	}
}
