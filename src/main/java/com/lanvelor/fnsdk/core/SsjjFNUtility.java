/*
 * Two helpers: a title-less Dialog for an activity, and the MD5 of a string's UTF-8 bytes as
 * lowercase hex.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SsjjFNUtility {

	/** 无标题的普通对话框 */
	public static Dialog getDialog(Activity activity) {
		Dialog dialog = new Dialog(activity);
		// This must happen before content is set, so callers add content only after getting the
		// dialog.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		return dialog;
	}

	/** 小写十六进制md5 */
	public static String md5(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					str.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff maps the signed byte to 0–255 and %02x pads it, so -1 gives ff and 10
				// gives 0a, and the result is always 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
