/*
 * Talks to the SDK server by posting URL-encoded forms and reading JSON replies: it creates
 * orders, tells the recharge server to deliver, and sends event logs. Each request runs on a new
 * thread of its own. Order results come back through a main-looper Handler, pay-notify results
 * through the activity's UI thread, and log failures are only written to the error log. logAppOpen
 * must run first, because it stores the context that getmDid reads, and every log call and
 * getOrderId calls getmDid.
 */
package com.lanvelor.fnsdk.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lanvelor.fnsdk.core.entity.SsjjFNParameters;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.listener.SsjjFNOrderListener;
import com.lanvelor.fnsdk.platform.FNConfig;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单、充值通知和统计：与SDK服务器通信
 */
public class SsjjFNLogManager {
	/** SDK服务器；系统属性fnsdk.server(如http://127.0.0.1:8900)把发往它的请求改发到该地址 */
	public static final String SERVER = "https://sdk.example";
	/**
	 * Kept as full URLs; post swaps the SERVER prefix for the fnsdk.server property at send time,
	 * so setting the property after class load still redirects them.
	 */
	private static final String URL_ORDER = SERVER + "/order/create.php";
	private static final String URL_LOG = SERVER + "/log/log.php";

	/** 打包时的平台号和标签(适配器初始化时可能重新映射FNConfig) */
	public static String fnPlatId;
	/**
	 * Both stay null until logAppOpen copies them from FNConfig; only the first call copies, so
	 * later changes to FNConfig do not reach them.
	 */
	public static String fnPlatTag;

	/**
	 * Created lazily in getInstance under the class lock, so only one instance exists.
	 */
	private static SsjjFNLogManager instance;

	/**
	 * Application context from logAppOpen; it must be set before getmDid runs.
	 */
	private Context mContext;
	private String mDid;

	/**
	 * onSucceed is called only for a reply with code 0; onFailed gets the server's code, or -1
	 * with the last exception text when every try failed.
	 */
	public interface PayNotifyUrlListener {
		void onSucceed();

		void onFailed(int code, String msg);
	}

	public static synchronized SsjjFNLogManager getInstance() {
		if (instance == null) {
			instance = new SsjjFNLogManager();
		}
		return instance;
	}

	public void logAppOpen(Activity activity) {
		// Stores the application context, which outlives the activity passed in.
		mContext = activity.getApplicationContext();
		// Copies platform id and tag only once, so a later logAppOpen keeps the first values.
		if (fnPlatId == null) {
			fnPlatId = FNConfig.fn_platformId;
			fnPlatTag = FNConfig.fn_platformTag;
		}
		log("app_open");
	}

	public void logBeforeLogin() {
		log("before_login");
	}

	public void logLoginFinish(String uid) {
		log("login_finish", "uid", uid);
	}

	public void logSelectServer(String roleLevel, String uid, String userName,
			String serverId) {
		log("select_server", "roleLevel", roleLevel, "uid", uid, "userName",
				userName, "serverId", serverId);
	}

	public void logCreateRole(String roleName, String uid, String serverId) {
		log("create_role", "roleName", roleName, "uid", uid, "serverId", serverId);
	}

	public void logRoleLevel(String roleLevel, String uid, String serverId) {
		log("role_level", "roleLevel", roleLevel, "uid", uid, "serverId", serverId);
	}

	public void sendEvent(Activity activity, String platId, String eventName,
			String eventValue) {
		log("event", "platId", platId, "name", eventName, "value", eventValue);
	}

	/** 本设备的标识，首次生成后保存 */
	public synchronized String getmDid() {
		// Looks in memory first, then in preferences, and only then generates; synchronized so
		// that two threads cannot create two different ids.
		if (mDid == null) {
			SharedPreferences prefs = mContext.getSharedPreferences("fnsdk",
					Context.MODE_PRIVATE);
			mDid = prefs.getString("did", null);
			if (mDid == null) {
				// 32 hex characters: a random UUID with its dashes removed.
				mDid = UUID.randomUUID().toString().replace("-", "");
				// commit writes synchronously, so the id is saved before it is returned.
				prefs.edit().putString("did", mDid).commit();
			}
		}
		return mDid;
	}

	/** 本包的渠道 */
	public String getChannel() {
		return fnPlatTag;
	}

