/*
 * Static bridge between the Unity game and a channel SDK. init stores the activity, starts logging
 * and the engine, clears cached role data, loads the SdkCfg.bytes asset as JSON once, and asks
 * ThirdPlatformFactory for the IThirdPlatform implementation. Game requests (login, pay, exit,
 * logout, analytics) and the activity lifecycle callbacks are forwarded to that implementation,
 * and each is skipped when none was created. Results flow back through sendU3dMessage, which sends
 * JSON text to the Unity object named by SetListener, so SetListener must run before any callback
 * fires. Role and server values pushed in through DealMessage are kept in one shared
 * PlatformStatisticsData that the getters expose to the implementation.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.galrodex.thirdPlatform.ThirdPlatformFactory;
import com.galrodex.utils.DodLog;
import com.galrodex.utils.DodSdkEngine;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformInterface {

	/**
	 * Activity passed to init; getAppName resolves resources through it and returns an empty
	 * string while it is null.
	 */
	private static Activity mActivity;
	
	/**
	 * Name of the Unity GameObject that receives every UnitySendMessage; null until SetListener is
	 * called.
	 */
	private static String mListenerName;
	
	/**
	 * Parsed SdkCfg.bytes; stays null if the asset is absent or not valid JSON, and GetDodSdkCfg
	 * then returns empty strings.
	 */
	private static JSONObject mSdkCfgJson;
	
	/**
	 * Channel implementation from ThirdPlatformFactory, reachable from the whole package; while it
	 * is null every forwarding method does nothing and returns its default (0, false, an empty
	 * string, or "0" for the channel id).
	 */
	static IThirdPlatform sPlatform;
	/**
	 * Role and server values cached from DealMessage; cleared on init and on platform logout.
	 */
	private static PlatformStatisticsData sStatisticsData = new PlatformStatisticsData();

	/**
	 * Makes InitSdkCfg read the asset at most once per process, even across repeated init calls;
	 * it is set before the read, so a failed parse is not retried.
	 */
	private static boolean m_haveInitCfg = false;
	
	/**
	 * Order matters: logging, engine and config are ready and the cache cleared before the factory
	 * creates the platform, and initWithInstance gets the same activity and saved state. The param
	 * argument is not used here.
	 */
	public static void init(Activity activity,
			String param, Bundle savedInstanceState) {
		Log.e("Unity", "init ");
		mActivity = activity;
		DodLog.enableLog(true);
		DodSdkEngine.getInstance().start();
		PlatformConfig.Init(mActivity);
		ClearData();	
		InitSdkCfg(mActivity);
		// A second init replaces sPlatform with a fresh instance from the factory.
		sPlatform = ThirdPlatformFactory.create();
		if (sPlatform != null) {
			sPlatform.initWithInstance(mActivity, savedInstanceState);
		}
	}
	
	private static void InitSdkCfg(Context context) {
		if (!m_haveInitCfg) {
			m_haveInitCfg = true;
			try {
				String fileName = "SdkCfg.bytes";
				InputStream in = context.getResources().getAssets().open(fileName);
				ByteArrayOutputStream oStream = new ByteArrayOutputStream();

				int oneByte = -1;
				// Copies the asset into memory one byte at a time; toString then decodes it with
				// the platform default charset.
				while ((oneByte = in.read()) != -1) {
					oStream.write(oneByte);
				}
				in.close();
				String text = oStream.toString();
				mSdkCfgJson = new JSONObject(text);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public static void initThirdSdk() {
		DodLog.Log("on init thrid sdk");
		if (sPlatform != null) {
			sPlatform.initThirdSdk();
		}
	}	
	
	
	public static void SetListener(String listenerName) {
		mListenerName = listenerName;
	}
	
	/**
	 * A null json is sent as an empty string, so the Unity side always receives a string argument.
	 */
	public static void sendU3dMessage(String nameFun ,JSONObject json){
		if(json !=null){
			UnityPlayer.UnitySendMessage(mListenerName, nameFun,json.toString());
		}else{
			UnityPlayer.UnitySendMessage(mListenerName, nameFun,"");
		}
	}

	
	/**
	 * Returns what the platform's login returns, or 0 with no platform; with ThirdPlatform the
	 * login outcome reaches Unity later through onLoginSuccess.
	 */
	public static int doSdkLogin() {
		DodLog.Log("on call sdk login");
		int resultInt = 0;
		Log.e("Unity", "do sdk login");
		if (sPlatform != null) {
			resultInt = sPlatform.login();
		}
		else {
			Log.e("Unity", "splatform is null");
		}
		return resultInt;
	}
	public static int ReLogin() {
		int resultInt = 0;
		if (sPlatform != null) {
			resultInt = sPlatform.ReLogin();
		}
		else {
			Log.e("Unity", "splatform is null");
		}
		return resultInt;		
	}

	public static void AnalyzeAction(String eventName,String parameterValue)
	{
		DodLog.Log("on call sdk AnalyzeAction");
		Log.e("Unity", "do sdk AnalyzeAction");
		if (sPlatform != null) {
			sPlatform.AnalyzeAction(eventName,parameterValue);
		}
		else {
			Log.e("Unity", "splatform is null");
		}		
	}
	
	private static void ClearData() {
		DodLog.Log("on clear data");
		sStatisticsData.ClearData();
	}
	
	/**
	 * Callbacks for the platform implementation: each relays its JSON to Unity under a fixed
	 * method name, so these names must match methods on the listener object.
	 */
	public static void onLoginSuccess(JSONObject jdata){
		sendU3dMessage("LoginSuccess", jdata);
	}
	
	public static void onLoginCancel(JSONObject jdata){
		sendU3dMessage("LoginCancel", jdata);
	}
	public static void onPaySuccess(JSONObject jdata){
		sendU3dMessage("onPaySuccess", jdata);
	}
	/**
	 * Wraps the cancel type as {"type": n}; the catch keeps a JSON failure from reaching the SDK
	 * caller.
	 */
	public static void onPayCancel(int type){
		try {
			JSONObject jdata = new JSONObject();
			jdata.put("type", type);
			sendU3dMessage("onPayCancel", jdata);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * The flag is sent as a number, not a boolean: false becomes {"showGameExit":0}.
	 */
	public static void OnPlatformExit(boolean showGameExit){
		try {
			JSONObject jdata = new JSONObject();
			jdata.put("showGameExit", showGameExit?1:0);
			sendU3dMessage("OnPlatformExit", jdata);
		} catch (Throwable e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * ThirdPlatform's version calls PlatformToGameLogout before the SDK logout, so the cache is
	 * cleared and Unity notified in either direction.
	 */
	public static void GameToPlatformLogout() {
		DodLog.i(DodLog.TAG,"GameToPlatformLogout");
		if (null != sPlatform) {
			sPlatform.GameToPlatformLogout();
		}
	}
	
	/**
	 * Resets the cached role data first, then notifies Unity with a fixed one-key object instead
	 * of an empty string.
	 */
	public static void PlatformToGameLogout() {
		DodLog.i(DodLog.TAG,"PlatformToGameLogout");
		ClearData();
		try {
			JSONObject jsonObject = new JSONObject();
	        jsonObject.put("test","test");
	        sendU3dMessage("PlatformToGameLogout", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * These getters read the values last stored by DealMessage; what they return before any set or
	 * after a clear is decided by PlatformStatisticsData.
	 */
	public static String getGender()
	{
		return sStatisticsData.m_gender;
	}

	public static String getRoleID()
	{
		return sStatisticsData.m_roleID;
	}

	public static String getAreaID()
	{
		return sStatisticsData.m_areaID;
	}

	public static String getAreaName()
	{
		return sStatisticsData.m_areaName;
	}

	public static String getRoleName()
	{
		return sStatisticsData.m_roleName;
	}

	public static String getLevel()
	{
		return sStatisticsData.m_roleLevel;
	}	

	public static String getRoleJob()
	{
		return sStatisticsData.m_roleJob;
	}
	
	public static String getGameGoldBalance()
	{
		return sStatisticsData.m_gameGoldBalance;
	}
	
	public static String getFightVal()
	{
		return sStatisticsData.m_fightVal;
	}
	
	public static String getRMBVal() {
		return sStatisticsData.m_rmbVal;
	}

	public static String getGameUnionName()
	{
		return sStatisticsData.m_gameUnionName;
	}
	
	public static String getVipLv()
	{
		return sStatisticsData.m_vipLv;
	}
	
	public static String getRoleCreateTime()
	{
		return sStatisticsData.m_roleCreateTime;
	}
	
	/**
	 * Looks up the string resource named app_name in the activity's package; if it is absent
	 * getIdentifier yields 0 and getString throws Resources.NotFoundException.
	 */
	public static String getAppName() {
		String appName = "";
		if (null != mActivity) {
			Resources appR = mActivity.getResources();
			appName = mActivity.getString(appR.getIdentifier("app_name", "string", mActivity.getPackageName()));
		}
		return appName;
	}

	public static String getChannelName(){
		if (sPlatform != null) {
			return sPlatform.getChannelName();
		}
		return "";
	}
	
	/**
	 * Falls back to "0" rather than an empty string when no platform exists; otherwise the
	 * platform's value is returned as is.
	 */
	public static String getChannelID(){
		if(sPlatform != null) {
			return sPlatform.getChannelID();
		}
		return "0";
	}
	
	/**
	 * Returns the platform's exit state, 0 with no platform; ThirdPlatform returns 1 and reports
	 * the real outcome later through OnPlatformExit.
	 */
	public static int ExitGame(){
		int nState = 0;
		if (sPlatform != null) {
			nState = sPlatform.exitGame();
		}
		return nState;
	}
	
	/**
	 * Passed on unchanged; unit conversion and any result callbacks are left to the platform.
	 */
	public static void doSdkPay(String itemID, String itemName, String callbackUrl , int num, float money, String extData){
		if (sPlatform != null) {
			sPlatform.doSdkPay(itemID, itemName, callbackUrl , num, money, extData);
		}
	}
		
	public static boolean quickLogin() {
		boolean bLogin = false;
		if(sPlatform != null) {
			bLogin =  sPlatform.quickLogin();
		}
		return bLogin;
	}
	
	/**
	 * Lifecycle hooks: the host activity must call each from its matching callback for the SDK to
	 * see it, and they do nothing until init has created a platform.
	 */
	public static void onStart() {
		if(null != sPlatform)
			sPlatform.onStart();
	}
	
	public static void onStop() {
		if(null != sPlatform)
			sPlatform.onStop();
	}
	
	public static void onDestroy() {
		if (null != sPlatform) {
			sPlatform.onDestroy();
		}
	}
	
    public static void onResume() {
    	if(null != sPlatform)
    		sPlatform.onResume();
    }
    
    public static void onPause() {
		if(null != sPlatform)
			sPlatform.onPause();
	}
	
    public static void onConfigurationChanged(Configuration newConfig) {
    	if(null != sPlatform)
    		sPlatform.onConfigurationChanged(newConfig);
	}
    
    public static void onSaveInstanceState(Bundle outState) {
    	if(null != sPlatform)
    		sPlatform.onSaveInstanceState(outState);
    }
    
    
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(null != sPlatform)
			sPlatform.onActivityResult(requestCode, resultCode, data);
	}
    
    public static void  onBackPressed() {
    	if(null != sPlatform)
    		sPlatform.onBackPressed();
    }
    
    public static void onKeyDown(int keyCode, KeyEvent event) {
    	if(null != sPlatform)
    		sPlatform.onKeyDown(keyCode, event);
    }
    
    public static void onNewIntent(Intent intent) {
    	if(null != sPlatform)
    		sPlatform.onNewIntent(intent);
    }
    
    public static void onWindowFocusChanged(boolean hasFocus) {
    	if(null != sPlatform)
    		sPlatform.onWindowFocusChanged(hasFocus);
    }
    
    public static void onRestart() {
    	if(null != sPlatform)
    		sPlatform.onRestart();
    }   
    
    public static void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
    	if(null != sPlatform)
    		sPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }    
    
    /**
     * Type codes that callers pass to DealMessage here and in the platform implementation, so
     * changing a value changes which field or event it maps to.
     */
    public class PlatformDealType {
    	public static final int PDTSetAreaID = 1;
    	public static final int PDTSetAreaName = 2;
    	public static final int PDTSetRoleID = 3;
    	public static final int PDTSetRoleName = 4;
    	public static final int PDTSetRoleLevel = 5;
    	public static final int PDTSetRoleJob = 6;
    	public static final int PDTSetGold = 7;
		public static final int PDTSetYuan = 8;
		public static final int PDTSetCorpName = 9;
		public static final int PDTSetFightVal = 10;
		public static final int PDTCreateRole = 11;
		public static final int PDTEnterGame = 12;
		public static final int PDTUserCenter = 13;
		public static final int PDTSetVipLevel = 14;
		public static final int PDTSetRoleCreateTime = 15;
		public static final int PDTExitGame = 16;
		public static final int PDTSetPayUrl = 17;
		public static final int PDTChargeSuccess = 18;
		public static final int PDTSetGender = 19;
    }
    
	/**
	 * Caches the value for the setter codes it knows, then forwards every type, known or not, to
	 * the platform, so events such as PDTEnterGame that are not cached here still reach it. For
	 * example DealMessage(3, "1001") sets m_roleID to "1001" and then passes (3, "1001") on.
	 */
	public static void DealMessage(int type, String mess)
	{
		DodLog.Log("type is " +type + " mess is " + mess);
		switch (type) {
		case PlatformDealType.PDTSetVipLevel:
			sStatisticsData.m_vipLv = mess;
			break;
		case PlatformDealType.PDTSetRoleCreateTime:
			sStatisticsData.m_roleCreateTime = mess;
			break;
		case PlatformDealType.PDTSetRoleID:
			sStatisticsData.m_roleID = mess;
			break;
		case PlatformDealType.PDTSetAreaID:
			sStatisticsData.m_areaID = mess;
			break;
		case PlatformDealType.PDTSetAreaName:
			sStatisticsData.m_areaName = mess;
			break;
		case PlatformDealType.PDTSetRoleLevel:
			sStatisticsData.m_roleLevel = mess;
			break;
		case PlatformDealType.PDTSetRoleName:
			sStatisticsData.m_roleName = mess;
			break;
		case PlatformDealType.PDTSetGender:
			sStatisticsData.m_gender = mess;
			break;
		case PlatformDealType.PDTSetRoleJob:
			sStatisticsData.m_roleJob = mess;
			break;
		case PlatformDealType.PDTSetGold:
			sStatisticsData.m_gameGoldBalance = mess;
			break;
		case PlatformDealType.PDTSetYuan:
			sStatisticsData.m_rmbVal = mess;
			break;
		case PlatformDealType.PDTSetCorpName:
			sStatisticsData.m_gameUnionName = mess;
			break;
		case PlatformDealType.PDTSetFightVal:
			sStatisticsData.m_fightVal = mess;
		default:
			break;
		}
		if (sPlatform != null) {
			sPlatform.DealMessage(type, mess);
		}
	}
    
	public static void PreventIndulge()
	{
		if (sPlatform != null) {
			sPlatform.preventIndulge();
		}
	}
	
	public static void ContactUs() {
		if (sPlatform != null) {
			sPlatform.ContactUs();
		}
	}
	
	public static boolean supportSwitchAccount() {
		if (sPlatform != null) {
			return sPlatform.supportSwitchAccount();
		}
		return false;
	}
	
	/**
	 * Returns the config value for the key as a string, or an empty string when the config did not
	 * load, lacks the key, or getString throws.
	 */
	public static String GetDodSdkCfg(String metadata) {
		if (mSdkCfgJson != null) {
			if (mSdkCfgJson.has(metadata)) {
				try {
					return mSdkCfgJson.getString(metadata);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}
	
	/**
	 * Null when the config did not load; callers get the field's own object, so changes they make
	 * are seen by GetDodSdkCfg.
	 */
	public static JSONObject GetDodSdkCfgJson() {
		return mSdkCfgJson;
	}
	/**
	 * @Description:
	 * <p/>
	 * 在一些操作进行之前需要调用Dodjoy SDK的初始化方法,这些方法包含
	 * {@link PlatformInterface#init(Activity, String, Bundle)}
	 * 之后至 {@link PlatformInterface#onDestroy()}
	 * 之前,所有操作均需要序执行
	 */
	static void checkInit() {
		// Readiness is judged by DodSdkEngine's handler, not by sPlatform.
		if (DodSdkEngine.getDodApiHandler() == null) {
			throw new IllegalStateException("please invoke PlatformInterface.init() first");
		}
	}
}
