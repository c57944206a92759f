/*
 * Robolectric tests of PlatformInterface, run through MainActivity against YaYaWan and UnityPlayer
 * classes that only log. Each check reads android.util.Log output through ShadowLog. Lines tagged
 * YaYaWan show what the SDK was handed, and lines tagged UnityPlayer show what the game was sent,
 * each starting with the listener name.
 */
package com.galrodex.platform;

import static com.galrodex.platform.PlatformInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.unity3d.player.UnityPlayer;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformInterfaceTest {
	private ActivityController<MainActivity> controller;

	@Before
	public void start() {
		// YaYaWan is a singleton, so a user set by an earlier test would otherwise still sign in
		// here; null makes login cancel.
		YaYaWan.getInstance().setUser(null);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Every game line starts with this name, as in "L LoginSuccess ...".
		SetListener("L");
	}

	/** Each log line, as "tag: message", in the order written. */
	private static List<String> logs() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			lines.add(item.tag + ": " + item.msg);
		}
		return lines;
	}

	/**
	 * Only the messages the game receives, each as "listener method message" with the tag dropped.
	 */
	private static List<String> game() {
		List<String> lines = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void startInitsSdkAndReadsConfig() {
		assertTrue(logs().containsAll(Arrays.asList("YaYaWan: onCreate []", "YaYaWan: initSdk []")));
		assertEquals("yayawan", GetDodSdkCfg("channel"));
		// An absent key is expected to give "", not null.
		assertEquals("", GetDodSdkCfg("absent"));
		assertEquals("Galrodex", getAppName());
	}

	@Test
	public void loginSendsEncodedTokenOrNothingOnCancel() {
		YaYaWan.getInstance().setUser(new YYWUser("42", "Ann", "a b&c"));
		assertEquals(1, doSdkLogin());
		// The token "a b&c" is expected URL-form-encoded inside the JSON: the space becomes + and
		// & becomes %26.
		assertEquals(Arrays.asList("L LoginSuccess {\"uid\":\"42\",\"userName\":\"Ann\",\"token\":\"a+b%26c\"}"), game());

		YaYaWan.getInstance().setUser(null);
		// On cancel doSdkLogin still returns 1, and no second game line appears.
		assertEquals(1, doSdkLogin());
		assertEquals(1, game().size());
	}

	@Test
	public void roleDataIsStoredAndReported() {
		// Codes listed in the same order as the getters below (1 area ID, 2 area name, 3 role ID,
		// and so on to 19 gender); each stores "v" plus its code.
		int[] types = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 14, 15, 19};
		for (int type : types) {
			DealMessage(type, "v" + type);
		}
		String[] got = {getAreaID(), getAreaName(), getRoleID(), getRoleName(), getLevel(), getRoleJob(),
				getGameGoldBalance(), getRMBVal(), getGameUnionName(), getFightVal(), getVipLv(), getRoleCreateTime(), getGender()};
		for (int i = 0; i < types.length; i++) {
			assertEquals("v" + types[i], got[i]);
		}

		AnalyzeAction("login", "");
		AnalyzeAction("register", "");
		AnalyzeAction("levelup", "");
		AnalyzeAction("share", "x");
		List<String> reported = new ArrayList<>();
		for (String line : logs()) {
			if (line.startsWith("YaYaWan: setData")) {
				reported.add(line);
			}
		}
		// setData gets role ID, name, level, area ID, area name and create time (codes 3, 4, 5, 1,
		// 2, 15), then 1, 2 or 3 for login, register and levelup.
		String role = "YaYaWan: setData [v3, v4, v5, v1, v2, v15, ";
		assertEquals(Arrays.asList(role + "1]", role + "2]", role + "3]"), reported);
		// "share" sends no setData and starts no activity.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());

		AnalyzeAction("joinqq", "K1");
		// "joinqq" is expected to start an activity whose data ends with the value as "k=K1",
		// URL-encoded.
		assertTrue(shadowOf(controller.get()).getNextStartedActivity().getDataString().endsWith("k%3DK1"));
	}

	@Test
	public void logoutTellsGameClearsDataThenLogsOutOfSdk() {
		DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleID, "r1");
		GameToPlatformLogout();
		assertEquals("", getRoleID());
		List<String> lines = logs();
		int told = lines.indexOf("UnityPlayer: L PlatformToGameLogout {\"test\":\"test\"}");
		// indexOf gives -1 when a line is absent, so this checks that both lines exist and that
		// the game is told before the SDK logs out.
		assertTrue(told >= 0 && told < lines.indexOf("YaYaWan: logout []"));
	}

	@Test
	public void payHandsOrderInCents() {
		doSdkPay("item", "Gem", "url", 1, 2.1f, "ext");
		// Both the order ID and ext take extData, and the item ID and callback URL are not passed.
		// 2.1f is slightly below 2.1, so times 100 it is just under 210; the expected 210 checks
		// that the conversion to cents rounds rather than truncates.
		assertTrue(logs().contains("YaYaWan: pay [ext, Gem, 210, ext]"));
	}

	@Test
	public void exitTellsGame() {
		// YaYaWan.exit calls back at once, so the exit message is already sent when ExitGame
		// returns.
		assertEquals(1, ExitGame());
		assertEquals(Arrays.asList("L OnPlatformExit {\"showGameExit\":0}"), game());
	}

	@Test
	public void lifecycleReachesSdk() {
		// Follows Android's order, pause before stop and stop before destroy. onStart is not
		// checked later because YaYaWan has no onStart.
		controller.pause().resume().pause().stop().restart().newIntent(new Intent("new"));
		// onActivityResult is protected in MainActivity; the test can call it because both classes
		// share a package.
		controller.get().onActivityResult(1, 2, null);
		controller.get().onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
		controller.pause().stop().destroy();
		assertTrue(logs().containsAll(Arrays.asList("YaYaWan: onPause []", "YaYaWan: onResume []",
				"YaYaWan: onStop []", "YaYaWan: onRestart []", "YaYaWan: onDestroy []",
				"YaYaWan: onActivityResult [1, 2, null]", "YaYaWan: onRequestPermissionsResult [3, [p], [0]]")));
		assertTrue(logs().toString().contains("YaYaWan: onNewIntent [Intent { act=new }]"));
	}

	@Test
	public void answersToGame() {
		onPayCancel(2);
		sendU3dMessage("Notice", null);
		// The null message is expected to reach the game as "": the line ends "Notice " rather
		// than "Notice null".
		assertEquals(Arrays.asList("L onPayCancel {\"type\":2}", "L Notice "), game());
	}
}
