// Stand-in for the Java side of the native game's JNI bridge: the requests native code sends and
// the preferences it reads. The native game calls jniCall/jniPay; here the caller plays that part.
package com.util;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class JniCall {
	public static final int ACTION_EXIT = 1;
	public static final int ACTION_EXIT_BACK = 2;
	public static final int ACTION_SHARE = 3;
	public static final int ACTION_SHARE_SUCCESS = 4;
	public static final int ACTION_MORE = 5;
	public static final int ACTION_RATE = 6;
	public static final int ACTION_RATE_SYS = 7;
	public static final int ACTION_AD_WATCH = 100;

	public abstract void jniCall(int action);
	public abstract void jniPay(int action);
	public abstract void addBanner(boolean show);

	/** The preferences that the native game reads. */
	public static SharedPreferences getShare(Context context) {
		return context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
	}
}
