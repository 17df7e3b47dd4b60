// Stand-in for the ad SDK: it has no ads to show. The exit ad hands straight on to
// onBackPressed, and the rewarded video is not watched unless a test sets videoWatched.
package com.play.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class MySDK {
	static MySDK sdk = new MySDK();
	/** Only a test's own code sets this. */
	public static boolean videoWatched = false;
	public static MySDK getSDK() {
		return sdk;
	}
	public void init(Activity act) {
		Log.d("MySDK", "init");
	}
	public void destory(Activity act) {
		Log.d("MySDK", "destory");
	}
	public void onStart(Activity act) {
		Log.d("MySDK", "onStart");
	}
	public void onStop(Activity act) {
		Log.d("MySDK", "onStop");
	}
	public void onPause(Activity act) {
		Log.d("MySDK", "onPause");
	}
	public void onResume(Activity act, boolean show) {
		Log.d("MySDK", "onResume " + show);
	}
	/** Stores a value in the SDK's store "mysdk". */
	public void put(Context context, String key, Object value) {
		context.getSharedPreferences("mysdk", Context.MODE_PRIVATE).edit().putString(key, String.valueOf(value)).commit();
	}
	public void exitAd(final Activity act, boolean show) {
		Log.d("MySDK", "exitAd " + show);
		act.runOnUiThread(new Runnable() {
			public void run() {
				act.onBackPressed();
			}
		});
	}
	/** Shows the rewarded video; true when it was watched to the end. */
	public boolean showVideo(Activity act) {
		Log.d("MySDK", "showVideo " + videoWatched);
		return videoWatched;
	}
}
