/*
 * Runs the game's Cocos2d-x activity and connects native requests to the billing, ad and analytics
 * layers. onCreate installs a JniSdkImpl subclass as the JniUtil listener. Its jniCall handles
 * exit, share, more and rate actions, and its jniPay sends purchases to callPay and ad watches to
 * PayMy. onCreate then picks one IPay by channel or SIM and calls its init. Purchase results come
 * back through ICall callbacks and reach native code via payResultCall on the GL thread. The
 * lifecycle methods forward to JniUtil, MySDK, UMGameAgent and the chosen pay object, so pay must
 * be set in onCreate before them.
 */
package com.game.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

import com.play.sdk.Configure;
import com.play.sdk.MySDK;
import com.play.util.PluginManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.util.JniCall;
import com.util.JniSdkImpl;
import com.util.JniUtil;
import com.util.PaySave;
import com.zl.properties.ICall;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class GameMain extends Cocos2dxActivity{
	JniCall listener = null;
	ICall myCall;
	IPay pay = null;
	/**
	 * Built on the thread that constructs the activity; callPay uses its pending message 1000 as a
	 * three-second lock.
	 */
	Handler handler=new Handler();
	private void exitGame(){
		// Passes no listener, so the chosen IPay uses its own default on confirm (PayAi and PayMM
		// finish the activity).
		pay.exit(null);
	}
	public static void payResultCall(final int actionCode,final boolean success,final String msg) {
		// Maps success to 1 or 0 and hands it with the action code to native code; callers post
		// this to the GL thread.
		JniUtil.callCJson(actionCode, success?1:0);
	}
	public void callPay(final int actionCode) {
		// A request is dropped while message 1000 is still pending, that is, within three seconds
		// of the last accepted one. For example, calls at 0 s and 2 s start one payment, and a
		// call at 3.5 s starts another.
		if(!handler.hasMessages(1000)){
			handler.sendEmptyMessageDelayed(1000, 3000);
			// spend opens the billing SDK's payment flow, so it runs on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					spend(actionCode, new ICall() {
						@Override
						public void call(Activity a, boolean success, String consumeCode,
								int price, String payCode, String actionMsg,String extends1, String other) {
							if(success){
								MySDK.getSDK().put(GameMain.this, "action_code", actionCode);
								MobclickAgent.onEvent(GameMain.this, "action_"+actionCode);
								// Native results are delivered on the Cocos2d-x GL thread, not the
								// UI thread that runs this callback.
								runOnGLThread(new Runnable() {
									@Override
									public void run() {
										payResultCall(actionCode,true, "pay success");
									}
								});
								Toast.makeText(GameMain.this, "恭喜,成功获取道具!", Toast.LENGTH_LONG).show();
							}else{
								runOnGLThread(new Runnable() {
									@Override
									public void run() {
										payResultCall(actionCode,false, "pay fail");
									}
								});
							}
							// Every result, success or not, is logged through PaySave.
							new PaySave(GameMain.this).savePayLog(success, consumeCode, price, payCode, actionMsg, extends1, other);
						}
					});
				}
			});
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Native and analytics shutdown run after super.finish and before terminateProcess ends
		// the process.
		JniUtil.onFinish();
		UMGameAgent.onKillProcess(this);//umeng
		Cocos2dxHelper.terminateProcess();
	}
	
	/**
	 * A missing or empty value keeps defValue; any other text reads as parseBoolean does.
	 */
	boolean getBooleanV(String key,boolean defValue) {
		try {
			String value = Configure.getConfigParams(this, key);
			if(value != null && !"".equals(value))
				defValue = Boolean.parseBoolean(value);
		} catch (Exception e) {}
		return defValue;
	}
	
	void initSwitch() {
		new Thread() {
			public void run() {
				long time = 0;
				// Runs once a second. time reaches 6000 on the sixth pass, so the loop runs six
				// times. It rewrites the switches on every pass where is_showpackage is non-empty,
				// so later passes pick up newer values.
				while(true) {
					if(!"".equals(Configure.getConfigParams(GameMain.this, "is_showpackage"))) {
						SharedPreferences share = JniCall.getShare(GameMain.this);
						boolean is_show = getBooleanV("is_showpackage", true);
						boolean pkg_btn_buy = getBooleanV("pkg_btn_buy", true);
						boolean exchange_visible = getBooleanV("exchange_visible", false);
						boolean freegold_visible = getBooleanV("freegold_visible", false);
						boolean luckypkg_isshow = getBooleanV("luckypkg_isshow", false);
						int showpkg_rate = 2;
						try {
							// A missing or non-numeric showpkg_rate throws here and keeps the
							// default 2.
							showpkg_rate = Integer.parseInt(Configure.getConfigParams(GameMain.this, "showpkg_rate"));
						}catch (Exception e) {}
						// commit writes synchronously on this worker thread.
						share.edit()
							.putBoolean("base_pay", true)
							.putBoolean("base_showpackage", is_show)
							.putBoolean("key_exchange_visible", exchange_visible)
							.putBoolean("key_freegold_visible", freegold_visible)
							.putBoolean("key_luckypkg_isshow", luckypkg_isshow)
							.putBoolean("key_title_debug", Configure.isOpen(GameMain.this, "isDebug"))
							.putBoolean("pkg_btn_buy", pkg_btn_buy)
							.putInt("showpkg_rate", showpkg_rate)
							.commit();
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					time += 1000;
					if(time > 5000) {
						break;
					}
				}
			};
		}.start();
	}
	
	boolean isDianxin() {
		return "ai".equals(Configure.getChannel(this));
	}
	boolean isOpen() {
		return false;
	}

	@Override
	public void onBackPressed() {
		exitGame();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MySDK.getSDK().init(this);
		UMGameAgent.init(this);//umeng
		
		listener = new JniSdkImpl(this){
			// Returning before super.jniCall replaces the default handling; falling through lets
			// JniSdkImpl handle the action as well.
			public void jniCall(int action) {
				if (action == ACTION_EXIT_BACK || action == ACTION_EXIT) {
					// With the exit ad off, the billing SDK's own exit dialog is shown and the
					// default exit is skipped.
					if(!Configure.isOpenExitAd(GameMain.this)){
						runOnUiThread(new Runnable() {
							public void run() {
								exitGame();
							}
						});
						return ;
					}
				}else if(action == ACTION_SHARE ) {
					if(!Configure.isOpenIconAd(getAct())){
						runOnUiThread(new Runnable() {
							public void run() {
								Toast.makeText(getAct(), "该功能不支持!", Toast.LENGTH_SHORT).show();
							}
						});
						return ;
					}
				}
				else if(action == ACTION_SHARE_SUCCESS) {
					// Share success never reaches super; only on channel "ai" does it run
					// showAbout.
					if(isDianxin()){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showAbout();
							}
						});
					}
					return;
				}
				else if(action == ACTION_MORE) {
					// With icon ads off this opens the billing SDK's more-games page, and
					// super.jniCall still runs afterwards.
					if(!Configure.isOpenIconAd(GameMain.this))
						GameMain.this.pay.more();
				}else if(action == ACTION_RATE || action == ACTION_RATE_SYS) {
					// Rating is refused with a toast on channel "wo"; other channels fall through
					// to super.
					if("wo".equals(Configure.getChannel(getAct()))){
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(getAct(), "该功能暂不支持!", Toast.LENGTH_LONG).show();
							}
						});
						return;
					}
				}
				super.jniCall(action);
			}
		    public void jniPay(int action) {
				// super.jniPay runs first for every action, then the action is routed.
				super.jniPay(action);
				if(action == ACTION_AD_WATCH){
					// Gives this thread a Looper if it has none, since Handler-based code created
					// on it needs one.
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					// Ad watches always use PayMy with index 0 and report under ACTION_AD_WATCH.
					new PayMy(getAct()).action(0, new ICall(){
						@Override
						public void call(Activity a, final boolean success,
								String consumeCode, int price, String payCode,
								String actionMsg, String extends1, String other) {
							runOnGLThread(new Runnable() {
								@Override
								public void run() {
									if(success)
										payResultCall(ACTION_AD_WATCH,true, "");
									else
										payResultCall(ACTION_AD_WATCH,false, "");
								}
							});
						}}
					);
				}else callPay(action);
		    }
		};
		JniUtil.init(listener,savedInstanceState);
		listener.addBanner(false);
		// Starting switches are written here; initSwitch's later passes can overwrite pkg_btn_buy.
		JniCall.getShare(this).edit()
		.putBoolean("is_dianxin", isDianxin()).putBoolean("pkg_btn_buy", true)
		.putBoolean("key_pay_visible",true)
		.commit();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				PluginManager.getInstance().showInstallPlugin(GameMain.this);
			}
		}, 3000);
				
		// Named channels pick their billing class. Any other channel falls back to the SIM
		// operator, where getSimCode's sms_type_jd and its unknown result 1 both lead to PayMM.
		String channel = Configure.getChannel(this);
		if("wo".equals(channel)){
			pay = new PayWo(this);
		} else if ("ai".equals(channel)) {
			pay = new PayAi(this);
		} else if ("jd".equals(channel)) {
			pay = new PayMM(this);
		} else if("test".equals(channel)){
			pay = new PayTest(this);
		}else{
			int code = IPay.getSimCode(this);
			if(code == IPay.sms_type_ai){
				pay = new PayAi(this);
			}else if(code == IPay.sms_type_wo){
				pay = new PayWo(this);
			}else{
				pay = new PayMM(this);
			}
		}
		// init loads the shared price table; getPrice, getPayCode and action look up entries in
		// it.
		pay.init();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MySDK.getSDK().destory(this);
		pay.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// The back key goes to MySDK's exit ad and is reported as not handled; other keys get the
		// default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			MySDK.getSDK().exitAd(this,false);
		}else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

	@Override
	protected void onPause() {
		super.onPause();
		JniUtil.onPause();
		MySDK.getSDK().onPause(this);
		UMGameAgent.onPause(this);//umeng
		pay.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		JniUtil.onResume();
		MySDK.getSDK().onResume(this,true);
		UMGameAgent.onResume(this);//umeng
		pay.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		JniUtil.onStart();
		MySDK.getSDK().onStart(this);
		// Each onStart starts a new polling thread.
		initSwitch();
	}

	@Override
	protected void onStop() {
		super.onStop();
		MySDK.getSDK().onStop(this);
	}

	void spend(int action,ICall call) {
		// Carries the price from the chosen IPay, for example "action_6" when PayAi divides a
		// stored 600 by 100. The event name below gets a second "action_" prefix.
		String actionMsg = "action_"+pay.getPrice(action);
		MySDK.getSDK().put(this, "action_code", actionMsg);
		MobclickAgent.onEvent(this, "action_"+actionMsg);
		pay.action(action,call);
	}
}
