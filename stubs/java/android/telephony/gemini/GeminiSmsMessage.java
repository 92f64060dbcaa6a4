/*
 * Stand-in for the MediaTek device framework's GeminiSmsMessage (a device is not rebuilt): an
 * SmsMessage built from the framework's own parse of a SIM's EF record.
 */
package android.telephony.gemini;

import android.telephony.SmsMessage;

public class GeminiSmsMessage extends SmsMessage {
    private GeminiSmsMessage(SmsMessage message) {
        super(message.mWrappedSmsMessage);
    }

    public static GeminiSmsMessage createFromEfRecord(int index, byte[] data, int simId) {
        SmsMessage message = SmsMessage.createFromEfRecord(index, data);
        return (message == null) ? null : new GeminiSmsMessage(message);
    }
}
