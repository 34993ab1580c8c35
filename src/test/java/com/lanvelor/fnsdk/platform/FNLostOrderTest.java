/*
 * Tests for keeping unconfirmed orders. FNYybUtils saves a LostOrder list to app data and to the
 * SD card and reads either copy back. A login then resends the adapter's kept orders to the pay
 * server, dropping the delivered ones and those at their try limit. order() builds entries for
 * role r1 on server 1, with callbackInfo set to the order id followed by SSJJcb.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.lanvelor.fnsdk.core.SsjjFNException;
import com.lanvelor.fnsdk.core.SsjjFNLogManager;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class FNLostOrderTest extends FNTestBase {

	private static LostOrder order(String orderId, String money, long time, int tryCnt) {
		LostOrder o = new LostOrder();
		o.orderId = orderId;
		o.money = money;
		o.time = time;
		o.tryCnt = tryCnt;
		o.roleId = "r1";
		o.serverId = "1";
		o.uid = "u1";
		o.callbackInfo = orderId + "SSJJcb";
		return o;
	}

	@Test
	public void savedInAppDataAndOnSdCard() {
		ArrayList<LostOrder> list = new ArrayList<LostOrder>(Arrays.asList(order("A1", "6", 1, 2)));
		FNYybUtils.saveToData(activity, list, "lost.0");
		FNYybUtils.saveToSDcard(activity, list, "lost.0");
		// Lists are compared by toString, since LostOrder defines no equals.
		assertEquals(list.toString(), FNYybUtils.loadFromData(activity, "lost.0").toString());

		activity.deleteFile("lost.0"); // reinstalled: the SD card's copy is left
		assertTrue(FNYybUtils.loadFromData(activity, "lost.0").isEmpty());
		assertEquals(list.toString(), FNYybUtils.loadFromSDcard(activity, "lost.0").toString());
		assertTrue("no file name yet", FNYybUtils.loadFromData(activity, null).isEmpty());
	}

	@Test
	public void resentAtLoginUntilDeliveredOrFifteenTries() throws Exception {
		init();
		qqLogin();
		List<String> orderIds = new ArrayList<String>();
		// A real order is made on the local server first, so that one saved entry is known there
		// and can be delivered when it is resent.
		SsjjFNLogManager.getInstance().getOrderId(product("6"), "", new SsjjFNOrderListener() {
			public void onCompleted(Bundle values) {
				orderIds.add(values.getString("orderId"));
			}

			public void onException(SsjjFNException e) {
				orderIds.add("error " + e.getMessage());
			}
		});
		waitFor(() -> !orderIds.isEmpty());
		String file = (String) get(adapter, "fnYybFile");
		// Three entries: the server's own order with 0 tries, an unknown order with 3 tries, and
		// an unknown order already at 15.
		ArrayList<LostOrder> lost = new ArrayList<LostOrder>(Arrays.asList(order(orderIds.get(0), "6", 1, 0),
				order("UNKNOWN1", "6", 2, 3), order("UNKNOWN2", "6", 3, 15)));
		FNYybUtils.saveToData(activity, lost, file);
		FNYybUtils.saveToSDcard(activity, lost, file);

		adapter.login(activity); // the login record logs in again and resends
		waitFor(() -> recorded("pay_resend_fail_del"));
		List<LostOrder> left = FNYybUtils.loadFromData(activity, file);
		// Expected outcome: the known order is delivered and removed, UNKNOWN2 at 15 tries is
		// dropped, and UNKNOWN1 stays with its count raised from 3 to 4.
		assertEquals(1, left.size());
		assertEquals("UNKNOWN1", left.get(0).orderId);
		assertEquals(4, left.get(0).tryCnt);
		assertTrue(recorded("pay_resend_succ"));
	}
}
