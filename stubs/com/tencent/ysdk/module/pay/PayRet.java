/* Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README). */
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.framework.common.BaseRet;

/** payState: 0 paid, 1 cancelled, 2 failed, -1 unknown. */
public class PayRet extends BaseRet {
	public int payState;
	public int realSaveNum;
	public int payChannel;
	public int provideState;
	public String extendInfo = "";

	@Override
	public String toString() {
		return "PayRet[ret=" + ret + ", flag=" + flag + ", payState=" + payState
				+ ", realSaveNum=" + realSaveNum + ", msg=" + msg + "]";
	}
}
