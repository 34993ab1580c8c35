/* Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README). */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	QQ(1), WX(2), Guest(3);

	public final int val;

	ePlatform(int val) {
		this.val = val;
	}
}
