/*
 * Contract for a single channel SDK. It has two setup calls, login, logout and relogin, event and
 * role reporting, payment, channel identity, and one hook for each Activity callback that
 * MainActivity overrides. Every method takes plain Java or Android types, so one implementation
 * can be swapped for another without touching the callers.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * One channel SDK behind PlatformInterface, which forwards every call here.
 */
public interface IThirdPlatform {
	void initWithInstance(Activity context, Bundle savedInstanceState);
	void initThirdSdk();
	int login();
	int ReLogin();
	boolean quickLogin();
	void GameToPlatformLogout();
	/**
	 * The tests expect "login", "register" and "levelup" to report role data to the SDK, "share"
	 * to do nothing, and "joinqq" to start an activity built from value.
	 */
	void AnalyzeAction(String eventName, String value);
	void DealMessage(int type, String mess);
	/**
	 * money is in currency units as a float; the tests expect the YaYaWan order to get it in
	 * cents, so 2.1 arrives as 210.
	 */
	void doSdkPay(String itemID, String itemName, String callbackUrl, int num, float money, String extData);
	int exitGame();
	String getChannelName();
	String getChannelID();
	void preventIndulge();
	void ContactUs();
	boolean supportSwitchAccount();
	void onStart();
	void onStop();
	void onDestroy();
	void onResume();
	void onPause();
	void onRestart();
	void onNewIntent(Intent intent);
	void onBackPressed();
	void onActivityResult(int requestCode, int resultCode, Intent data);
	void onSaveInstanceState(Bundle outState);
	void onConfigurationChanged(Configuration newConfig);
	/**
	 * Returns void, so a channel cannot mark a key as handled; MainActivity returns only the
	 * superclass result.
	 */
	void onKeyDown(int keyCode, KeyEvent event);
	void onWindowFocusChanged(boolean hasFocus);
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
