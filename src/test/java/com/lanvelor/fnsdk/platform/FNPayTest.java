/*
 * Robolectric tests of payment through the adapter against the local FNSdkServer. They cover the
 * notification after a paid order, orders kept when the pay server refuses, price checks, ordering
 * before paying, props payment, pending-payment checks at exit and at server select, statistics
 * records, and the retrying notify call. YSDKTestAccess.setPaid decides whether YSDK reports the
 * payment as made; unpaid runs end in pay:cancel. Kept orders are read from the file named in the
 * adapter's private fnYybFile field.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.entity.SsjjFNParameters;
import com.lanvelor.fnsdk.server.FNSdkServer;
import com.tencent.ysdk.api.YSDKTestAccess;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FNPayTest extends FNTestBase {

	private List<LostOrder> lostOrders() throws Exception {
		return FNYybUtils.loadFromData(activity, (String) get(adapter, "fnYybFile"));
	}

	/**
	 * Asks the system for a free port and releases it at once, which gives an address where
	 * nothing listens until a test starts a server there.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	@Test
	public void paidOrderConfirmedByPayServer() throws Exception {
		YSDKTestAccess.setPaid(true);
		init();
		qqLogin();
		adapter.pay(activity, product("6"), payListener);
		waitForEvent("pay:succeed");
		// pay:succeed reaches the game first, and the server's delivery record is waited for
		// separately.
		waitFor(() -> recorded("pay_back_succ_do_succ"));
		assertTrue(lostOrders().isEmpty());
		assertFalse("paid amount equals the order's", recorded("pay_back_money_not_same"));
	}

	@Test
	public void refusedNotificationFailsAndKeepsOrder() throws Exception {
		FNSdkServer otherPayServer = FNSdkServer.start(0); // knows no order
		// The notification goes to a server that never saw the order, so delivery is refused with
		// code 2, and the failure message ends in that code.
		FNConfigYYB.notifyUrl = "http://127.0.0.1:" + otherPayServer.getPort() + "/order/yyb_recharge.php";
		YSDKTestAccess.setPaid(true);
		init();
		qqLogin();
		adapter.pay(activity, product("6"), payListener);
		waitFor(() -> events.stream().anyMatch(e -> e.startsWith("pay:failed:订单不存在") && e.endsWith("(2)")));
		waitFor(() -> recorded("pay_resend_fail")); // the lost orders are resent at once
		// The refused order is kept exactly once with its price of 6, and the last event names its
		// order id.
		List<LostOrder> lost = lostOrders();
		assertEquals(1, lost.size());
		assertEquals("6", lost.get(0).money);
		assertTrue(events.get(events.size() - 1).contains(lost.get(0).orderId));
	}

	@Test
	public void unpaidCancelsAndEmptyOrDecimalPriceIsRefused() throws Exception {
		init();
		qqLogin();
		events.clear();
		adapter.pay(activity, product(""), payListener);
		// Both an empty price and 6.5 are refused synchronously: each event is there without any
		// wait.
		assertEquals("pay:failed:传入金额有误！", events.get(0));
		adapter.pay(activity, product("6.5"), payListener);
		assertEquals("pay:failed:传入金额有误！", events.get(1));
		adapter.pay(activity, product("6"), payListener);
		waitForEvent("pay:cancel");
	}

	@Test
	public void payAfterOrderOnlyWhenOrderServerAnswers() throws Exception {
		// With isDoPayAfterOrderSuc, payment may start only after the order is created; the server
		// property is then pointed at a port where nothing listens, so creation fails.
		FNConfigYYB.isDoPayAfterOrderSuc = true;
		init();
		qqLogin();
		String up = System.getProperty("fnsdk.server");
		System.setProperty("fnsdk.server", "http://127.0.0.1:" + freePort());
		adapter.pay(activity, product("6"), payListener);
		waitFor(() -> events.stream().anyMatch(e -> e.startsWith("pay:failed:下单失败！")));
		// The property is put back before the second pay, which must then reach payment and cancel
		// as usual.
		System.setProperty("fnsdk.server", up);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // longer than the payment screen
		assertFalse("no pay without an order", events.contains("pay:cancel"));

		adapter.pay(activity, product("6"), payListener);
		waitForEvent("pay:cancel");
	}

	@Test
	public void propsPayAnswers() throws Exception {
		// With isDaojuPay, an unpaid run cancels and a paid one succeeds; afterwards exit must
		// call back synchronously.
		FNConfigYYB.isDaojuPay = true;
		init();
		qqLogin();
		adapter.pay(activity, product("6"), payListener);
		waitForEvent("pay:cancel");
		YSDKTestAccess.setPaid(true);
		adapter.pay(activity, product("6"), payListener);
		waitForEvent("pay:succeed");
		adapter.exit(() -> events.add("exit"));
		assertTrue(events.contains("exit"));
	}

	@Test
	public void exitChecksLostPaymentsOnlyAfterAnUnansweredPayment() throws Exception {
		init();
		qqLogin();
		adapter.exit(() -> events.add("exit"));
		// Without any payment, exit calls back synchronously; after an unanswered payment it must
		// wait for the pay server first.
		assertTrue("no payment: at once", events.remove("exit"));

		adapter.pay(activity, product("6"), payListener);
		waitForEvent("pay:cancel");
		adapter.exit(() -> events.add("exit"));
		assertFalse("the pay server is asked first", events.contains("exit"));
		waitForEvent("exit");
	}

	@Test
	public void selectServerChecksPendingPayments() throws Exception {
		init();
		qqLogin();
		adapter.pay(activity, product("6"), payListener);
		// The adapter counts started payments in a SharedPreferences file named by its private
		// fnLostOrderCountFile field, and logSelectServer must reset that count to 0.
		SharedPreferences count = activity.getSharedPreferences(
				(String) get(adapter, "fnLostOrderCountFile"), Activity.MODE_PRIVATE);
		assertEquals(1, count.getInt("lostOrderCount", 0));
		adapter.logSelectServer("1", "role1", "1");
		assertEquals(0, count.getInt("lostOrderCount", 0));
		waitFor(() -> recorded("select_server"));
	}

	@Test
	public void statisticsAndGdtActivation() throws Exception {
		// isOpenGDTActivate adds the gdt activation start and success records to those the other
		// calls send.
		FNConfigYYB.isOpenGDTActivate = true;
		init();
		qqLogin();
		adapter.logCreateRole("r1", "role1", "1", "s1");
		adapter.logRoleLevel("2", "1");
		adapter.logLoginFinish(user.uid);
		waitFor(() -> recorded("app_open") && recorded("before_login") && recorded("create_role")
				&& recorded("role_level") && recorded("login_finish") && recorded("gdt_act_start")
				&& recorded("gdt_act_succ"));
	}

	@Test
	public void payNotifyRetriesNetworkFailures() throws Exception {
		init();
		int port = freePort();
		String url = "http://127.0.0.1:" + port + "/order/yyb_recharge.php";
		List<String> answers = new ArrayList<String>();
		SsjjFNLogManager.PayNotifyUrlListener listener = new SsjjFNLogManager.PayNotifyUrlListener() {
			public void onSucceed() {
				answers.add("succeed");
			}

			public void onFailed(int code, String msg) {
				answers.add("failed:" + code);
			}
		};
		// The first call, with arguments 1 and 0 and nothing listening on the port, must fail with
		// code -1.
		SsjjFNLogManager.invokePayNotifyUrl(activity, 1, 0, url, new SsjjFNParameters(), listener);
		waitFor(() -> !answers.isEmpty());
		assertEquals("failed:-1", answers.remove(0));

		// With arguments 5 and 400 the call keeps retrying, so a server started on that port 500
		// ms later still lets it succeed.
		SsjjFNLogManager.invokePayNotifyUrl(activity, 5, 400, url, new SsjjFNParameters(), listener);
		Thread.sleep(500);
		FNSdkServer.start(port);
		waitFor(() -> !answers.isEmpty());
		assertEquals("succeed", answers.get(0));
	}
}
