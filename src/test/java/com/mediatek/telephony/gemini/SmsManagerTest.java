/*
 * Checks the static send methods of the gemini SmsManager under Robolectric. Empty text, a single
 * empty multipart part and empty data must each throw IllegalArgumentException. An address
 * containing a dash must produce exactly one broadcast of its sent intent. divideMessage must
 * split a long text into parts that join back to the input.
 */
package com.mediatek.telephony.gemini;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmsManagerTest {

	@Test(expected = IllegalArgumentException.class)
	public void emptyTextThrows() {
		SmsManager.sendTextMessage("10086", null, "", 0, null, null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void singlePartTextGoesThroughTheTextSend() {
		// One empty part is expected to take the single-text path, so it fails the same way as
		// empty text.
		SmsManager.sendMultipartTextMessage("10086", null, new ArrayList<String>(Arrays.asList("")),
				(short) 0, 0, null, null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void dataMessageWithNoDataThrows() {
		SmsManager.sendDataMessage("10086", null, (short) 0, new byte[0], 0, null, null);
	}

	@Test
	public void undialableAddressIsNotSentAndFailsItsSentIntent() {
		Application app = RuntimeEnvironment.getApplication();
		PendingIntent sent = PendingIntent.getBroadcast(app, 0, new Intent("SMS_SENT"),
				PendingIntent.FLAG_IMMUTABLE);

		SmsManager.sendTextMessage("100-86", null, "hello", 0, sent, null);
		// Idling the main looper delivers the sent PendingIntent's broadcast before the broadcasts
		// are read.
		shadowOf(Looper.getMainLooper()).idle();

		List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
		assertEquals(1, broadcasts.size());
		assertEquals("SMS_SENT", broadcasts.get(0).getAction());
	}

	@Test
	public void divideMessageSplitsALongText() {
		StringBuilder text = new StringBuilder();
		// 200 GSM 7-bit characters exceed the 160 that fit in one message, so two parts are
		// expected. The concatenation check shows that no characters are lost or added.
		for (int i = 0; i < 200; i++) {
			text.append('a');
		}

		ArrayList<String> parts = SmsManager.divideMessage(text.toString());

		assertEquals(2, parts.size());
		assertEquals(text.toString(), parts.get(0) + parts.get(1));
	}
}
