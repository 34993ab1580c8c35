/*
 * User handed to onLoginSucceed: id, display name and extra JSON.
 */
package com.lanvelor.fnsdk.core.entity;

public class SsjjFNUser {
	public String uid;
	public String name;
	public String ext; // 登录验证用的JSON
}
