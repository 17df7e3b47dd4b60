// Stand-in for China Telecom's billing SDK: no purchase is charged, so pay answers failed
// unless a test sets paid. exit asks in a plain dialog; the more-games page is only logged.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	/** Only a test's own code sets this. */
	public static boolean paid = false;
	public static void init(Activity act) {
		Log.d("EgamePay", "init");
	}
	public static void pay(Activity act, Map<String, String> params, EgamePayListener listener) {
		Log.d("EgamePay", "pay " + params);
		if (paid)
			listener.paySuccess(params);
		else
			listener.payFailed(params, -1);
	}
	public static void exit(Activity act, final EgameExitListener listener) {
		new AlertDialog.Builder(act).setMessage("退出游戏?")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.exit();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					listener.cancel();
				}
			}).show();
	}
	public static void moreGame(Activity act) {
		Log.d("EgamePay", "moreGame");
	}
}
