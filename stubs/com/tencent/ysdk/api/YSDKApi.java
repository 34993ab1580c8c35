/*
 * Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README).
 * login() logs the player in on this device and keeps the login record; recharge() and buyGoods() answer
 * unpaid after a second on the payment screen (only test code may switch to paid); the lifecycle calls, handleIntent and onActivityResult do
 * nothing. Every answer comes later on the main thread, never inside the call.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;

import java.util.UUID;

public class YSDKApi {
	/** Pay answers: unpaid unless test code (this package, among the tests) sets it. */
	static boolean paid = false;
	/** How long the payment screen takes to answer. */
	private static final long PAY_SCREEN_MILLIS = 1000;

	private static Context sContext;
	static UserListener sUserListener;
	private static BuglyListener sBuglyListener;

	public static void onCreate(Activity activity) {
		sContext = activity.getApplicationContext();
	}

	public static void setUserListener(UserListener listener) {
		sUserListener = listener;
	}

	/** Crash reports: an uncaught exception is logged with the listener's extra message. */
	public static void setBuglyListener(BuglyListener listener) {
		if (sBuglyListener == null) {
			final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
				@Override
				public void uncaughtException(Thread thread, Throwable e) {
					Log.e("ysdk", "crash report: " + e + "; " + sBuglyListener.OnCrashExtMessageNotify());
					if (previous != null) {
						previous.uncaughtException(thread, e);
					}
				}
			});
		}
		sBuglyListener = listener;
	}

	public static void handleIntent(Intent intent) {
	}

	public static void login(ePlatform platform) {
		SharedPreferences device = sContext.getSharedPreferences("ysdk_device", Context.MODE_PRIVATE);
		String seed = device.getString("seed", null);
		if (seed == null) {
			seed = newToken();
			device.edit().putString("seed", seed).commit();
		}
		String openId = UUID.nameUUIDFromBytes((seed + platform.val).getBytes()).toString()
				.replace("-", "").toUpperCase();
		record().edit().putInt("platform", platform.val).putString("open_id", openId)
				.putString("pf", platform.name().toLowerCase() + "_m-android")
				.putString("pf_key", newToken()).putString("access_token", newToken())
				.putString("pay_token", platform == ePlatform.QQ ? newToken() : "")
				.putString("refresh_token", newToken()).commit();
		autoLogin();
	}

	/** Answers with the login record, or flag 3100 when there is none. */
	public static void autoLogin() {
		final UserLoginRet ret = new UserLoginRet();
		getLoginRecord(ret);
		post(new Runnable() {
			@Override
			public void run() {
				sUserListener.OnLoginNotify(ret);
			}
		});
	}

	public static void getLoginRecord(UserLoginRet ret) {
		SharedPreferences record = record();
		if (!record.contains("open_id")) {
			ret.flag = 3100;
			ret.msg = "no login record";
			return;
		}
		ret.flag = 0;
		ret.platform = record.getInt("platform", 0);
		ret.open_id = record.getString("open_id", "");
		ret.pf = record.getString("pf", "");
		ret.pf_key = record.getString("pf_key", "");
		ret.accessToken = record.getString("access_token", "");
		ret.payToken = record.getString("pay_token", "");
		ret.refreshToken = record.getString("refresh_token", "");
	}

	public static void logout() {
		record().edit().clear().commit();
	}

	/** The logged-in player's own profile, or no persons when nobody is logged in on that platform. */
	public static void queryUserInfo(ePlatform platform) {
		final UserRelationRet relationRet = new UserRelationRet();
		UserLoginRet ret = new UserLoginRet();
		getLoginRecord(ret);
		if (ret.flag == 0 && ret.platform == platform.val) {
			PersonInfo person = new PersonInfo();
			person.openId = ret.open_id;
			person.userId = ret.open_id;
			person.nickName = platform.name() + "_" + ret.open_id.substring(0, 6);
			relationRet.persons.add(person);
		} else {
			relationRet.flag = 3100;
		}
		post(new Runnable() {
			@Override
			public void run() {
				sUserListener.OnRelationNotify(relationRet);
			}
		});
	}

	public static void recharge(String zoneId, String saveValue, boolean isCanChange,
			byte[] resData, String ysdkExt, PayListener listener) {
		answerPay(Integer.parseInt(saveValue), listener);
	}

	public static void buyGoods(String zoneId, PayItem item, String appKey, byte[] resData,
			String midasExt, String ysdkExt, PayListener listener) {
		answerPay(item.price * item.num, listener);
	}

	public static void onResume(Activity activity) {
	}

	public static void onPause(Activity activity) {
	}

	public static void onStop(Activity activity) {
	}

	public static void onRestart(Activity activity) {
	}

	public static void onDestroy(Activity activity) {
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	private static void answerPay(int coins, final PayListener listener) {
		final PayRet ret = new PayRet();
		ret.payState = paid ? 0 : 1;
		ret.realSaveNum = paid ? coins : 0;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.OnPayNotify(ret);
			}
		}, PAY_SCREEN_MILLIS);
	}

	private static SharedPreferences record() {
		return sContext.getSharedPreferences("ysdk_login_record", Context.MODE_PRIVATE);
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static void post(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}
}
