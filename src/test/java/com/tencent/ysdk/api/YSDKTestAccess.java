package com.tencent.ysdk.api;

import com.tencent.ysdk.module.user.UserListener;

/** Test code only: switches the YSDK stand-in to paid and reads the listener the adapter registered. */
public class YSDKTestAccess {
	public static void setPaid(boolean paid) {
		YSDKApi.paid = paid;
	}

	public static UserListener userListener() {
		return YSDKApi.sUserListener;
	}
}
