/*
 * Billing through the GameInterface SDK, chosen for channel "jd" and as the fallback when no other
 * channel or SIM type matches. init parses the shared price table and starts the SDK. action calls
 * doBilling with the action's pay code and maps the result code to an ICall outcome. exit and more
 * open the SDK's exit dialog and more-games page.
 */
package com.game.main;

import android.app.Activity;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.util.MyLog;
import com.zl.properties.ICall;

public class PayMM extends IPay {
	Activity act;

	public PayMM(Activity act) {
		this.act = act;
	}

	
	@Override
	public int getPayType() {
		return _payType_jd;
	}

	@Override
	public void init() {
		super.parse(act);
		GameInterface.initializeApp(act);
	}

	@Override
	public String getPayCode(int index) {
		return pays.get(index).getPayId(IPay.sms_type_jd);
	}

	@Override
	public void action(final int index ,final ICall call){
		// getPrice is not overridden here, so price is the raw stored value and is divided by 100
		// only when reported; for example, 600 reports 6.
		final int price = getPrice(index);
		final String actionCode = "action_"+price;

		GameInterface.doBilling(act, true, true, getPayCode(index), null,
				new GameInterface.IPayCallback() {
					@Override
					public void onResult(int resultCode, String billingIndex, Object obj) {
						String result = "";
						// 1 is success and 2 is failure; any other code counts as cancel. The
						// result code, as text, is passed as the consume code.
						switch (resultCode) {
						case 1: // success
							call.call(act, true, resultCode+"",price/100, billingIndex, "","","jd");
							//上报至友盟
							UMGameAgent.pay(price/100, 100, IPay.getSimCode(act));
							//你自己做一个统计
							MobclickAgent.onEvent(act, "action_success_"+actionCode);
							break;
						case 2: // failed
							call.call(act, false, resultCode+"",price/100, billingIndex, actionCode, "","jd_失败");
							result = "购买道具：[" + billingIndex + "] 失败！";
							break;
						default:
							call.call(act, false, resultCode+"",price/100, billingIndex, actionCode, "","jd_取消");
							result = "购买道具：[" + billingIndex + "] 取消！";
							break;
						}
						// result stays empty on success, so an empty line is logged then.
						MyLog.d("pay", result);
					}
				});
	}
	

	public void more() {
		super.more();
		GameInterface.viewMoreGames(act);
	}

	public void exit(final ExitListener eListener) {
		super.exit(eListener);
			// With no listener, confirming finishes the activity and ends the VM, and cancelling
			// shows a toast.
			GameInterface.exit(act, new GameInterface.GameExitCallback() {
				public void onConfirmExit() {
					if (eListener != null) {
						eListener.exit();
					} else {
						act.finish();
						System.exit(0);
					}
				}
				public void onCancelExit() {
					if (eListener != null) {
						eListener.cancel();
					} else {
						Toast.makeText(act, "取消退出", Toast.LENGTH_SHORT).show();
					}
				}
			});
	}
}
