/*
 * Starts a YSDK user-info query for the platform in the saved login record. The listener is kept
 * in a static field so the later result can reach it.
 */
package com.lanvelor.fnsdk.platform;

import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

/**
 * 应用宝渠道特有功能
 */
public class FNSpecialAdapterYYB {
	/** 查询个人信息的回调：15600成功，15601失败 */
	public static SsjjFNListener fnListener;

	/** 查询当前登录玩家的QQ/微信个人信息 */
	public static void queryUserInfo(SsjjFNListener listener) {
		// Replaces any earlier listener, so only the latest query's listener is kept.
		fnListener = listener;
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		// Any platform value other than WeChat's queries QQ.
		YSDKApi.queryUserInfo(ret.platform == ePlatform.WX.val ? ePlatform.WX : ePlatform.QQ);
	}
}
