/* Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README). */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.api.YSDKApi;

public class UserApi {
	private static final UserApi instance = new UserApi();

	public static UserApi getInstance() {
		return instance;
	}

	/** Logs in again with the login record; flag 3100 when there is none. */
	public void autoLogin() {
		YSDKApi.autoLogin();
	}
}
