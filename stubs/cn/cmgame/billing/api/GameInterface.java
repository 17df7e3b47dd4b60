// Stand-in for China Mobile's billing SDK: no purchase is charged, so doBilling answers 2
// (failed) unless a test sets result (1 paid). exit asks in a plain dialog; the more-games page
// is only logged.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
	/** Only a test's own code sets this. */
	public static int result = 2;
	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}
	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}
	public static void initializeApp(Activity act) {
		Log.d("GameInterface", "initializeApp");
	}
	public static void doBilling(Activity act, boolean useSms, boolean repeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		Log.d("GameInterface", "doBilling " + billingIndex);
		callback.onResult(result, billingIndex, null);
	}
	public static void exit(Activity act, final GameExitCallback callback) {
		new AlertDialog.Builder(act).setMessage("退出游戏?")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callback.onConfirmExit();
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					callback.onCancelExit();
				}
			}).show();
	}
	public static void viewMoreGames(Context context) {
		Log.d("GameInterface", "viewMoreGames");
	}
}
