// Stand-in for the JNI bridge's calls into native code: there is no native game here, so each
// call is logged.
package com.util;

import android.os.Bundle;
import android.util.Log;

public class JniUtil {
	static JniCall listener;
	public static void init(JniCall call, Bundle savedInstanceState) {
		listener = call;
		Log.d("JniUtil", "init");
	}
	/** Hands native code the result of an action. */
	public static void callCJson(int action, int result) {
		Log.d("JniUtil", "callCJson " + action + " " + result);
	}
	public static void onStart() {
		Log.d("JniUtil", "onStart");
	}
	public static void onPause() {
		Log.d("JniUtil", "onPause");
	}
	public static void onResume() {
		Log.d("JniUtil", "onResume");
	}
	public static void onFinish() {
		Log.d("JniUtil", "onFinish");
	}
}
