/*
 * Loads the pay table on init, then answers each purchase at once from the static paid flag
 * without calling any carrier SDK; exit goes through IPay's confirmExit.
 */
package com.game.main;

import android.app.Activity;

import com.zl.properties.ICall;

/**
 * Billing for the "test" channel: no carrier SDK, so nothing is charged and every purchase
 * answers unpaid.
 */
public class PayTest extends IPay {
	/** Only a test's own code sets this; no channel, setting or start does. */
	static boolean paid = false;
	Activity act;
	public PayTest(Activity act){
		this.act = act;
	}
	public void init() {
		super.parse(act);
	}

	@Override
	public int getPayType() {
		return _payType_other;
	}
	public String getPayCode(int action) {
		return pays.get(action).getPayId(sms_type_jd);
	}

	public void action(final int index ,final ICall call){
		// Consume code 100 when paid, else 101, which is PayWo's cancel code; the price is divided
		// by 100 into yuan, as PayWo reports it.
		call.call(act, paid, paid ? "100" : "101", getPrice(index)/100, getPayCode(index), "", "", "test");
	}
	public void exit(final ExitListener eListener) {
		super.exit(eListener);
		confirmExit(act);
	}
}
