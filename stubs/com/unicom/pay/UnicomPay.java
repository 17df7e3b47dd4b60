// Stand-in for China Unicom's billing SDK: no purchase is charged, so pay answers FAILED unless a
// test sets result. It has no exit dialog.
package com.unicom.pay;

import android.app.Activity;
import android.util.Log;

public class UnicomPay {
	public static final int SUCCESS = 1;
	public static final int FAILED = 2;
	public static final int CANCEL = 3;
	/** Only a test's own code sets this. */
	public static int result = FAILED;
	public interface PayListener {
		void onResult(String payCode, int result, String error);
	}
	public static void init(Activity act) {
		Log.d("UnicomPay", "init");
	}
	public static void pay(Activity act, String payCode, PayListener listener) {
		Log.d("UnicomPay", "pay " + payCode);
		listener.onResult(payCode, result, result + "");
	}
}
