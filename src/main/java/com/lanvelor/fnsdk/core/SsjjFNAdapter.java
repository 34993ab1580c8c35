/*
 * Declares what a channel adapter must supply to the game: setup, login and logout, payment, role
 * and server event logging, exit, and forwarding of Activity lifecycle events. Only onNewIntent
 * and the isIn helper have bodies here, and subclasses implement every other method.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Intent;

import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;

/**
 * 渠道适配器：游戏通过它调用各渠道的SDK
 */
public abstract class SsjjFNAdapter {

	public abstract SsjjFNUserListener getUserListener();

	public abstract boolean isSurportFunc(String func);

	public abstract void init(Activity activity, SsjjFNInitListener initListener);

	public abstract void login(Activity activity);

	public abstract void logout(Activity activity);

	public abstract void setUserListener(SsjjFNUserListener userListener);

	public abstract void showUserCenter(Activity activity);

	public abstract void showGameCenter(Activity activity);

	public abstract void pay(Activity activity, SsjjFNProduct productInfo,
			SsjjFNPayListener listener);

	public abstract void setOauthData(Activity activity, String jsonString);

	public abstract void logLoginFinish(String uid);

	public abstract void logEnterGame(String roleId, String roleName,
			String roleLevel, String serverId, String serverName);

	public abstract void logSelectServer(String roleLevel, String userName,
			String serverId);

	public abstract void logCreateRole(String roleId, String roleName,
			String serverId, String serverName);

	public abstract void logRoleLevel(String roleLevel, String serverId);

	public abstract void exit(SsjjFNExitListener listener);

	public abstract void onResume();

	public abstract void onPause();

	public abstract void onStop();

	public abstract void onRestart();

	public abstract void onDestroy();

	public abstract void onActivityResult(int requestCode, int resultCode,
			Intent data);

	public void onNewIntent(Intent intent) {
		// By default this only logs the intent; subclasses may override it.
		LogUtil.i("onNewIntent: " + intent);
	}

	/** str是否是funcs之一 */
	protected boolean isIn(String str, String... funcs) {
		// Compares with func.equals(str), so a null str gives false, while a null element in funcs
		// throws NullPointerException.
		for (String func : funcs) {
			if (func.equals(str)) {
				return true;
			}
		}
		// Also reached when funcs is empty.
		return false;
	}
}
