/*
 * Channel implementation of IThirdPlatform backed by the YaYaWan SDK. initWithInstance stores the
 * activity in a static field that every other method uses, so it must run first. SDK init, login,
 * pay, exit and role reports are posted to the UI thread with runOnUiThread. Results return
 * through SDK callbacks into PlatformInterface, which passes them to Unity: login success, logout
 * and exit are relayed, while login failure, cancel and all pay callbacks send nothing. Lifecycle
 * hooks either call the matching SDK method or do nothing.
 */
package com.galrodex.thirdPlatform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.utils.DodLog;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;

import java.net.URLEncoder;

import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform{
	/**
	 * Shared with the anonymous callbacks; initWithInstance must set it before any other method
	 * runs.
	 */
	static Activity mContext;
	private String TAG = "Unity";

	/**
	 * Maps event names to the SDK's role report type: "login" sends "1", "register" "2", "levelup"
	 * "3"; "joinqq" opens a group link keyed by value, and other names are ignored. A null
	 * eventName throws.
	 */
	@Override
	public void AnalyzeAction(String eventName,String value){
		if(eventName.equals("register")){
			reportGameRoleInfo("2");
		}else if(eventName.equals("login")){
			reportGameRoleInfo("1");
		}else if(eventName.equals("levelup")){
			reportGameRoleInfo("3");
		}else if(eventName.equals("joinqq")){
			joinQQGroup(value);
		}
	}
	

	/**
	 * The key is appended to a fixed URI; if no activity can handle the intent, the exception is
	 * caught, a toast is shown and false is returned.
	 */
	public boolean joinQQGroup(String key) {
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			mContext.startActivity(intent);
			return true;
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			Toast.makeText(mContext, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
			return false;
		}
	}
	
	/**
	 * The SDK's onCreate runs at once on the calling thread, while initSdk is queued to the UI
	 * thread and may not have run yet when this returns.
	 */
	@Override
	public void initWithInstance(Activity context, Bundle savedInstanceState) {
		mContext = context;
		YaYaWan.getInstance().onCreate(mContext);
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run(){
				YaYaWan.getInstance().initSdk(mContext);
			}
		});
	}

	@Override
	public void initThirdSdk() {
		Log.e(TAG, "on init third sdk");
	}

	/**
	 * Success sends uid, userName and token to Unity; an SDK logout goes through
	 * PlatformToGameLogout; failure and cancel send nothing to Unity.
	 */
	void sdkLogin()
	{
		YaYaWan.getInstance().login(mContext, new YYWUserCallBack()
		{
			
			@Override
			public void onLogout(Object arg0) {
				PlatformInterface.PlatformToGameLogout();
			}
			
			@Override
			public void onLoginSuccess(YYWUser user, Object arg1) {
				JSONObject jdata = new JSONObject();
				try {
					jdata.put("uid", user.uid);
					jdata.put("userName", user.userName);
					// The token is URL-encoded as UTF-8; if building the JSON throws, no success
					// message is sent.
					jdata.put("token", URLEncoder.encode(user.token,"UTF-8"));

					PlatformInterface.onLoginSuccess(jdata);
				}
				catch (Exception ex) {

				}
			}
			
			@Override
			public void onLoginFailed(String arg0, Object arg1) {
				
			}
			
			@Override
			public void onCancel() {
				Log.e(TAG, "登录取消--");
			}
		});		
	}

	@Override
	public int login() {
		// Returns 1 right away. The login result only reaches the game through the callbacks in
		// sdkLogin.
		mContext.runOnUiThread(new Runnable() {
            @Override
            public void run(){
            	sdkLogin();
            }
		});

		return 1;
	}

	/**
	 * Clears the cached role data and notifies Unity before asking the SDK to log out.
	 */
	@Override
	public void GameToPlatformLogout() {
		PlatformInterface.PlatformToGameLogout();
		YaYaWan.getInstance().logout(mContext);
	}

	@Override
	public void doSdkPay(String itemID, final String itemName, String callbackUrl , int num, final float money,final String extData) {
		// itemID, callbackUrl and num are not used in the order, and the pay callbacks are empty,
		// so no pay result reaches Unity from here.
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Money is in yuan, and the order takes it rounded to cents: 6.0 becomes 600.
				// extData is passed as both the first and the last order argument.
				YYWOrder yywOrder = new YYWOrder(extData, itemName, Math.round(money*100), extData);
				YaYaWan.getInstance().pay(mContext, yywOrder, new YYWPayCallBack() {

					@Override
					public void onPaySuccess(YYWUser yywUser, YYWOrder yywOrder, Object o) {

					}

					@Override
					public void onPayFailed(String s, Object o) {

					}

					@Override
					public void onPayCancel(String s, Object o) {

					}
				});
			}
		});
	}

	@Override
	public String getChannelName() {
		return "";
	}

	/**
	 * Returns 1 at once; Unity learns of the exit only when the SDK calls onExit, which sends
	 * showGameExit 0.
	 */
	@Override
	public int exitGame() {
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				YaYaWan.getInstance().exit(mContext, new YYWExitCallback() {
					@Override
					public void onExit() {
						PlatformInterface.OnPlatformExit(false);
					}
				});
			}
		});
		return 1;
	}

	@Override
	public boolean quickLogin() 
	{
		return false;
	}
	
	/**
	 * Not forwarded to the SDK, unlike onStop, onResume, onPause, onRestart and onDestroy.
	 */
	@Override
    public void onStart() {

    }
	
	@Override
    public void onStop() {
		YaYaWan.getInstance().onStop(mContext);
	}
	
	@Override
	public void onDestroy() {
		YaYaWan.getInstance().onDestroy(mContext);
	}
	
	@Override
    public void onResume() {
		YaYaWan.getInstance().onResume(mContext);
    }
	
	@Override
	public void onPause() {
		YaYaWan.getInstance().onPause(mContext);
	}
	
	@Override
	public void onRestart() {
		YaYaWan.getInstance().onRestart(mContext);
	}
	@Override
    public void onNewIntent(Intent intent) {
		YaYaWan.getInstance().onNewIntent(intent);
    }
	
	@Override
    public void onBackPressed() {
		
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		YaYaWan.getInstance().onActivityResult(mContext, requestCode, resultCode, data);
	}
	
	/**
	 * Only logs; saved state and configuration changes are not passed to the SDK.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		Log.e(TAG, "on save instance state");
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Log.e(TAG, "on configuration");
	}
	
	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
	}
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
		YaYaWan.getInstance().onRequestPermissionsResult(requestCode,permissions,grantResults);
	}

	/**
	 * No case has any effect; the role values this class reports come from PlatformInterface's
	 * cache instead.
	 */
	@Override
	public void DealMessage(int type, String mess)
	{
		switch(type){
			case PlatformInterface.PlatformDealType.PDTSetYuan:
				break;
			default:
				break;
		}
	}

	@Override
	public void preventIndulge(){

	}

	@Override
	public boolean supportSwitchAccount() {
		return false;
	}

	/**
	 * Role fields are read when the runnable runs on the UI thread, not when the report is
	 * requested, so a DealMessage arriving in between changes what is sent.
	 */
	private void reportGameRoleInfo(final String typeid)
	{
		mContext.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				String roleid = PlatformInterface.getRoleID();
				String rolename = PlatformInterface.getRoleName();
				String roleLevel = PlatformInterface.getLevel();
				String zoneId = PlatformInterface.getAreaID();
				String zoneName = PlatformInterface.getAreaName();
				String roleCTime = PlatformInterface.getRoleCreateTime();
				YaYaWan.getInstance().setData(mContext,roleid, rolename, roleLevel, zoneId, zoneName, roleCTime, typeid);
			}
		});
	}
	/**
	 * Reports 0 and starts no login.
	 */
	@Override
	public int ReLogin() {
		Log.i(DodLog.TAG, "ReLogin");
		return 0;
	}

	@Override
	public String getChannelID() {
		return null;
	}

	@Override
	public void ContactUs() {

	}

}
