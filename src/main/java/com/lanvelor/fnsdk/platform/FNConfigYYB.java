/*
 * Static build settings for this channel: ids and tag, environment, SDK key, the address for
 * delivery notices, payment mode flags, and an optional ad activation report with its uid. All
 * fields are public and static, so they can be changed at run time.
 */
package com.lanvelor.fnsdk.platform;

/**
 * 应用宝渠道的打包配置
 */
public class FNConfigYYB {
	public static String fn_gameId = "1";
	public static String fn_platformId = "154";
	public static String fn_platformTag = "yyb_nxns";

	public static String env = "release"; // "test"为测试环境
	public static String msdkKey = "";
	/** 充值服务器发货通知地址 */
	public static String notifyUrl = "https://sdk.example/order/yyb_recharge.php";

	public static boolean isTrusteeship = false; // 是否托管充值
	public static boolean isDaojuPay = false; // 是否道具直购
	public static boolean isDoPayAfterOrderSuc = false; // 下单成功后才调起支付
	public static boolean isCanChange = true; // 支付界面能否修改数量

	public static boolean isOpenGDTActivate = false; // 广点通激活上报
	public static String gdt_uid = "";
}
