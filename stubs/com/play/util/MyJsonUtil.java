// Stand-in for the ad SDK's JSON helpers.
package com.play.util;

import org.json.JSONObject;

public class MyJsonUtil {
	public static int toInt(JSONObject obj, String key) {
		return obj.optInt(key);
	}
	public static int toInt(JSONObject obj, String key, int def) {
		return obj.optInt(key, def);
	}
	/** The value as text, "" when missing. */
	public static String toVString(JSONObject obj, String key) {
		return obj.optString(key);
	}
}
