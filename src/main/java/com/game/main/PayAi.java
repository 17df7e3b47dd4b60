/*
 * Billing through the EgamePay SDK, chosen for channel "ai" or a matching SIM. init parses the
 * shared price table and starts the SDK. action looks up the pay code and price for an action id,
 * opens EgamePay.pay, and reports success, failure or cancel to the caller's ICall, with analytics
 * on success only. Resume and pause go to EgameAgent, while exit and more open the SDK's exit
 * dialog and games page.
 */
package com.game.main;

import android.app.Activity;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.util.MyLog;
import com.zl.properties.ICall;

import java.util.HashMap;
import java.util.Map;

public class PayAi extends IPay {
	Activity act;
	public PayAi(Activity act){
		this.act = act;
	}
	public void init() {
		super.parse(act);
		EgamePay.init(act);
	}

	@Override
	public int getPayType() {
		return _payType_ai;
	}

	@Override
	public int getPrice(int action) {
		// Integer division by 100: a stored 600 gives 6 and 150 gives 1. GameMain.spend and action
		// both use this value.
		return pays.get(action).getPrice(sms_type_ai)/100;
	}
	public String getPayCode(int action) {
		return pays.get(action).getPayId(sms_type_ai);
	}

	public void action(final int index ,final ICall call){
		 
		HashMap<String, String> payParams = new HashMap<String, String>();
		payParams.put( "toolsAlias", getPayCode(index)); //此渠道供应商提供的编码，应该客户端活动页面点击按钮之内指定的编码
		payParams.put("priority","sms"); //优先使用(sms | mm)，默认使用哪种支付
		final int price = getPrice(index);
		final String actionCode = "action_"+price;
		// Each outcome calls call.call once. The consume code is "100" on success, the error
		// number on failure and "101" on cancel.
		EgamePay.pay(act,payParams, new EgamePayListener() {
			public void paySuccess(Map<String, String> params) {
				call.call(act, true,"100" , price, params.get("toolsAlias"), "","","ai");
				//上报至友盟
				UMGameAgent.pay(price, 100, IPay.getSimCode(act));
				//你自己做一个统计
				MobclickAgent.onEvent(act, "action_success_"+actionCode);
				MyLog.d("PAY.AI", "购买道具：["+params.get("toolsAlias")+"] 成功！");
			}
			public void payFailed(Map<String,String> params, int errorInt) {
				call.call(act, false, errorInt+"", price,params.get("toolsAlias"), actionCode, "","ai_失败");
				MyLog.d("PAY.AI", "购买道具：["+params.get("toolsAlias")+"] 失败！  返回码:"+errorInt);
			}
			public void payCancel(Map<String, String> params) {
				call.call(act, false, "101", price,params.get("toolsAlias"), actionCode , "", "ai_取消");
				MyLog.d("PAY.AI", "购买道具：["+params.get("toolsAlias")+"] 取消！");
			}
		});
	
	}
	@Override
	public void onResume() {
		super.onResume();
		EgameAgent.onResume(act);
	}
	@Override
	public void onPause() {
		super.onPause();
		EgameAgent.onPause(act);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	public void exit(final ExitListener eListener) {
		super.exit(eListener);
		// With no listener, confirming finishes the activity and cancelling does nothing.
		EgamePay.exit(act, new EgameExitListener() {
			@Override
			public void exit() {
				if (eListener != null) {
					eListener.exit();
				} else {
					act.finish();
				}
			}
			@Override
			public void cancel() {
				if (eListener != null) {
					eListener.cancel();
				}
			}
		});
	}
	public void more() {
		super.more();
		EgamePay.moreGame(act);
	}
}
