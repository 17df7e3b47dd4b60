/*
 * Sells items through UnicomPay: init loads the pay table before starting the SDK, and action
 * looks up the item's wo price and pay id, then maps the SDK's result code onto an ICall report.
 * Success also reports the sale and an action_success event to Umeng, while cancel and failure
 * carry the action tag instead. Exit goes through IPay's confirmExit.
 */
package com.game.main;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.unicom.pay.UnicomPay;
import com.util.MyLog;
import com.zl.properties.ICall;

/**
 * Billing through China Unicom's SDK, used for the "wo" channel or a matching SIM.
 */
public class PayWo extends IPay {
	Activity act;
	public PayWo(Activity act){
		this.act = act;
	}
	public void init() {
		// Must come first, because getPrice and getPayCode read pays, which parse fills.
		super.parse(act);
		UnicomPay.init(act);
	}

	@Override
	public int getPayType() {
		return _payType_wo;
	}

	@Override
	public int getPrice(int action) {
		// In yuan, as PayAi's.
		return pays.get(action).getPrice(sms_type_wo)/100;
	}
	public String getPayCode(int action) {
		return pays.get(action).getPayId(sms_type_wo);
	}

	public void action(final int index ,final ICall call){
		final int price = getPrice(index);
		// Price 10 gives action_10, which the unpaid wo line in the test carries.
		final String actionCode = "action_"+price;
		UnicomPay.pay(act, getPayCode(index), new UnicomPay.PayListener() {
			public void onResult(String payCode, int result, String error) {
				// As in PayAi: consumeCode "100" marks success, "101" a cancel, else the SDK error.
				if (result == UnicomPay.SUCCESS) {
					call.call(act, true, "100", price, payCode, "", "", "wo");
					// Money in yuan, a fixed 100 coins, and the code from getSimCode as the
					// source.
					UMGameAgent.pay(price, 100, IPay.getSimCode(act));
					MobclickAgent.onEvent(act, "action_success_"+actionCode);
				} else if (result == UnicomPay.CANCEL) {
					call.call(act, false, "101", price, payCode, actionCode, "", "wo_取消");
				} else {
					call.call(act, false, error, price, payCode, actionCode, "", "wo_失败");
				}
				MyLog.d("PAY.WO", "购买道具：["+payCode+"] 返回码:"+result);
			}
		});
	}
	public void exit(final ExitListener eListener) {
		super.exit(eListener);
		confirmExit(act);
	}
}
