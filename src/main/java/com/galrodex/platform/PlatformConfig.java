/*
 * Init keeps the application context rather than the activity, so this static field does not keep
 * a destroyed activity alive.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Context;

/**
 * Keeps the application context that PlatformInterface.init hands over.
 */
public class PlatformConfig {
	private static Context sContext;

	public static void Init(Activity activity) {
		sContext = activity.getApplicationContext();
	}
}
