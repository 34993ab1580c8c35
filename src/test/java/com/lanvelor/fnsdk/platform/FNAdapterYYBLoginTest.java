/*
 * Robolectric tests of the adapter's login side: how init remaps the platform id and tag, the
 * login dialog, silent login from a kept login record, logout, how login and wakeup flags map to
 * callbacks, and crash logging. Each test starts from FNTestBase's fresh adapter and calls init()
 * first wherever the adapter must be ready. Callbacks land as strings in the shared events list,
 * which tests clear right before the step they check. YSDKTestAccess hands over the listener the
 * adapter registered, so flags can be fed straight in without a real login.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.api.YSDKTestAccess;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class FNAdapterYYBLoginTest extends FNTestBase {

	@Test
	public void initRemapsTagAndFinishesSecondActivity() throws Exception {
		FNConfig.fn_platformId = "300";
		FNConfig.fn_platformTag = "yyb2_nxns";
		// init is expected to rewrite FNConfig's id and tag, while SsjjFNLogManager.fnPlatId keeps
		// the id set before init, 300 here.
		init();
		assertEquals("166", FNConfig.fn_platformId);
		assertEquals("yyb2", FNConfig.fn_platformTag);
		assertEquals("300", SsjjFNLogManager.fnPlatId);
		assertFalse(activity.isFinishing());

		// A second activity passed to init after the first is expected to be finished instead of
		// initialised, and its callback never runs.
		Activity second = Robolectric.buildActivity(Activity.class).setup().get();
		adapter.init(second, () -> events.add("init2"));
		// Idling the main looper runs the work init posted before the checks below.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(second.isFinishing());
		assertFalse(events.contains("init2"));
		assertEquals("the build's tag stays", "yyb2_nxns", SsjjFNLogManager.fnPlatTag);

		// lifecycle calls are handed to YSDK
		adapter.onResume();
		// Nothing is asserted about these calls; the test only needs each of them to return
		// without throwing.
		adapter.onPause();
		adapter.onStop();
		adapter.onRestart();
		adapter.onNewIntent(new Intent());
		adapter.onActivityResult(1, Activity.RESULT_OK, null);
		adapter.onDestroy();
	}

	@Test
	public void initKeepsDjTag() throws Exception {
		FNConfig.fn_platformId = "301";
		FNConfig.fn_platformTag = "yyb_dj";
		// A tag of yyb_dj is expected to pass through init unchanged, and so is its id.
		init();
		assertEquals("301", FNConfig.fn_platformId);
		assertEquals("yyb_dj", FNConfig.fn_platformTag);
	}

	@Test
	public void dialogLoginWithQQThenSilentLoginWithRecord() throws Exception {
		init();
		qqLogin();
		// ext is a JSON string; the fn_qq_login button is expected to give loginType 1, where
		// fn_weixin_login gives 2.
		JSONObject ext = new JSONObject(user.ext);
		assertEquals(1, ext.getInt("loginType"));
		assertEquals(user.uid, ext.getString("openId"));
		assertFalse(ext.getString("payToken").isEmpty());

		// the record is kept: the next login needs no dialog
		String uid = user.uid;
		// qqLogin's dialog must be closed by now, so a null after the second login shows that no
		// new dialog was opened.
		assertNull(dialog());
		events.clear();
		adapter.login(activity);
		waitForEvent("login:" + uid);
		assertNull(dialog());
	}

	@Test
	public void dialogLoginWithWeChatAfterLogoutShowsNoGuestButton() throws Exception {
		init();
		qqLogin();
		adapter.logout(activity);
		assertEquals("logout", events.get(events.size() - 1));
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		// The assert message ties flag 3100 to a dropped record, so logout must have removed the
		// login record.
		assertEquals("record dropped", 3100, record.flag);

		events.clear();
		// user is reset so that the wait below can only be met by the new login.
		user = null;
		adapter.login(activity);
		waitFor(() -> dialog() != null);
		// With no guest login made yet, the dialog has no fn_btn_empty_top_left and keeps
		// fn_btn_temp_login hidden.
		assertNull(view("fn_btn_empty_top_left"));
		assertEquals(View.GONE, view("fn_btn_temp_login").getVisibility());
		tap("fn_weixin_login");
		waitFor(() -> user != null);
		assertEquals(2, new JSONObject(user.ext).getInt("loginType"));
	}

	@Test
	public void backCancelsAndNoAnswerTimesOut() throws Exception {
		init();
		adapter.login(activity);
		waitFor(() -> dialog() != null);
		// Back on the login dialog must report a single cancel and nothing else.
		dialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList("cancel"), events);

		// YSDK never answers: the authorisation time runs out
		setField("authorityTime", 100);
		// An empty listener is registered in the adapter's place, so the login below gets no
		// answer and can only end by timing out.
		YSDKApi.setUserListener(new UserListener() {
			public void OnLoginNotify(UserLoginRet ret) {
			}

			public void OnWakeupNotify(WakeupRet ret) {
			}

			public void OnRelationNotify(com.tencent.ysdk.module.user.UserRelationRet ret) {
			}
		});
		adapter.login(activity);
		waitFor(() -> dialog() != null);
		view("fn_qq_login").performClick();
		waitForEvent("failed:授权时间超过限定，请重新授权");
	}

	@Test
	public void loginErrorFlags() throws Exception {
		init();
		// The listener the adapter gave YSDK during init; calling it directly feeds in one flag at
		// a time.
		UserListener ysdk = YSDKTestAccess.userListener();
		// before the game calls login an answer is only remembered
		ysdk.OnLoginNotify(ret(1002));
		assertTrue(events.isEmpty());
		// A flag 1002 answer before any login call must give no callback and only set
		// isAccessTokenInvalid.
		assertTrue(adapter.isAccessTokenInvalid);

		// A count of 1 marks a login as asked for, so each answer below is reported to the user
		// listener.
		adapter.invokeLoginCount = 1;
		// Each case pairs a flag with the single event it must cause: 1001 and 2002 cancel, 9999
		// fails with an empty message, and every other flag fails with its own text.
		List<Object[]> cases = Arrays.asList(
				new Object[] { 1001, "cancel" }, new Object[] { 2002, "cancel" },
				new Object[] { 1002, "failed:QQ登录失败，请重试" },
				new Object[] { 1003, "failed:QQ登录网络异常，请重试" },
				new Object[] { 1004, "failed:手机未安装手Q，请安装后重试" },
				new Object[] { 1005, "failed:手机手Q版本太低，请升级后重试" },
				new Object[] { 2000, "failed:手机未安装微信，请安装后重试" },
				new Object[] { 2001, "failed:手机微信版本太低，请升级后重试" },
				new Object[] { 2003, "failed:用户拒绝了授权，请重试" },
				new Object[] { 2004, "failed:微信登录失败，请重试" },
				new Object[] { 3101, "failed:您的账号没有进行实名认证，请实名认证后重试" },
				new Object[] { 9999, "failed:" });
		for (Object[] c : cases) {
			// Cleared for each case so the assert sees only that flag's event.
			events.clear();
			ysdk.OnLoginNotify(ret((Integer) c[0]));
			assertEquals("flag " + c[0], Arrays.asList(c[1]), events);
		}
	}

	@Test
	public void wakeupFlags() throws Exception {
		init();
		UserListener ysdk = YSDKTestAccess.userListener();
		// Wakeup flags 0, 3302 and 3303 must cause no callback, while 3301 and 3304 each cause
		// exactly one logout.
		for (int flag : new int[] { 0, 3302, 3303 }) {
			ysdk.OnWakeupNotify(wakeup(flag));
		}
		assertTrue(events.isEmpty());
		for (int flag : new int[] { 3301, 3304 }) {
			events.clear();
			ysdk.OnWakeupNotify(wakeup(flag));
			assertEquals(Arrays.asList("logout"), events);
		}
	}

	@Test
	public void onlyLogoutIsSupported() {
		// Needs no init: logout is reported as supported and pay is not.
		assertTrue(adapter.isSurportFunc("logout"));
		assertFalse(adapter.isSurportFunc("pay"));
	}

	@Test
	public void crashReportCarriesExtraMessage() throws Exception {
		init();
		// After init, an uncaught exception on another thread must end up in a log line tagged
		// ysdk that carries both the exception text and the extra crash message.
		Thread crash = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crash.start();
		crash.join();
		assertNotNull(ShadowLog.getLogsForTag("ysdk").stream().filter(l -> l.msg.contains("boom")
				&& l.msg.contains("new Upload extra crashing message for bugly on")).findFirst().orElse(null));
	}

	/**
	 * Writes a private field of FNAdapterYYB on this test's adapter; a wrong name throws
	 * NoSuchFieldException.
	 */
	private void setField(String name, Object value) throws Exception {
		java.lang.reflect.Field f = FNAdapterYYB.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(adapter, value);
	}

	/**
	 * Builds a login answer with only its flag set, which is all the flag cases need.
	 */
	private static UserLoginRet ret(int flag) {
		UserLoginRet ret = new UserLoginRet();
		ret.flag = flag;
		return ret;
	}

	private static WakeupRet wakeup(int flag) {
		WakeupRet ret = new WakeupRet();
		ret.flag = flag;
		return ret;
	}
}
