/*
 * Keeps one guest account per device in the fnsdk_temp preferences, together with flags for past
 * QQ or WeChat logins, whether the last login was a guest, and the login type the guest is bound
 * to. tempLogin creates or reuses the guest id and answers through the listener with code 0, 1 or
 * 2. hasTempLogin and setBindLoginType depend on the handle that tempLogin stores, so they only
 * act after a guest login in this process.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 游客账号：每台设备一个，保存在SharedPreferences中
 */
public class SsjjFNTempManager {
	private static final String PREFS_NAME = "fnsdk_temp";
	private static final String KEY_TEMP_UID = "temp_uid";
	private static final String KEY_TEMP_NAME = "temp_name";
	private static final String KEY_BIND = "bind_login_type"; // 游客账号绑定的登录方式
	private static final String KEY_NORMAL_LOGIN = "normal_login"; // 本设备登录过QQ/微信
	private static final String KEY_LAST_TEMP = "last_login_temp"; // 上次登录为游客登录

	private static SsjjFNTempManager instance;

	/**
	 * In memory only, so it is null again after every restart.
	 */
	private SharedPreferences mTempPrefs = null; // 本次运行中游客登录过时不为空

	public static synchronized SsjjFNTempManager getInstance() {
		if (instance == null) {
			instance = new SsjjFNTempManager();
		}
		return instance;
	}

	private SharedPreferences getPrefs(Activity activity) {
		return activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 游客登录：首次使用时创建本设备的游客账号 */
	public void tempLogin(Activity activity, boolean isAuto,
			SsjjFNListener listener) {
		SharedPreferences prefs = getPrefs(activity);
		// A bound guest account refuses guest login with code 1; bind type "1" is named QQ and any
		// other value WeChat.
		String bindType = prefs.getString(KEY_BIND, null);
		if (bindType != null) {
			String name = "1".equals(bindType) ? "QQ" : "微信";
			listener.onCallback(1, "游客账号已绑定" + name + "，请使用" + name + "登录", null);
			return;
		}
		String tempUid = prefs.getString(KEY_TEMP_UID, null);
		if (tempUid == null) {
			// Automatic login never creates an account: with no stored id it fails with code 2.
			if (isAuto) {
				listener.onCallback(2, "游客账号不存在，请重新登录", null);
				return;
			}
			// "t" plus 32 hex digits; the name is the guest word plus the id's last six
			// characters.
			tempUid = "t" + UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_TEMP_UID, tempUid)
					.putString(KEY_TEMP_NAME, "游客" + tempUid.substring(tempUid.length() - 6))
					.commit();
		}
		// Makes checkAuto return true on the next run.
		prefs.edit().putBoolean(KEY_LAST_TEMP, true).commit();
		mTempPrefs = prefs;

		SsjjFNParams params = new SsjjFNParams();
		params.add("temp_uid", tempUid);
		params.add("temp_name", prefs.getString(KEY_TEMP_NAME, ""));
		listener.onCallback(0, "游客登录成功", params);
	}

	/** 本设备还没保存过QQ/微信登录时显示游客登录按钮 */
	public boolean needShowTempLoginButton(Activity activity) {
		// True until checkAndSaveNormalLoginFlag runs, and true again after clearFlag.
		return !getPrefs(activity).getBoolean(KEY_NORMAL_LOGIN, false);
	}

	public void checkAndSaveNormalLoginFlag(Activity activity) {
		// Also clears the last-guest flag, so checkAuto stops the automatic guest login.
		getPrefs(activity).edit().putBoolean(KEY_NORMAL_LOGIN, true)
				.putBoolean(KEY_LAST_TEMP, false).commit();
	}

	/** 上次登录是游客登录时自动登录游客 */
	public boolean checkAuto(Activity activity) {
		return getPrefs(activity).getBoolean(KEY_LAST_TEMP, false);
	}

	public boolean hasTempLogin() {
		return mTempPrefs != null;
	}

	/** 游客登录后又登录了QQ/微信：记录游客账号绑定的登录方式 */
	public void setBindLoginType(String loginType) {
		// Does nothing unless a guest logged in during this process.
		if (mTempPrefs != null) {
			mTempPrefs.edit().putString(KEY_BIND, loginType).commit();
		}
	}

	public void clearFlag(Activity activity) {
		getPrefs(activity).edit().remove(KEY_NORMAL_LOGIN).commit();
	}

	public void clearBind(Activity activity) {
		getPrefs(activity).edit().remove(KEY_BIND).commit();
	}

	public void clearTemp(Activity activity) {
		// Keeps normal_login and last_login_temp, so if the last login was a guest, the next
		// automatic guest login fails with code 2.
		getPrefs(activity).edit().remove(KEY_TEMP_UID).remove(KEY_TEMP_NAME)
				.remove(KEY_BIND).commit();
		mTempPrefs = null;
	}
}
