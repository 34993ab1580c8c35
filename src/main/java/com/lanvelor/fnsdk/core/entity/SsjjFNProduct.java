/*
 * Plain holder for a purchase: buyer, server and role, product, price in yuan as text and rate in
 * coins per yuan.
 */
package com.lanvelor.fnsdk.core.entity;

/**
 * 充值商品信息
 */
public class SsjjFNProduct {
	public String uid;
	public String callbackInfo;
	public String coinName;
	public String gameName;
	public String level;
	public String payWay;
	public String price; // 金额(元)
	public String productCount;
	public String productDesc;
	public String productId;
	public String productName;
	public int rate; // 1元兑换的游戏币数
	public String roleId;
	public String roleName;
	public String serverId;
}
