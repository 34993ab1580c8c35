/*
 * Checks that queryUserInfo answers 15601 with no openId before login, and 15600 with the
 * logged-in user's uid as openId after qqLogin.
 */
package com.lanvelor.fnsdk.platform;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import com.lanvelor.fnsdk.core.SsjjFNListener;

import org.junit.Test;

public class FNSpecialAdapterYYBTest extends FNTestBase {

	@Test
	public void personInfoOfTheLoggedInPlayer() throws Exception {
		init();
		List<String> answers = new ArrayList<String>();
		// Records the code together with the openId, or null when no params come.
		SsjjFNListener listener = (code, msg, params) -> answers.add(code + ":"
				+ (params == null ? null : params.get("openId")));
		FNSpecialAdapterYYB.queryUserInfo(listener);
		waitFor(() -> !answers.isEmpty());
		assertEquals("15601:null", answers.remove(0));

		qqLogin();
		FNSpecialAdapterYYB.queryUserInfo(listener);
		waitFor(() -> !answers.isEmpty());
		assertEquals("15600:" + user.uid, answers.get(0));
	}
}
