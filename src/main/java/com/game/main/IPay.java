/*
 * Base for the per-carrier billing classes, which implement init, action, getPayType and
 * getPayCode and share one static table of PayEntity records keyed by action_id. parse fills that
 * table from the GBK-encoded asset paydata.dat, and getPrice and getPayName read it, so parse must
 * run before any lookup. exit stores a listener that confirmExit consults. getSimCode sorts the
 * SIM operator into the sms_type_* codes.
 */
package com.game.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import com.play.util.MyJsonUtil;
import com.zl.properties.ICall;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class IPay {
	/**
	 * Static, so every IPay instance of any subclass sees the same table.
	 */
	protected static Map<Integer,PayEntity> pays = null;
	/**
	 * getPayType returns the _payType_* values. getSimCode returns the sms_type_* values, which
	 * are also passed to PayEntity to pick a carrier's price and pay id.
	 */
	public static final int _payType_jd = 1;
	public static final int _payType_ai = 2;
	public static final int _payType_wo = 3;
	public static final int _payType_other = 4;
	public static final int _payType_my = 5;
	
	public static final int sms_type_jd = 5;
	public static final int sms_type_wo = 6;
	
	public static final int sms_type_ai = 7;
	
	abstract public void init();
	abstract public void action(final int index ,ICall call);
	abstract public int getPayType();
	abstract public String getPayCode(int index);
	
	String getData(Context context){
		String fname = "paydata.dat";
		// On any read failure "" is returned, which makes parse's JSONArray constructor throw and
		// leaves the table empty.
		String ret = "";
		try {
			InputStream in = context.getResources().getAssets().open(fname);
			int size = in.available();
			byte[] buf = new byte[size];
			in.read(buf);
			in.close();
			ret = EncodingUtils.getString(buf, "GBK");
		}catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}
	@SuppressLint("UseSparseArrays")
	public void parse(Context context){
		if(pays == null)
			pays = new HashMap<Integer,PayEntity>();
		// Only an empty table is filled, so a failed load is retried on the next parse and a
		// loaded one is kept.
		if(pays.size()<= 0){
			try {
				JSONArray array = new JSONArray(getData(context));
				int len = array.length();
				for(int i=0;i<len;i++){
					JSONObject object = array.getJSONObject(i);
					PayEntity pe = new PayEntity();
					int id = MyJsonUtil.toInt(object, "action_id");
					pe.setAction_id(id);
					pe.setPrice(MyJsonUtil.toInt(object, "price"));
					pe.setPrice_ai(MyJsonUtil.toInt(object, "price_ai",0));
					pe.setPrice_wo(MyJsonUtil.toInt(object, "price_wo",0));
					pe.setPayid_jd(MyJsonUtil.toVString(object, "payid_jd"));
					pe.setPayid_wo(MyJsonUtil.toVString(object, "payid_wo"));
					pe.setPayid_ai(MyJsonUtil.toVString(object, "payid_ai"));
					pe.setName(MyJsonUtil.toVString(object, "name"));
					pe.setDesc(MyJsonUtil.toVString(object, "desc"));
					// A repeated action_id replaces the earlier entry. A JSONException part-way
					// ends the loop but keeps the entries already put.
					pays.put(id, pe);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	public void onResume(){
	}
	public void onPause(){
	}
	public void onDestroy(){
	}
	ExitListener eListener;
	public void exit(ExitListener listener) {
		// The base only records the listener; subclasses call this first and then open their own
		// exit dialog.
		eListener = listener;
	}
	/**
	 * Exit for billing whose SDK has no exit dialog: a plain dialog that does what PayAi's does,
	 * with the listener given to exit.
	 */
	void confirmExit(final Activity act) {
		new AlertDialog.Builder(act).setMessage("确定退出游戏?")
			.setPositiveButton("退出", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (eListener != null) {
						eListener.exit();
					} else {
						act.finish();
					}
				}
			})
			.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (eListener != null) {
						eListener.cancel();
					}
				}
			}).show();
	}
	public void more() {
	}
	/**
	 * action must be an action_id loaded by parse, or the lookup gives null.
	 */
	public String getPayName(int action) {
		return pays.get(action).getName();
	}
	public String getPayMsg(int action) {
		return "";
	}
	public int getPrice(int action) {
		// Returns the stored base price unchanged; PayAi overrides this with a carrier price
		// divided by 100.
		return pays.get(action).getPrice();
	}
	
	 public static int getSimCode(Context context){ 
	       TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE); 
	
	       String operator = telManager.getSimOperator();
	       // Matches the operator code by prefix; a null or unmatched operator returns 1, which is
	       // none of the sms_type_* values.
	       if(operator!=null){ 

	           if(operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")){
	              return sms_type_jd;
	       
	          }else if(operator.startsWith("46001") || operator.startsWith("46006")){
	                return sms_type_wo;
	 
	          }else if(operator.startsWith("46003") || operator.startsWith("46005")){
	                 return sms_type_ai;
	       }

	    }
	       return 1;
	 } 
}
