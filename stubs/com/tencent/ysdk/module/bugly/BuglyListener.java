/* Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README). */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
	String OnCrashExtMessageNotify();

	byte[] OnCrashExtDataNotify();
}
