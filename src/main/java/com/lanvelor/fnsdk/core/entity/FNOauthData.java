/*
 * Login type "3" marks a guest, and any non-empty bind type counts as bound.
 */
package com.lanvelor.fnsdk.core.entity;

/**
 * 第三方授权数据：游客账号及其绑定的QQ/微信账号
 */
public class FNOauthData {
	public String rawUid; // 绑定前的原始uid
	public String loginType;
	public String bindType;

	public boolean isTempUser() {
		return "3".equals(loginType);
	}

	public boolean hasBind() {
		return bindType != null && bindType.length() > 0;
	}
}
