// Stand-in for the JNI bridge's default handling of the native game's requests.
package com.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

import com.play.sdk.MySDK;

public class JniSdkImpl extends JniCall {
	Activity act;
	public JniSdkImpl(Activity act) {
		this.act = act;
	}
	public Activity getAct() {
		return act;
	}
	public void jniCall(int action) {
		Log.d("JniSdkImpl", "jniCall " + action);
		if (action == ACTION_EXIT || action == ACTION_EXIT_BACK)
			MySDK.getSDK().exitAd(act, false);
	}
	public void jniPay(int action) {
		Log.d("JniSdkImpl", "jniPay " + action);
	}
	public void addBanner(boolean show) {
		Log.d("JniSdkImpl", "addBanner " + show);
	}
	/** The app's label and version. */
	public void showAbout() {
		String version = "";
		try {
			version = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
		} catch (Exception e) {}
		new AlertDialog.Builder(act).setTitle(act.getApplicationInfo().loadLabel(act.getPackageManager()))
			.setMessage(version).show();
	}
}
