// Stand-in for Umeng analytics: events are logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
	/**
	 * Only logs, whereas Umeng's records the event for its statistics.
	 */
	public static void onEvent(Context context, String event) {
		Log.d("MobclickAgent", "onEvent " + event);
	}
}
