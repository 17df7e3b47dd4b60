// Stand-in for the callback interface through which a billing class reports a purchase.
package com.zl.properties;

import android.app.Activity;

public interface ICall {
	void call(Activity a, boolean success, String consumeCode, int price, String payCode,
			String actionMsg, String extends1, String other);
}
