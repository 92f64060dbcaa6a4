/*
 * Varies the shadowed TelephonyManager and the manifest meta-data, starts a fresh MainActivity for
 * each case, and checks the IMSI, IMEI, operator and channel id that Moto38 derives. The operator
 * follows the IMSI prefix for three Chinese networks and is null for any other prefix. A SIM that
 * is not ready gives the placeholder IMSI and no operator.
 */
package org.cocos2dx.moto38;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.meltetia.motuo.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class Moto38IdentityTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Settings made through this shadow are seen by every activity that start() builds in the same
	 * test.
	 */
	private final ShadowTelephonyManager sim = shadowOf(app.getSystemService(TelephonyManager.class));

	private static Moto38 start() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void readySimGivesItsImsiAndOperator() {
		// The prefixes 46000, 46001 and 46003 are the MCC+MNC pairs expected to map to the three
		// operators. 310260 lies outside them, so its operator is null.
		String[][] cases = {
				{"460001234567890", "ChinaMobile"},
				{"460011234567890", "ChinaUnicom"},
				{"460031234567890", "ChinaTelecom"},
				{"310260123456789", null}};
		for (String[] imsiAndOperator : cases) {
			sim.setSubscriberId(imsiAndOperator[0]);
			assertEquals(imsiAndOperator[0], start().mIMSI);
			assertEquals(imsiAndOperator[1], Moto38.mMNO);
		}
	}

	@Test
	public void simNotReadyGivesThePlaceholderAndNoOperator() {
		sim.setSubscriberId("460001234567890");
		sim.setSimState(TelephonyManager.SIM_STATE_ABSENT);

		assertEquals("000000000000000", start().mIMSI);
		assertNull(Moto38.mMNO);
	}

	@Test
	public void imeiIsTheDeviceIdUnlessBlank() {
		sim.setDeviceId("860000000000001");
		assertEquals("860000000000001", start().mIMEI);

		sim.setDeviceId("  ");
		// A device id of only whitespace counts as blank, so the fixed fallback is expected.
		assertEquals("1234567890", start().mIMEI);
	}

	@Test
	public void baseFrameChannelReadsTheImsiThroughTheAdapter() {
		// Putting the base-frame id into the package's live meta-data sends the start down the
		// base-frame path, where the IMSI is read through the TelephoneManagerFactor adapter.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
				.applicationInfo.metaData.putInt("TD_CHANNEL_ID", Moto38.AORA_BASEFRAME_ID);
		sim.setSubscriberId("460011234567890");

		assertEquals("460011234567890", start().mIMSI);
		assertEquals(Moto38.AORA_BASEFRAME_ID, Moto38.mGameChannelID);
	}
}
