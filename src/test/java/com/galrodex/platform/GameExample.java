/*
 * Drives PlatformInterface in the order the game would: set up the activity, sign in, set role and
 * area values, report a login, pay, read config, then exit. Nothing is asserted; results are read
 * from the printed log.
 */
package com.galrodex.platform;

import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: plays the game's scripts against MainActivity and prints what the game receives
 * (tag UnityPlayer) and what the YaYaWan stand-in is handed (tag YaYaWan).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
	@Test
	public void play() {
		// Sends Robolectric's copy of android.util.Log output to standard output, so every tagged
		// line is printed as it is written.
		ShadowLog.stream = System.out;
		// setup runs create, start and resume, so PlatformInterface.init has run before any call
		// below.
		Robolectric.buildActivity(MainActivity.class).setup();
		// YaYaWan.login signs in whatever user is set, so setting it first makes doSdkLogin
		// succeed. The space and & in the token show the encoding the game receives.
		YaYaWan.getInstance().setUser(new YYWUser("10001", "player", "token&sign=1 2"));
		PlatformInterface.SetListener("GameListener");
		PlatformInterface.doSdkLogin();
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetAreaID, "s1");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetAreaName, "Server One");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleID, "r42");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleName, "Hero");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleLevel, "7");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleCreateTime, "1700000000");
		PlatformInterface.AnalyzeAction("login", "");
		// YaYaWan.pay here always answers onPayFailed, so this exercises the failure path.
		PlatformInterface.doSdkPay("gem60", "60 Gems", "", 1, 6.0f, "order-1");
		System.out.println("GetDodSdkCfg(channel) = " + PlatformInterface.GetDodSdkCfg("channel"));
		System.out.println("getAppName() = " + PlatformInterface.getAppName());
		PlatformInterface.ExitGame();
	}
}
