/*
 * Extends Unity's activity. It starts the platform layer once in onCreate and then passes each
 * Activity callback to the static PlatformInterface methods. Every override calls the superclass
 * first, so the platform side always runs after Android and Unity have handled the callback.
 */
package com.galrodex.platform;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: starts the bridge and forwards each lifecycle call to PlatformInterface.
 */
public class MainActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so the activity already exists when init receives it. The
		// tests expect the YaYaWan onCreate and initSdk calls to be logged by the time
		// Robolectric's setup returns.
		PlatformInterface.init(this, "", savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PlatformInterface.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformInterface.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformInterface.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformInterface.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformInterface.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformInterface.onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		PlatformInterface.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		PlatformInterface.onSaveInstanceState(outState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		PlatformInterface.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Activity's default onBackPressed finishes the activity, so the platform hears of the
		// back press only after finish has been requested.
		PlatformInterface.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the superclass decides whether the key counts as handled; the platform call cannot
		// change the returned value.
		boolean handled = super.onKeyDown(keyCode, event);
		PlatformInterface.onKeyDown(keyCode, event);
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformInterface.onNewIntent(intent);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		PlatformInterface.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		PlatformInterface.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
}
