/*
 * Each call builds a fresh ThirdPlatform, so the caller must keep the instance it gets.
 */
package com.galrodex.thirdPlatform;

import com.galrodex.platform.IThirdPlatform;

/**
 * Gives PlatformInterface the channel this build is made for.
 */
public class ThirdPlatformFactory {
	public static IThirdPlatform create() {
		return new ThirdPlatform();
	}
}
