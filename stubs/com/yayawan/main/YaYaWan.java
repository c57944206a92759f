// Stand-in for the YaYaWan channel SDK (sign-in and billing), which can't be had here. Each call logs what
// it was handed. login signs in the user set with setUser, or cancels when none is set; pay always answers
// unpaid; exit answers at once, as if the player confirmed.
package com.yayawan.main;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.Arrays;

public class YaYaWan {
	public static final String TAG = "YaYaWan";
	private static final YaYaWan sInstance = new YaYaWan();
	private YYWUser mUser;

	public static YaYaWan getInstance() {
		return sInstance;
	}

	public void setUser(YYWUser user) {
		mUser = user;
	}

	private static void log(String call, Object... values) {
		Log.i(TAG, call + " " + Arrays.deepToString(values));
	}

	public void onCreate(Activity activity) { log("onCreate"); }
	public void initSdk(Activity activity) { log("initSdk"); }
	public void onStop(Activity activity) { log("onStop"); }
	public void onDestroy(Activity activity) { log("onDestroy"); }
	public void onResume(Activity activity) { log("onResume"); }
	public void onPause(Activity activity) { log("onPause"); }
	public void onRestart(Activity activity) { log("onRestart"); }
	public void onNewIntent(Intent intent) { log("onNewIntent", intent); }
	public void logout(Activity activity) { log("logout"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", requestCode, resultCode, data);
	}

	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		log("onRequestPermissionsResult", requestCode, permissions, grantResults);
	}

	public void setData(Activity activity, String roleId, String roleName, String roleLevel, String zoneId,
			String zoneName, String roleCTime, String type) {
		log("setData", roleId, roleName, roleLevel, zoneId, zoneName, roleCTime, type);
	}

	public void login(Activity activity, YYWUserCallBack callback) {
		log("login");
		if (mUser != null) {
			callback.onLoginSuccess(mUser, null);
		} else {
			callback.onCancel();
		}
	}

	public void pay(Activity activity, YYWOrder order, YYWPayCallBack callback) {
		log("pay", order.id, order.goods, order.money, order.ext);
		callback.onPayFailed("unpaid", null);
	}

	public void exit(Activity activity, YYWExitCallback callback) {
		log("exit");
		callback.onExit();
	}
}
