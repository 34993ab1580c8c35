/*
 * Stand-in for the SDK's own servers (orders, pay notification, statistics), which can't be had here (see
 * README): a small HTTP server on 127.0.0.1 that keeps what it is sent and answers from it. Point the SDK at
 * it with the system property fnsdk.server=http://127.0.0.1:PORT. It prints each request it handles.
 */
package com.lanvelor.fnsdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FNSdkServer implements HttpHandler {
	private final HttpServer server;
	private final Map<String, Map<String, String>> orders = new LinkedHashMap<String, Map<String, String>>();
	private final Set<String> delivered = new HashSet<String>();
	private final List<Map<String, String>> records = new ArrayList<Map<String, String>>();

	private FNSdkServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** Starts on the port given (0: any free one). */
	public static FNSdkServer start(int port) throws IOException {
		return new FNSdkServer(port);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** The statistics records received, oldest first. */
	public synchronized List<Map<String, String>> getRecords() {
		return new ArrayList<Map<String, String>>(records);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(),
				StandardCharsets.UTF_8));
		String answer;
		int status = 200;
		if (path.equals("/order/create.php")) {
			answer = createOrder(params);
		} else if (path.equals("/order/yyb_recharge.php")) {
			answer = params.containsKey("orderId") ? deliver(params) : checkLost(params);
		} else if (path.equals("/log/log.php")) {
			records.add(params);
			answer = json(0, "ok", "count", "" + records.size());
		} else {
			status = 404;
			answer = json(404, "no such page: " + path);
		}
		System.out.println("[server] " + path + " " + params + " -> " + answer);
		byte[] body = answer.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private String createOrder(Map<String, String> order) {
		String orderId = order.get("orderId");
		if (orderId == null || orderId.isEmpty() || !order.getOrDefault("price", "").matches("[1-9][0-9]*")) {
			return json(1, "订单号或金额有误");
		}
		if (orders.containsKey(orderId)) {
			return json(1, "订单号重复：" + orderId);
		}
		orders.put(orderId, order);
		return json(0, "下单成功", "orderId", orderId, "price", order.get("price"));
	}

	/** Pay notification: delivers a known order once, when the amount matches its price. */
	private String deliver(Map<String, String> params) {
		String orderId = params.get("orderId");
		Map<String, String> order = orders.get(orderId);
		if (order == null) {
			return json(2, "订单不存在：" + orderId);
		}
		if (!order.get("price").equals(params.get("rmbCount"))) {
			return json(3, "金额不符：" + params.get("rmbCount") + "，订单金额" + order.get("price"));
		}
		if (!delivered.add(orderId)) {
			return json(0, "订单已发货", "orderId", orderId);
		}
		return json(0, "发货成功", "orderId", orderId);
	}

	/** Lost-payment check: the player's orders that were made and not delivered. */
	private String checkLost(Map<String, String> params) {
		StringBuilder pending = new StringBuilder();
		for (Map<String, String> order : orders.values()) {
			if (order.get("uid") != null && order.get("uid").equals(params.get("openid"))
					&& !delivered.contains(order.get("orderId"))) {
				pending.append(pending.length() > 0 ? "," : "").append(order.get("orderId"));
			}
		}
		return json(0, "查询完成", "undelivered", pending.toString());
	}

	private static Map<String, String> parse(String form) {
		Map<String, String> params = new LinkedHashMap<String, String>();
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	private static String json(int code, String msg, String... keyValues) {
		StringBuilder sb = new StringBuilder("{\"code\":").append(code).append(",\"msg\":").append(quote(msg));
		for (int i = 0; i + 1 < keyValues.length; i += 2) {
			sb.append(',').append(quote(keyValues[i])).append(':').append(quote(keyValues[i + 1]));
		}
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
	}
}
