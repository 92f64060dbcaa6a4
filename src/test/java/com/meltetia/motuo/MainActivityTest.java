/*
 * Drives MainActivity through Robolectric with Moto38.payCB shadowed to record its arguments, and
 * sets the billing stub's static paid and musicEnabled flags per test. The tests check four
 * things. A pay call's result must reach payCB, and stat must log under the MarketLogic tag. The
 * soundSwith item must follow the music setting on start, on resume and on test(). The back-key
 * exit prompt must cancel or finish, and on exit the volume muted at start must be restored, even
 * after recreation.
 */
package com.meltetia.motuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;

import cn.cmgame.billing.api.GameInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.cocos2dx.moto38.Moto38;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.ShadowMoto38.class)
public class MainActivityTest {

	/** Records what reaches the engine's native payCB, which is a no-op in the host. */
	@Implements(Moto38.class)
	public static class ShadowMoto38 extends ShadowActivity {
		/**
		 * Static, so it outlives activity instances; each entry is the paycode, the success flag
		 * and the billing index joined by spaces.
		 */
		static final List<String> payResults = new ArrayList<String>();

		@Implementation
		protected static void payCB(String paycode, boolean result, String payNumber) {
			payResults.add(paycode + " " + result + " " + payNumber);
		}
	}

	@After
	public void resetSdk() {
		GameInterface.paid = false;
		GameInterface.musicEnabled = true;
		ShadowMoto38.payResults.clear();
	}

	@Test
	public void payHandsTheBillingResultToPayCB() {
		Robolectric.buildActivity(MainActivity.class).setup();

		// The stub answers FAILED while paid is false, so 001 gets false; once paid is set, 002
		// gets true. The billing index echoes the paycode both times.
		Moto38.pay("001");
		GameInterface.paid = true;
		Moto38.pay("002");

		assertEquals(Arrays.asList("001 false 001", "002 true 002"), ShadowMoto38.payResults);
	}

	@Test
	public void statIsLogged() {
		Robolectric.buildActivity(MainActivity.class).setup();

		Moto38.stat("level", "stage", "3");

		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("MarketLogic");
		assertEquals("stat level: stage=3", logs.get(logs.size() - 1).msg);
	}

	@Test
	public void soundSwitchFollowsTheSdkMusicSetting() {
		GameInterface.musicEnabled = false;
		ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class).setup();
		assertEquals("false", Cocos2dxLocalStorage.getItem("soundSwith"));

		GameInterface.musicEnabled = true;
		// Pause and resume are expected to read the music setting again without building a new
		// activity.
		controller.pause().resume();
		assertEquals("true", Cocos2dxLocalStorage.getItem("soundSwith"));

		GameInterface.musicEnabled = false;
		controller.get().test();
		assertEquals("false", Cocos2dxLocalStorage.getItem("soundSwith"));
	}

	@Test
	public void backAsksBeforeExitAndConfirmRestoresTheMutedVolumeAfterRecreation() {
		AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		GameInterface.musicEnabled = false;
		ActivityController<MainActivity> controller =
				Robolectric.buildActivity(MainActivity.class).setup();
		// Recreation must keep the stream muted at 0 and still remember the 5 to restore on exit.
		controller.recreate();
		MainActivity activity = controller.get();
		assertEquals(0, activity.am.getStreamVolume(AudioManager.STREAM_MUSIC));

		answerExitPrompt(activity, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());

		answerExitPrompt(activity, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertEquals(5, activity.am.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	private static void answerExitPrompt(MainActivity activity, int button) {
		// True means the back key was consumed to show the prompt instead of closing the activity.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(button).performClick();
		// Runs the click's callback and anything it posts before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
