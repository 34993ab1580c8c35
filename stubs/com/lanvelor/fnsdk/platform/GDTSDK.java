/*
 * Stand-in for the GDT (Tencent ads) activation SDK, an ad service that is not rebuilt here (see README):
 * verification succeeds once per device, activation succeeds. Answers come later on the main thread.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public class GDTSDK {
	public interface GDTVerifyListener {
		void onSucceed();

		void onFailed(String msg);
	}

	public interface GDTActivateListener {
		void onSucceed();

		void onFailed(String msg);
	}

	private static final GDTSDK instance = new GDTSDK();

	public static GDTSDK getInstance() {
		return instance;
	}

	public void activateVerify(Activity activity, String uid, String mid,
			final GDTVerifyListener listener) {
		SharedPreferences prefs = activity.getSharedPreferences("gdt", Context.MODE_PRIVATE);
		final boolean first = !prefs.getBoolean("verified", false);
		prefs.edit().putBoolean("verified", true).commit();
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (first) {
					listener.onSucceed();
				} else {
					listener.onFailed("already activated on this device");
				}
			}
		});
	}

	/** The device data an activation reports. */
	public String getData(Activity activity) {
		return Build.MANUFACTURER + "#" + Build.MODEL + "#" + Build.VERSION.SDK_INT;
	}

	public void activate(Activity activity, final GDTActivateListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onSucceed();
			}
		});
	}
}
