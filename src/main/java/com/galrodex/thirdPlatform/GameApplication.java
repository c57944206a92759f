/*
 * Application subclass whose setup is only the YaYaWan base onCreate.
 */
package com.galrodex.thirdPlatform;

import com.yayawan.impl.YYApplication;

public class GameApplication extends YYApplication {
	@Override
	public void onCreate() {
		super.onCreate();
	}

}
