/*
 * Checks what one start of MainActivity sets up on Robolectric's default device. It expects the
 * CmgameApplication, the static instance, the keep-screen-on flag and channel 1. It also expects
 * identity fallbacks, no operator, and sound switched on.
 */
package com.meltetia.motuo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import org.cocos2dx.lib.Cocos2dxLocalStorage;
import org.cocos2dx.moto38.Moto38;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startSetsUpChannelIdentityAndSound() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(activity, MainActivity.instance);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals(1, Moto38.mGameChannelID);
		// This is the same IMEI fallback that Moto38IdentityTest expects for a blank device id.
		assertEquals("1234567890", activity.mIMEI);
		// This is the placeholder IMSI that Moto38IdentityTest also expects when the SIM is not
		// ready.
		assertEquals("000000000000000", activity.mIMSI);
		assertNull(Moto38.mMNO);
		assertEquals("true", Cocos2dxLocalStorage.getItem("soundSwith"));
	}
}
