/*
 * Loads and saves the list of LostOrder records as a JSON array, either in the app's private files
 * or in the fnsdk folder on external storage. Loading never throws: a missing or unreadable file
 * yields an empty list, and a failed save is only logged. Each save replaces the whole file. read
 * and write close their stream whether or not they succeed.
 */
package com.lanvelor.fnsdk.platform;

import android.app.Activity;
import android.os.Environment;

import com.lanvelor.fnsdk.core.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 补单列表的存取：应用私有目录一份，SD卡一份(重装后仍在)
 */
public class FNYybUtils {
	private static final String SD_DIR = "fnsdk";

	public static ArrayList<LostOrder> loadFromData(Activity activity,
			String file) {
		try {
			// A missing file throws here and returns an empty list, just like a corrupt one, so
			// callers cannot tell the two cases apart.
			return read(activity.openFileInput(file));
		} catch (Exception e) {
			LogUtil.i("no lost orders in data: " + e);
			return new ArrayList<LostOrder>();
		}
	}

	public static void saveToData(Activity activity,
			ArrayList<LostOrder> list, String file) {
		try {
			// MODE_PRIVATE truncates the file, so afterwards it holds only the given list.
			write(activity.openFileOutput(file, Activity.MODE_PRIVATE), list);
		} catch (Exception e) {
			LogUtil.e("save lost orders to data failed: " + e);
		}
	}

	public static ArrayList<LostOrder> loadFromSDcard(Activity activity,
			String file) {
		try {
			return read(new FileInputStream(sdFile(file)));
		} catch (Exception e) {
			LogUtil.i("no lost orders on sdcard: " + e);
			return new ArrayList<LostOrder>();
		}
	}

	public static void saveToSDcard(Activity activity,
			ArrayList<LostOrder> list, String file) {
		try {
			File f = sdFile(file);
			// Creates the fnsdk folder so the stream below can open on the first save.
			f.getParentFile().mkdirs();
			write(new FileOutputStream(f), list);
		} catch (Exception e) {
			LogUtil.e("save lost orders to sdcard failed: " + e);
		}
	}

	private static File sdFile(String file) {
		// The exception is caught by the load and save methods like any other failure.
		if (file == null) {
			throw new IllegalArgumentException("no file name");
		}
		// For example, file "lost.json" gives <external storage>/fnsdk/lost.json.
		return new File(new File(Environment.getExternalStorageDirectory(),
				SD_DIR), file);
	}

	private static ArrayList<LostOrder> read(InputStream in) throws Exception {
		try {
			JSONArray array = new JSONArray(new String(in.readAllBytes(),
					StandardCharsets.UTF_8));
			ArrayList<LostOrder> list = new ArrayList<LostOrder>();
			// An element that is not an object throws and fails the whole load; it is not skipped.
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				LostOrder order = new LostOrder();
				// Missing string fields stay null rather than empty; missing time and tryCnt read
				// as 0.
				order.roleId = json.optString("roleId", null);
				order.money = json.optString("money", null);
				order.orderId = json.optString("orderId", null);
				order.serverId = json.optString("serverId", null);
				order.callbackInfo = json.optString("callbackInfo", null);
				order.time = json.optLong("time");
				order.uid = json.optString("uid", null);
				order.tryCnt = json.optInt("tryCnt");
				list.add(order);
			}
			return list;
		} finally {
			// Closed even when parsing fails.
			in.close();
		}
	}

	private static void write(OutputStream out, ArrayList<LostOrder> list)
			throws Exception {
		try {
			JSONArray array = new JSONArray();
			for (LostOrder order : list) {
				JSONObject json = new JSONObject();
				// put with a null value leaves the key out, so null fields are not written and
				// read back as null.
				json.put("roleId", order.roleId);
				json.put("money", order.money);
				json.put("orderId", order.orderId);
				json.put("serverId", order.serverId);
				json.put("callbackInfo", order.callbackInfo);
				json.put("time", order.time);
				json.put("uid", order.uid);
				json.put("tryCnt", order.tryCnt);
				array.put(json);
			}
			// The whole array is written in one call as UTF-8.
			out.write(array.toString().getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}
}
