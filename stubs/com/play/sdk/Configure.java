// Stand-in for the ad SDK's online parameters: served from the local store "configure", where the
// online service would have cached them. A run or a test fills it; the key "channel" names the
// channel.
package com.play.sdk;

import android.content.Context;

public class Configure {
	/** The online parameter, or "" when unset. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences("configure", Context.MODE_PRIVATE).getString(key, "");
	}
	public static String getChannel(Context context) {
		return getConfigParams(context, "channel");
	}
	public static boolean isOpen(Context context, String key) {
		return Boolean.parseBoolean(getConfigParams(context, key));
	}
	public static boolean isOpenExitAd(Context context) {
		return isOpen(context, "exit_ad");
	}
	public static boolean isOpenIconAd(Context context) {
		return isOpen(context, "icon_ad");
	}
}
