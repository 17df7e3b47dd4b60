// Stand-in for the ad SDK's plugin installer: no plugin is bundled, so the prompt is only logged.
package com.play.util;

import android.app.Activity;
import android.util.Log;

public class PluginManager {
	static PluginManager manager = new PluginManager();
	public static PluginManager getInstance() {
		return manager;
	}
	public void showInstallPlugin(Activity act) {
		Log.d("PluginManager", "showInstallPlugin");
	}
}
