/*
 * Keeps one background HandlerThread and a Handler on its looper in a static field. start is
 * synchronized and checks for an existing handler, so repeated calls create only one thread. Work
 * posted to getDodApiHandler runs in order on that thread, off the main thread.
 */
package com.galrodex.utils;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Owns the SDK's handler thread. getDodApiHandler is null until start has run.
 */
public class DodSdkEngine {
	private static final DodSdkEngine sInstance = new DodSdkEngine();
	private static Handler sApiHandler;

	public static DodSdkEngine getInstance() {
		return sInstance;
	}

	public synchronized void start() {
		if (sApiHandler == null) {
			HandlerThread thread = new HandlerThread("DodSdkEngine");
			thread.start();
			sApiHandler = new Handler(thread.getLooper());
		}
	}

	public static Handler getDodApiHandler() {
		return sApiHandler;
	}
}
