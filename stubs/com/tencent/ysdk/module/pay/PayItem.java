/* Stand-in for Tencent YSDK, which can't be had here: sign-in and payment are not rebuilt (see README). */
package com.tencent.ysdk.module.pay;

public class PayItem {
	public String id;
	public String name;
	public String desc;
	public int price; // unit price in game coins
	public int num;
}
