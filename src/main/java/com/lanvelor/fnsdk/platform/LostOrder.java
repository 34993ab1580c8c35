/*
 * Holds one order's ids, amount, time and retry count; toString lists every field, and tests
 * compare saved and reloaded lists by that string.
 */
package com.lanvelor.fnsdk.platform;

/**
 * 已支付但还没确认发货的订单
 */
public class LostOrder {
	public String roleId;
	public String money;
	public String orderId;
	public String serverId;
	public String callbackInfo;
	public long time;
	public String uid;
	public int tryCnt = 0;

	@Override
	public String toString() {
		return "LostOrder[orderId=" + orderId + ", money=" + money + ", uid="
				+ uid + ", serverId=" + serverId + ", roleId=" + roleId
				+ ", callbackInfo=" + callbackInfo + ", time=" + time
				+ ", tryCnt=" + tryCnt + "]";
	}
}
