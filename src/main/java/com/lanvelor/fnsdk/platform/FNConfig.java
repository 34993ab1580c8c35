/*
 * Game id, platform id and tag of the current channel; each is empty until set.
 */
package com.lanvelor.fnsdk.platform;

/**
 * 当前渠道的游戏号、平台号和平台标签
 */
public class FNConfig {
	public static String fn_gameId = "";
	public static String fn_platformId = "";
	public static String fn_platformTag = "";
}
