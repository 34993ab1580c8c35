/*
 * Insertion-ordered string map; add is put, so a repeated key replaces its value but keeps its
 * first position.
 */
package com.lanvelor.fnsdk.core;

import java.util.LinkedHashMap;

/**
 * 回调和请求用的键值参数
 */
public class SsjjFNParams extends LinkedHashMap<String, String> {
	private static final long serialVersionUID = 1L;

	public void add(String key, String value) {
		put(key, value);
	}
}
