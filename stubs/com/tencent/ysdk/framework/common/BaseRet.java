/* Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README). */
package com.tencent.ysdk.framework.common;

/** What every YSDK answer carries: ret 0 and flag 0 mean success. */
public class BaseRet {
	public int ret = 0;
	public int flag = 0;
	public String msg = "";
	public int platform = 0;
}
