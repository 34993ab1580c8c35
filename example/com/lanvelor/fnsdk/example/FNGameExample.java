package com.lanvelor.fnsdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.lanvelor.fnsdk.core.SsjjFNAdapter;
import com.lanvelor.fnsdk.core.SsjjFNListener;
import com.lanvelor.fnsdk.core.SsjjFNParams;
import com.lanvelor.fnsdk.core.entity.SsjjFNProduct;
import com.lanvelor.fnsdk.core.entity.SsjjFNUser;
import com.lanvelor.fnsdk.core.listener.SsjjFNExitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNInitListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNPayListener;
import com.lanvelor.fnsdk.core.listener.SsjjFNUserListener;
import com.lanvelor.fnsdk.platform.FNAdapterYYB;
import com.lanvelor.fnsdk.platform.FNConfigYYB;
import com.lanvelor.fnsdk.platform.FNSpecialAdapterYYB;
import com.lanvelor.fnsdk.server.FNSdkServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part (the Unity game is not rebuilt): builds an Activity under Robolectric, gets the
 * adapter and calls it from one command a line on standard input, printing every callback. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class FNGameExample {
	private static final String EOF = "\u0000eof";

	public static void main(String[] args) throws Exception {
		if (System.getProperty("fnsdk.server") == null) {
			FNSdkServer server = FNSdkServer.start(0);
			System.setProperty("fnsdk.server", "http://127.0.0.1:" + server.getPort());
		}
		System.out.println("SDK servers: " + System.getProperty("fnsdk.server"));
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		Result result = JUnitCore.runClasses(FNGameExample.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1); // the adapter's timers would keep the JVM up
	}

	private Activity activity;
	private SsjjFNAdapter adapter;
	private String uid = "";
	private Dialog lastDialog;
	private Toast lastToast;

	@Test
	public void play() throws Exception {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		adapter = FNAdapterYYB.getInstance();
		adapter.setUserListener(new SsjjFNUserListener() {
			@Override
			public void onLoginSucceed(SsjjFNUser user) {
				uid = user.uid;
				print("onLoginSucceed uid=" + user.uid + " name=" + user.name + " ext=" + user.ext);
			}

			@Override
			public void onLoginFailed(String msg) {
				print("onLoginFailed " + msg);
			}

			@Override
			public void onLoginCancel() {
				print("onLoginCancel");
			}

			@Override
			public void onLogout() {
				print("onLogout");
			}
		});

		final BlockingQueue<String> lines = new LinkedBlockingQueue<String>();
		Thread reader = new Thread() {
			@Override
			public void run() {
				try {
					BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
					for (String line; (line = in.readLine()) != null;) {
						lines.put(line);
					}
					lines.put(EOF);
				} catch (Exception e) {
					lines.add(EOF);
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		System.out.println("ready; commands: init login tap ID hold ID back pay PRICE logout server role level"
				+ " enter finish UID info exit resume pause stop restart destroy newintent result"
				+ " support FUNC config NAME VALUE relaunch wait SECONDS");

		long last = System.nanoTime();
		long waitUntil = 0;
		while (true) {
			long now = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(now - last)); // in step with real time
			last = now;
			report();
			if (now < waitUntil) {
				Thread.sleep(20);
				continue;
			}
			String line = lines.poll(20, TimeUnit.MILLISECONDS);
			if (line == null || line.trim().isEmpty()) {
				continue;
			}
			if (line == EOF) {
				break;
			}
			String[] words = line.trim().split("\\s+");
			System.out.println("> " + line.trim());
			try {
				if (words[0].equals("wait")) {
					waitUntil = System.nanoTime() + (long) (Double.parseDouble(words[1]) * 1e9);
				} else {
					run(words);
				}
			} catch (Exception e) {
				print("error: " + e);
			}
		}
	}

	private void run(String[] w) throws Exception {
		switch (w[0]) {
		case "init":
			adapter.init(activity, new SsjjFNInitListener() {
				@Override
				public void onSucceed() {
					print("init onSucceed");
				}
			});
			break;
		case "relaunch":
			Activity second = Robolectric.buildActivity(Activity.class).setup().get();
			adapter.init(second, null);
			print("second activity finishing=" + second.isFinishing());
			break;
		case "login":
			adapter.login(activity);
			break;
		case "tap":
			findView(w[1]).performClick();
			break;
		case "hold":
			findView(w[1]).performLongClick();
			break;
		case "back":
			ShadowDialog.getLatestDialog().onBackPressed();
			break;
		case "logout":
			adapter.logout(activity);
			break;
		case "pay":
			SsjjFNProduct product = new SsjjFNProduct();
			product.uid = uid;
			product.price = w.length > 1 ? w[1] : "";
			product.rate = 10;
			product.serverId = "1";
			product.roleId = "r1";
			product.roleName = "role1";
			product.productId = "1";
			product.productName = "元宝";
			product.productDesc = "元宝";
			product.callbackInfo = "cb";
			adapter.pay(activity, product, new SsjjFNPayListener() {
				@Override
				public void onSucceed() {
					print("pay onSucceed");
				}

				@Override
				public void onFailed(String msg) {
					print("pay onFailed " + msg);
				}

				@Override
				public void onCancel() {
					print("pay onCancel");
				}
			});
			break;
		case "server":
			adapter.logSelectServer("1", "role1", "1");
			break;
		case "role":
			adapter.logCreateRole("r1", "role1", "1", "server1");
			break;
		case "level":
			adapter.logRoleLevel("2", "1");
			break;
		case "enter":
			adapter.logEnterGame("r1", "role1", "2", "1", "server1");
			break;
		case "finish":
			adapter.logLoginFinish(w.length > 1 ? w[1] : uid);
			break;
		case "info":
			FNSpecialAdapterYYB.queryUserInfo(new SsjjFNListener() {
				@Override
				public void onCallback(int code, String msg, SsjjFNParams params) {
					print("info " + code + " " + msg + " " + params);
				}
			});
			break;
		case "exit":
			adapter.exit(new SsjjFNExitListener() {
				@Override
				public void onCompleted() {
					print("exit onCompleted");
				}
			});
			break;
		case "resume":
			adapter.onResume();
			break;
		case "pause":
			adapter.onPause();
			break;
		case "stop":
			adapter.onStop();
			break;
		case "restart":
			adapter.onRestart();
			break;
		case "destroy":
			adapter.onDestroy();
			break;
		case "newintent":
			adapter.onNewIntent(new Intent());
			break;
		case "result":
			adapter.onActivityResult(0, Activity.RESULT_OK, new Intent());
			break;
		case "support":
			print("isSurportFunc " + w[1] + " = " + adapter.isSurportFunc(w[1]));
			break;
		case "config":
			Field field = FNConfigYYB.class.getField(w[1]);
			String value = w.length > 2 ? w[2] : "";
			field.set(null, field.getType() == boolean.class ? Boolean.valueOf(value) : value);
			print("FNConfigYYB." + w[1] + " = " + field.get(null));
			break;
		default:
			print("unknown command: " + w[0]);
		}
	}

	private View findView(String name) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View view = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(
				activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
		if (view == null) {
			throw new IllegalArgumentException("no view " + name + " in a dialog shown");
		}
		return view;
	}

	/** Prints the dialogs and toasts the adapter shows. */
	private void report() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != lastDialog && dialog != null && dialog.isShowing()) {
			lastDialog = dialog;
			if (dialog instanceof ProgressDialog) {
				print("dialog: progress");
			} else {
				boolean temp = dialog.findViewById(activity.getResources().getIdentifier(
						"fn_btn_empty_top_left", "id", activity.getPackageName())) != null;
				print("dialog: " + (temp ? "fn_login_select_temp" : "fn_login_select2"));
			}
		}
		Toast toast = ShadowToast.getLatestToast();
		if (toast != null && toast != lastToast) {
			lastToast = toast;
			print("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(String s) {
		System.out.println("  " + s);
	}
}
