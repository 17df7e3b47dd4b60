/*
 * Robolectric tests of GameMain with every SDK class replaced: each test fills the "configure"
 * store or sets the SIM operator, launches GameMain, plays the native game through listener.jniPay
 * and jniCall, then checks log tags, paylog.txt lines, preferences, toasts and dialogs. The SDK
 * result flags are static, so unpaid() restores them after each test and between channels, and
 * main-looper work runs only when idle() advances fake time.
 */
package com.game.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.Process;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;

import com.play.sdk.MySDK;
import com.unicom.pay.UnicomPay;
import com.util.JniCall;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The native game's part is played here: each test calls listener.jniPay / jniCall on GameMain as launched. */
@RunWith(RobolectricTestRunner.class)
public class GameMainTest {
	@After
	public void unpaid() {
		GameInterface.result = 2;
		EgamePay.paid = false;
		UnicomPay.result = UnicomPay.FAILED;
		PayTest.paid = false;
		MySDK.videoWatched = false;
	}

	/**
	 * Commits an online parameter into the store the Configure class reads, before GameMain is
	 * built.
	 */
	static void config(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("configure", Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	static void sim(String operator) {
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(operator);
	}

	/**
	 * A null channel removes the key, since putString with null acts as remove, so the channel
	 * reads as "" and the SIM or the default picks billing; setup() runs the activity up to
	 * resume.
	 */
	static GameMain start(String channel) {
		config("channel", channel);
		return Robolectric.buildActivity(GameMain.class).setup().get();
	}

	/**
	 * idle(0) runs only tasks already due; idle(3) also reaches tasks delayed up to three seconds.
	 */
	static void idle(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Joins messages one per line in log order, so a test can match a whole sequence exactly.
	 */
	static String logs(String tag) {
		StringBuilder b = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			b.append(item.msg).append('\n');
		return b.toString();
	}

	static List<String> payLog(GameMain gm) throws Exception {
		return Files.readAllLines(new File(gm.getFilesDir(), "paylog.txt").toPath());
	}

	/**
	 * idle(0) runs first so that a dialog posted to the main looper has been shown before it is
	 * fetched.
	 */
	static AlertDialog dialog() {
		idle(0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void launchesOnPayMMWithPayTableAndFlags() {
		GameMain gm = start(null);
		assertTrue(gm.pay instanceof PayMM);
		assertEquals("超值大礼包", gm.pay.getPayName(3));
		SharedPreferences share = JniCall.getShare(gm);
		assertFalse(share.getBoolean("is_dianxin", true));
		assertTrue(share.getBoolean("pkg_btn_buy", false));
		assertTrue(share.getBoolean("key_pay_visible", false));
	}

	@Test
	public void buysOnEachBillingClass() throws Exception {
		// Entries with the same index belong together: channel, billing class, and the last paylog
		// line unpaid and then paid, in PaySave's order
		// success,consumeCode,price,payCode,actionMsg,extends1,other.
		String[] channels = {"jd", "ai", "wo", "test"};
		Class<?>[] classes = {PayMM.class, PayAi.class, PayWo.class, PayTest.class};
		// For example, in jd unpaid the consume code 2 is GameInterface.result, with price 10, pay
		// id 30000803 and tag action_1000; ai's -1 is the error code EgamePay passes to payFailed.
		String[] unpaidLines = {"false,2,10,30000803,action_1000,,jd_失败", "false,-1,8,TOOL3,action_8,,ai_失败",
				"false,2,10,003,action_10,,wo_失败", "false,101,10,30000803,,,test"};
		String[] paidLines = {"true,1,10,30000803,,,jd", "true,100,8,TOOL3,,,ai", "true,100,10,003,,,wo", "true,100,10,30000803,,,test"};
		for (int i = 0; i < 4; i++) {
			GameMain gm = start(channels[i]);
			assertEquals(classes[i], gm.pay.getClass());
			// Cleared for each channel, so the callCJson checks see only this channel's calls.
			ShadowLog.clear();
			gm.listener.jniPay(3);
			// Three seconds of fake time also clear the repeat guard, so the paid request below is
			// not dropped.
			idle(3);
			assertTrue(logs("JniUtil").contains("callCJson 3 0"));
			assertEquals(unpaidLines[i], payLog(gm).get(payLog(gm).size() - 1));

			// All four flags are set, but each channel's billing class reads only its own SDK's
			// flag.
			GameInterface.result = 1;
			EgamePay.paid = true;
			UnicomPay.result = UnicomPay.SUCCESS;
			PayTest.paid = true;
			gm.listener.jniPay(3);
			idle(3);
			assertTrue(logs("JniUtil").contains("callCJson 3 1"));
			assertEquals(paidLines[i], payLog(gm).get(payLog(gm).size() - 1));
			assertEquals("3", gm.getSharedPreferences("mysdk", Context.MODE_PRIVATE).getString("action_code", ""));
			assertEquals("恭喜,成功获取道具!", ShadowToast.getTextOfLatestToast());
			unpaid();
		}
	}

	@Test
	public void secondRequestWithinThreeSecondsStartsNoPurchase() throws Exception {
		GameMain gm = start("test");
		gm.listener.jniPay(1);
		// The second request comes at once and adds no line.
		gm.listener.jniPay(1);
		idle(3);
		assertEquals(1, payLog(gm).size());
		// After three seconds a new request logs at once, because PayTest answers synchronously.
		gm.listener.jniPay(1);
		assertEquals(2, payLog(gm).size());
	}

	@Test
	public void watchesAd() {
		GameMain gm = start(null);
		gm.listener.jniPay(JniCall.ACTION_AD_WATCH);
		// idle(0) lets the posted result reach JniUtil before the log is read.
		idle(0);
		assertTrue(logs("JniUtil").contains("callCJson 100 0"));
		MySDK.videoWatched = true;
		// This request comes within three seconds yet is still answered, so the repeat guard does
		// not hold ad watches back.
		gm.listener.jniPay(JniCall.ACTION_AD_WATCH);
		idle(0);
		assertTrue(logs("JniUtil").contains("callCJson 100 1"));
	}

	@Test
	public void exits() {
		GameMain mm = start(null);
		// On the default channel the back key shows the exit ad first, and MySDK.exitAd then calls
		// onBackPressed.
		mm.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(logs("MySDK").contains("exitAd"));
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals("取消退出", ShadowToast.getTextOfLatestToast());
		assertFalse(mm.isFinishing());

		for (String channel : new String[] {"ai", "wo", "test"}) {
			GameMain gm = start(channel);
			// Cleared so that the exitAd check covers only this channel.
			ShadowLog.clear();
			gm.listener.jniCall(JniCall.ACTION_EXIT);
			assertFalse(logs("MySDK").contains("exitAd"));
			dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			idle(0);
			assertFalse(gm.isFinishing());
			// ACTION_EXIT_BACK opens the same dialog; confirming finishes the activity, notifies
			// native code and Umeng, and kills the process.
			gm.listener.jniCall(JniCall.ACTION_EXIT_BACK);
			dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			idle(0);
			assertTrue(gm.isFinishing());
			assertTrue(logs("JniUtil").contains("onFinish"));
			assertTrue(logs("UMGameAgent").contains("onKillProcess"));
			assertTrue(ShadowProcess.wasKilled(Process.myPid()));
			// ShadowProcess keeps killed pids, so without this the next channel's wasKilled check
			// would pass regardless.
			ShadowProcess.clearKilledProcesses();
		}

		// With exit_ad on, even wo shows the exit ad before its dialog.
		config("exit_ad", "true");
		GameMain gm = start("wo");
		gm.listener.jniCall(JniCall.ACTION_EXIT);
		assertTrue(logs("MySDK").contains("exitAd"));
		assertNotNull(dialog());
	}

	@Test
	public void sharesOnlyWithIconAd() {
		GameMain gm = start(null);
		// Without icon_ad, sharing is refused with a toast and is not handed to JniSdkImpl.
		gm.listener.jniCall(JniCall.ACTION_SHARE);
		idle(0);
		assertEquals("该功能不支持!", ShadowToast.getTextOfLatestToast());
		assertFalse(logs("JniSdkImpl").contains("jniCall 3"));
		config("icon_ad", "true");
		gm.listener.jniCall(JniCall.ACTION_SHARE);
		assertTrue(logs("JniSdkImpl").contains("jniCall 3"));
	}

	@Test
	public void shareSuccessShowsAboutOnAi() {
		// On ai, share success shows JniSdkImpl's about dialog with the app's label and version.
		start("ai").listener.jniCall(JniCall.ACTION_SHARE_SUCCESS);
		AlertDialog about = dialog();
		assertEquals("Game", shadowOf(about).getTitle().toString());
		assertEquals("1.0", shadowOf(about).getMessage().toString());
		start("jd").listener.jniCall(JniCall.ACTION_SHARE_SUCCESS);
		// On jd no new dialog appears, so the latest is still ai's, and nothing is handed on.
		assertSame(about, dialog());
		assertFalse(logs("JniSdkImpl").contains("jniCall 4"));
	}

	@Test
	public void moreGamesOpenWithoutIconAd() {
		GameMain gm = start(null);
		// Without icon_ad both GameInterface.viewMoreGames and JniSdkImpl are used; with it, only
		// JniSdkImpl.
		gm.listener.jniCall(JniCall.ACTION_MORE);
		assertTrue(logs("GameInterface").contains("viewMoreGames"));
		assertTrue(logs("JniSdkImpl").contains("jniCall 5"));
		config("icon_ad", "true");
		ShadowLog.clear();
		gm.listener.jniCall(JniCall.ACTION_MORE);
		assertFalse(logs("GameInterface").contains("viewMoreGames"));
		assertTrue(logs("JniSdkImpl").contains("jniCall 5"));
	}

	@Test
	public void rateIsRefusedOnWo() {
		// wo refuses rating with a toast instead of handing it on, while jd passes the system
		// rating action through.
		start("wo").listener.jniCall(JniCall.ACTION_RATE);
		idle(0);
		assertEquals("该功能暂不支持!", ShadowToast.getTextOfLatestToast());
		assertFalse(logs("JniSdkImpl").contains("jniCall 6"));
		start("jd").listener.jniCall(JniCall.ACTION_RATE_SYS);
		assertTrue(logs("JniSdkImpl").contains("jniCall 7"));
	}

	@Test
	public void copiesOnlineSwitchesOnceIsShowpackageIsSet() throws Exception {
		// Switches read from Configure are copied into the native game's preferences only after
		// is_showpackage turns true, so the test uses real sleeps rather than fake time: nothing
		// is copied after 1.5 s, then it polls every 100 ms for up to 3 s.
		config("exchange_visible", "true");
		config("luckypkg_isshow", "true");
		config("isDebug", "true");
		// Not a number, so showpkg_rate falls back to 2.
		config("showpkg_rate", "x");
		SharedPreferences share = JniCall.getShare(start(null));
		Thread.sleep(1500);
		assertFalse(share.contains("base_pay"));
		config("is_showpackage", "true");
		for (int i = 0; i < 30 && !share.contains("base_pay"); i++)
			Thread.sleep(100);
		assertTrue(share.getBoolean("base_pay", false));
		assertTrue(share.getBoolean("base_showpackage", false));
		assertTrue(share.getBoolean("key_exchange_visible", false));
		// An unset freegold switch comes out false, unlike pkg_btn_buy.
		assertFalse(share.getBoolean("key_freegold_visible", true));
		assertTrue(share.getBoolean("key_luckypkg_isshow", false));
		assertTrue(share.getBoolean("key_title_debug", false));
		// Unset keeps getBooleanV's default true.
		assertTrue(share.getBoolean("pkg_btn_buy", false));
		assertEquals(2, share.getInt("showpkg_rate", 0));
	}

	@Test
	public void lifecycleReachesEverySdk() {
		// Built by hand instead of with start() to keep the controller for pause, stop and
		// destroy.
		config("channel", "ai");
		ActivityController<GameMain> controller = Robolectric.buildActivity(GameMain.class).setup();
		controller.pause().stop().destroy();
		// Each SDK sees its own subset: JniUtil gets no stop or destroy, MySDK gets all of them
		// with show passed to resume, and Umeng and EgameAgent get only resume and pause, plus
		// Umeng's init.
		assertEquals("init\nonStart\nonResume\nonPause\n", logs("JniUtil"));
		assertEquals("init\nonStart\nonResume true\nonPause\nonStop\ndestory\n", logs("MySDK"));
		assertEquals("init\nonResume\nonPause\n", logs("UMGameAgent"));
		assertEquals("onResume\nonPause\n", logs("EgameAgent"));
	}

	@Test
	public void promptsForPluginAfterThreeSeconds() {
		// The plugin prompt waits three seconds of fake time after launch.
		start(null);
		assertEquals("", logs("PluginManager"));
		idle(3);
		assertEquals("showInstallPlugin\n", logs("PluginManager"));
	}

	@Test
	public void simPicksBillingWithoutChannel() {
		// Pairs of SIM operator and the code getSimCode must give; the operator serves as the
		// assert message.
		String[][] cases = {{"46000", "5"}, {"46002", "5"}, {"46007", "5"}, {"46001", "6"}, {"46006", "6"},
				{"46003", "7"}, {"46005", "7"}, {"46011", "1"}};
		for (String[] c : cases) {
			sim(c[0]);
			assertEquals(c[0], Integer.parseInt(c[1]), IPay.getSimCode(RuntimeEnvironment.getApplication()));
		}
		// With no channel, the SIM alone chooses: 46005 gives PayAi and 46006 gives PayWo.
		sim("46005");
		assertTrue(start(null).pay instanceof PayAi);
		sim("46006");
		assertTrue(start(null).pay instanceof PayWo);
	}

	@Test
	public void payMMTreatsOtherCodesAsCancel() throws Exception {
		// Result 3 is neither paid (1) nor failed (2), and PayMM logs it as a cancel.
		GameInterface.result = 3;
		GameMain gm = start("jd");
		gm.listener.jniPay(1);
		assertEquals("false,3,2,30000801,action_200,,jd_取消", payLog(gm).get(0));
	}

	@Test
	public void parseLoadsAgainOnlyWhileTableIsEmpty() {
		GameMain gm = start(null);
		// pays is static and shared; parse leaves a table with a gap alone and reloads it only
		// when it is empty.
		IPay.pays.remove(1);
		gm.pay.parse(gm);
		assertNull(IPay.pays.get(1));
		IPay.pays.clear();
		gm.pay.parse(gm);
		assertEquals("金币礼包", gm.pay.getPayName(1));
	}
}
