/*
 * Form parameters that encodeUrl turns into a URL-encoded request body, keeping insertion order.
 */
package com.lanvelor.fnsdk.core.entity;

import com.lanvelor.fnsdk.core.SsjjFNParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 发往服务器的表单参数
 */
public class SsjjFNParameters extends SsjjFNParams {
	private static final long serialVersionUID = 1L;

	/** application/x-www-form-urlencoded，空值按空串 */
	public String encodeUrl() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : entrySet()) {
				// Puts & only between pairs, so an empty map gives an empty string.
				if (sb.length() > 0) {
					sb.append('&');
				}
				String value = e.getValue() == null ? "" : e.getValue();
				// Encodes UTF-8 and turns spaces into +, so a=1 and b="x y" give a=1&b=x+y.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always available in Java, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
