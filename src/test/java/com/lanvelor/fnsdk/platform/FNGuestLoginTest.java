package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNTempManager;
import com.lanvelor.fnsdk.core.SsjjFNUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FNGuestLoginTest extends FNTestBase {

	private String guestLogin() throws Exception {
		user = null;
		adapter.login(activity);
		waitFor(() -> dialog() != null);
		assertNotNull("the guest dialog", view("fn_btn_empty_top_left"));
		tap("fn_btn_temp_login");
		waitFor(() -> user != null);
		return user.uid;
	}

	@Test
	public void guestLoginIsSignedAndAutomaticNextTime() throws Exception {
		init();
		String uid = guestLogin();
		JSONObject ext = new JSONObject(user.ext);
		assertEquals(3, ext.getInt("loginType"));
		assertEquals(uid, ext.getString("tempUid"));
		SsjjFNLogManager log = SsjjFNLogManager.getInstance();
		assertEquals(log.getmDid(), ext.getString("did"));
		assertEquals(SsjjFNUtility.md5(uid + log.getmDid() + log.getChannel() + ext.getString("time")),
				ext.getString("sign"));

		// the last login was a guest one: the next login needs no dialog
		user = null;
		events.clear();
		adapter.login(activity);
		waitFor(() -> user != null);
		assertEquals(uid, user.uid);
		assertNull(dialog());
	}

	@Test
	public void normalLoginHidesGuestButton() throws Exception {
		init();
		guestLogin();
		adapter.isAccessTokenInvalid = false; // as at a new start: the dialog, not the guest
		qqLogin();
		adapter.logout(activity);
		adapter.login(activity);
		waitFor(() -> dialog() != null);
		assertNull("fn_login_select2", view("fn_btn_empty_top_left"));
	}

	@Test
	public void guestWithPendingPaymentSelectsServer() throws Exception {
		init();
		guestLogin();
		adapter.pay(activity, product("6"), payListener);
		adapter.logSelectServer("1", "role1", "1"); // no QQ/WeChat account to check: no check, no crash
		waitForEvent("pay:cancel");
	}

	/** A guest bound to QQ by a later QQ login, and the guest dialog shown again. */
	private String boundGuestInDialog() throws Exception {
		init();
		String uid = guestLogin();
		adapter.isAccessTokenInvalid = false; // as at a new start: the dialog, not the guest
		qqLogin();
		adapter.logout(activity);
		SsjjFNTempManager.getInstance().clearFlag(activity);
		adapter.login(activity);
		waitFor(() -> dialog() != null);
		user = null;
		return uid;
	}

	@Test
	public void hiddenTapsClearFlagThenBind() throws Exception {
		String uid = boundGuestInDialog();
		tap("fn_btn_temp_login");
		assertEquals("游客账号已绑定QQ，请使用QQ登录", ShadowToast.getTextOfLatestToast());
		assertNull(user);

		assertEquals("ok", hiddenTaps(1));
		tap("fn_btn_temp_login");
		assertNull("still bound", user);

		assertEquals("ok", hiddenTaps(3));
		tap("fn_btn_temp_login");
		waitFor(() -> user != null);
		assertEquals(uid, user.uid);
	}

	@Test
	public void fiveHiddenTapsMakeANewGuest() throws Exception {
		String uid = boundGuestInDialog();
		assertEquals("ok", hiddenTaps(5));
		tap("fn_btn_temp_login");
		waitFor(() -> user != null);
		assertNotEquals(uid, user.uid);
	}

	/** Taps top-left count times, holds top-right: the toast shown, or null. */
	private CharSequence hiddenTaps(int count) {
		ShadowToast.reset();
		for (int i = 0; i < count; i++) {
			view("fn_btn_empty_top_left").performClick();
		}
		view("fn_btn_empty_top_right").performLongClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}
}