	/**
	 * 生成订单号并在后台提交到订单服务器，返回值"_"前为订单号；结果稍后在主线程回调
	 */
	public String getOrderId(SsjjFNProduct product, String extraInfo,
			final SsjjFNOrderListener listener) {
		// 17 digits of local time down to milliseconds, followed by a random number from 1000 to
		// 9999, which makes 21 digits in all.
		String orderId = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA)
				.format(new Date()) + (1000 + new Random().nextInt(9000));
		final SsjjFNParameters parameters = new SsjjFNParameters();
		parameters.add("orderId", orderId);
		parameters.add("price", product.price);
		parameters.add("uid", product.uid);
		parameters.add("serverId", product.serverId);
		parameters.add("roleId", product.roleId);
		parameters.add("productId", product.productId);
		parameters.add("productName", product.productName);
		parameters.add("callbackInfo", product.callbackInfo);
		parameters.add("extraInfo", extraInfo);
		parameters.add("gameId", FNConfig.fn_gameId);
		parameters.add("platformId", FNConfig.fn_platformId);
		parameters.add("did", getmDid());
		// Bound to the main looper, so the listener runs on the main thread whichever thread
		// called getOrderId.
		final Handler handler = new Handler(Looper.getMainLooper());
		new Thread() {
			@Override
			public void run() {
				SsjjFNException error = null;
				final Bundle values = new Bundle();
				try {
					JSONObject answer = post(URL_ORDER, parameters);
					// Every top-level reply field is copied as a string into the Bundle that
					// onCompleted receives.
					Iterator<String> keys = answer.keys();
					while (keys.hasNext()) {
						String key = keys.next();
						values.putString(key, answer.optString(key));
					}
					// A missing code counts as -1, so any reply without code 0 becomes an error
					// carrying the server's msg.
					if (answer.optInt("code", -1) != 0) {
						error = new SsjjFNException(answer.optString("msg"));
					}
				} catch (Exception e) {
					LogUtil.e("order failed: " + e);
					error = new SsjjFNException("" + e);
				}
				final SsjjFNException e = error;
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (e == null) {
							listener.onCompleted(values);
						} else {
							listener.onException(e);
						}
					}
				});
			}
		}.start();
		// Returned at once, before the server replies; for example, order id X with gameId 1 and
		// platformId 154 gives X_1_154.
		return orderId + "_" + FNConfig.fn_gameId + "_" + FNConfig.fn_platformId;
	}

	/**
	 * 通知充值服务器发货；网络失败时每隔retryPeriod毫秒重试，最多retryCount次。结果在activity的UI线程回调
	 */
	public static void invokePayNotifyUrl(final Activity activity,
			final int retryCount, final int retryPeriod, final String url,
			final SsjjFNParameters parameters, final PayNotifyUrlListener listener) {
		new Thread() {
			@Override
			public void run() {
				int code = -1;
				String msg = "";
				// Makes at most retryCount + 1 tries, the first at once and each later one after
				// sleeping retryPeriod ms; with retryCount 2 and retryPeriod 3000, tries start at
				// about 0, 3 and 6 seconds plus request time.
				for (int i = 0; i <= retryCount; i++) {
					try {
						if (i > 0) {
							// An interrupted sleep is caught below and counts as one more failed
							// try.
							Thread.sleep(retryPeriod);
						}
						JSONObject answer = post(url, parameters);
						code = answer.optInt("code", -1);
						msg = answer.optString("msg");
						// Any parsed reply stops the retries, even one with a non-zero code; only
						// exceptions lead to another try.
						break;
					} catch (Exception e) {
						LogUtil.e("pay notify try " + i + " failed: " + e);
						msg = "" + e;
					}
				}
				final int resultCode = code;
				final String resultMsg = msg;
				// The result is delivered on this activity's UI thread, so the activity must still
				// be usable when the request ends.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (resultCode == 0) {
							listener.onSucceed();
						} else {
							listener.onFailed(resultCode, resultMsg);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * Takes keyValues as pairs; an odd trailing key is dropped, so ("uid", "u1", "x") adds only
	 * uid=u1.
	 */
	private void log(final String type, String... keyValues) {
		final SsjjFNParameters parameters = new SsjjFNParameters();
		parameters.add("type", type);
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			parameters.add(keyValues[i], keyValues[i + 1]);
		}
		// Common fields are added after the caller's pairs and would overwrite a caller value
		// under the same key.
		parameters.add("did", getmDid());
		parameters.add("gameId", FNConfig.fn_gameId);
		parameters.add("platformId", FNConfig.fn_platformId);
		parameters.add("fnpidraw", fnPlatId);
		parameters.add("channel", getChannel());
		// Unix time in seconds.
		parameters.add("time", "" + System.currentTimeMillis() / 1000);
		// Fire and forget: the reply is ignored and a failure is only logged.
		new Thread() {
			@Override
			public void run() {
				try {
					post(URL_LOG, parameters);
				} catch (Exception e) {
					LogUtil.e("log " + type + " failed: " + e);
				}
			}
		}.start();
	}

	/** 表单POST，返回JSON应答 */
	private static JSONObject post(String url, SsjjFNParameters parameters)
			throws IOException, JSONException {
		String server = System.getProperty("fnsdk.server");
		if (server != null && url.startsWith(SERVER)) {
			url = server + url.substring(SERVER.length());
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			// Connecting and reading may each wait up to 10 seconds, so one try can take about 20
			// seconds before it fails.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(parameters.encodeUrl().getBytes(StandardCharsets.UTF_8));
			out.close();
			// getInputStream throws IOException for an HTTP error status, so a 4xx or 5xx reply
			// becomes an exception, not a JSON answer.
			InputStream in = conn.getInputStream();
			String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			in.close();
			// A body that is not a JSON object throws JSONException.
			return new JSONObject(body);
		} finally {
			// Runs after success and after failure alike.
			conn.disconnect();
		}
	}
}
