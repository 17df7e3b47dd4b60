/*
 * Treats the ad SDK's rewarded video as payment: action reports whether the video was watched as
 * success, with empty codes, price 0 and the tag "my".
 */
package com.game.main;

import android.app.Activity;

import com.play.sdk.MySDK;
import com.zl.properties.ICall;

/**
 * The ad SDK's rewarded video as a pay type: the item is earned by watching the video to the end.
 */
public class PayMy extends IPay {
	Activity act;
	public PayMy(Activity act){
		this.act = act;
	}
	public void init() {
	}

	@Override
	public int getPayType() {
		return _payType_my;
	}
	public String getPayCode(int action) {
		return "";
	}

	public void action(final int index ,final ICall call){
		// The index plays no part, so every item costs the same video.
		boolean watched = MySDK.getSDK().showVideo(act);
		call.call(act, watched, "", 0, "", "", "", "my");
	}
}
