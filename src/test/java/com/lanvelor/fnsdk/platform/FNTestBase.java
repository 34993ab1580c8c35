/*
 * Base class for the platform tests. Before each test it resets static state by reflection, points
 * the SDK at one local FNSdkServer, builds an activity and takes the adapter singleton with a user
 * listener. Login and pay callbacks become strings in events. Helpers drive the main looper in
 * step with real time, so posted work and network answers can meet. They also find dialog views by
 * resource name and build products. Tests call init() before login or pay, and qqLogin() before
 * anything that needs a user.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.SsjjFNTempManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.server.FNSdkServer;
import com.tencent.ysdk.api.YSDKTestAccess;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Starts the adapter as a game does, against the server replacement, and records every callback. */
@RunWith(RobolectricTestRunner.class)
public abstract class FNTestBase {
	/**
	 * Static, so one server with its orders and records lives across every test in the JVM, and
	 * recorded() can match records sent by earlier tests.
	 */
	static FNSdkServer server;

	protected Activity activity;
	protected FNAdapterYYB adapter;
	protected SsjjFNUser user;
	/**
	 * Copy-on-write, so listeners can add while a test iterates or streams the list.
	 */
	protected final List<String> events = new CopyOnWriteArrayList<String>();

	protected final SsjjFNUserListener userListener = new SsjjFNUserListener() {
		public void onLoginSucceed(SsjjFNUser u) {
			user = u;
			events.add("login:" + u.uid);
		}

		public void onLoginFailed(String msg) {
			events.add("failed:" + msg);
		}

		public void onLoginCancel() {
			events.add("cancel");
		}

		public void onLogout() {
			events.add("logout");
		}
	};

	protected final SsjjFNPayListener payListener = new SsjjFNPayListener() {
		public void onSucceed() {
			events.add("pay:succeed");
		}

		public void onFailed(String msg) {
			events.add("pay:failed:" + msg);
		}

		public void onCancel() {
			events.add("pay:cancel");
		}
	};

	@Before
	public void startAdapter() throws Exception {
		// Started once on a free port, and reused by every later test.
		if (server == null) {
			server = FNSdkServer.start(0);
		}
		// A test that changes this property must restore it, as
		// payAfterOrderOnlyWhenOrderServerAnswers does.
		System.setProperty("fnsdk.server", "http://127.0.0.1:" + server.getPort());
		// the JVM keeps static state between tests: start as a new app would
		setStatic(FNAdapterYYB.class, "instance", null);
		setStatic(FNAdapterYYB.class, "mActivity", null);
		setStatic(SsjjFNTempManager.class, "instance", null);
		SsjjFNLogManager.fnPlatId = null;
		FNConfigYYB.isDaojuPay = false;
		FNConfigYYB.isDoPayAfterOrderSuc = false;
		FNConfigYYB.isOpenGDTActivate = false;
		FNConfigYYB.notifyUrl = "https://sdk.example/order/yyb_recharge.php";
		YSDKTestAccess.setPaid(false);

		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// With instance nulled above, getInstance is expected to build a fresh adapter.
		adapter = (FNAdapterYYB) FNAdapterYYB.getInstance();
		adapter.setUserListener(userListener);
	}

	/**
	 * Writes a private static field; a wrong name throws NoSuchFieldException.
	 */
	static void setStatic(Class<?> c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	/**
	 * Looks only at fields declared on the object's own class, not on its superclasses.
	 */
	static Object get(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	/** Whether the statistics server got a record of this type or event name. */
	protected boolean recorded(String name) {
		// Scans the copy getRecords returns, so the server can keep adding while this runs.
		for (Map<String, String> r : server.getRecords()) {
			if (name.equals(r.get("name")) || name.equals(r.get("type"))) {
				return true;
			}
		}
		return false;
	}

	/** Runs the main looper in step with real time until the condition holds (10 s at most). */
	protected void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Each round sleeps 20 ms so other threads can answer, then advances looper time by 20 ms
		// so delayed main-thread tasks come due; 500 rounds give the limit.
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		}
		// Checked once more, so a condition met only in the last round still passes, and a failure
		// lists the events seen.
		assertTrue("timed out; events: " + events, condition.getAsBoolean());
	}

	protected void waitForEvent(String event) throws InterruptedException {
		waitFor(() -> events.contains(event));
	}

	protected void init() throws InterruptedException {
		adapter.init(activity, () -> events.add("init"));
		waitForEvent("init");
		// Cleared so that tests see only events after init.
		events.clear();
	}

	/** The login dialog shown, or null. */
	protected Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// A dismissed dialog can still be the latest one, so it counts only while it is showing.
		return d != null && d.isShowing() ? d : null;
	}

	protected View view(String name) {
		// Throws if no dialog is showing; getIdentifier gives 0 for an unknown name, and the tests
		// expect null back in that case.
		return dialog().findViewById(activity.getResources().getIdentifier(name, "id",
				activity.getPackageName()));
	}

	protected void tap(String name) throws InterruptedException {
		view(name).performClick();
		// Idling runs the work posted by the click handler before the test goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** login() with no login record: the select dialog, then its QQ button. */
	protected void qqLogin() throws InterruptedException {
		events.clear();
		adapter.login(activity);
		waitFor(() -> dialog() != null);
		tap("fn_qq_login");
		// events was cleared at the start, so a login event for user's uid proves this login
		// finished, even if user is left over from an earlier one.
		waitFor(() -> user != null && events.contains("login:" + user.uid));
	}

	protected SsjjFNProduct product(String price) {
		SsjjFNProduct p = new SsjjFNProduct();
		// Uses the logged-in user's uid, or an empty one before any login; the other values are
		// fixed and no test varies them.
		p.uid = user == null ? "" : user.uid;
		p.price = price;
		p.rate = 10;
		p.serverId = "1";
		p.roleId = "r1";
		p.productId = "1";
		p.productName = "元宝";
		p.callbackInfo = "cb";
		return p;
	}
}
