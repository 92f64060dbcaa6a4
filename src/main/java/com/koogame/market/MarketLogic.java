/*
 * Connects the game engine to the billing SDK through a lazily created singleton. init must store
 * the activity before marketLogic bills. Each billing result goes to Moto38.payCB with the
 * paycode, a success flag and the billing index. stat only logs, and onDestroy drops the activity.
 */
package com.koogame.market;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.BillingResult;
import cn.cmgame.billing.api.GameInterface;

import org.cocos2dx.moto38.Moto38;

public class MarketLogic {

	private static final String TAG = "MarketLogic";
	private static MarketLogic instance = null;

	private Activity mActivity;

	public static MarketLogic getInstance() {
		if (instance == null) {
			instance = new MarketLogic();
		}
		return instance;
	}

	public void init(Activity activity) {
		mActivity = activity;
	}

	/**
	 * 计费：结果交给引擎的Moto38.payCB
	 */
	public void marketLogic(final String paycode) {
		GameInterface.doBilling(mActivity, true, true, paycode, null,
				new GameInterface.IPayCallback() {

					@Override
					public void onResult(int resultCode, String billingIndex, Object obj) {
						// Any result code other than BillingResult.SUCCESS, FAILED included,
						// reports false to the engine.
						Moto38.payCB(paycode, resultCode == BillingResult.SUCCESS, billingIndex);
					}
				});
	}

	public void stat(String event, String key, String value) {
		Log.i(TAG, "stat " + event + ": " + key + "=" + value);
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
		mActivity = null;
	}
}
