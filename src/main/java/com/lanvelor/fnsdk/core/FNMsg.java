/*
 * Holds three static prompt strings, each empty until code assigns it.
 */
package com.lanvelor.fnsdk.core;

/**
 * SDK提示文案，渠道适配器可在初始化时替换
 */
public class FNMsg {
	public static String MSG_BIND_WHEN_PAY = "";
	public static String MSG_BIND_DELAY = "";
	public static String MSG_OAUTH_HAS_BIND = "";
}
