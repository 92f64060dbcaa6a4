/*
 * Routes SMS operations to one of two ISms binder services picked by simType: 0 uses "isms", 1
 * uses "isms2", and any other value gives a null service name. Each public method looks up the
 * service, makes one ISms call, swallows RemoteException, and returns false, null or nothing when
 * the service is missing. Every send method first goes through isValidParameters. An address with
 * characters that extractNetworkPortion drops is answered by sending failure to the sent intents
 * and returning. An empty address or body throws. The multipart sends fall back to the
 * single-message sends when there is only one part.
 */
package com.mediatek.telephony.gemini;

import android.app.PendingIntent;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.PhoneNumberUtils;
import android.telephony.SmsMessage;
import android.telephony.gemini.GeminiSmsMessage;
import android.text.TextUtils;
import android.util.Log;

import com.android.internal.telephony.ISms;
import com.android.internal.telephony.SmsRawData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SmsManager {
    private static final String TAG = "SMS";

    private SmsManager() {
    }

    /**
     * Returns silently when the address has characters other than dialable ones; any sentIntent
     * then receives RESULT_ERROR_GENERIC_FAILURE. An empty text throws IllegalArgumentException.
     */
    public static void sendTextMessage(String destinationAddress, String scAddress, String text,
            int simType, PendingIntent sentIntent, PendingIntent deliveryIntent) {
        // Validation runs before the service lookup, so a bad address or empty text is caught even
        // when no SMS service is registered for simType.
        if (isValidParameters(destinationAddress, text, sentIntent) == false) {
            return;
        }
        String serviceName = getSmsServiceName(simType);
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            // A missing service, or a RemoteException below, sends nothing and fires no intent, so
            // callers get no failure report in those cases.
            if (smsService != null) {
                smsService.sendText(destinationAddress, scAddress, text, sentIntent, deliveryIntent);
            }
        } catch (RemoteException ex) {
            // ignore it
        }
    }

    /**
     * Same flow as the overload above, but the text goes to sendTextWithPort together with a
     * destination port.
     */
    public static void sendTextMessage(String destinationAddress, String scAddress, String text,
            short destinationPort, int simType, PendingIntent sentIntent,
            PendingIntent deliveryIntent) {
        if (isValidParameters(destinationAddress, text, sentIntent) == false) {
            return;
        }
        String serviceName = getSmsServiceName(simType);
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                // A short widens to int with its sign, so the mask maps negative ports back into
                // 0..65535: (short) 50000 is -15536, and -15536 & 0xFFFF gives 50000 again.
                smsService.sendTextWithPort(destinationAddress, scAddress, text, destinationPort
                        & 0xFFFF,
                        sentIntent, deliveryIntent);
            }
        } catch (RemoteException ex) {
            // ignore it
        }
    }

    /**
     * Returns the service's answer, or false when no service is found or the call throws. The
     * arguments go to the service in the order status, pdu, smsc, unlike this method's own order.
     */
    public static boolean copyMessageToIcc(byte[] smsc, byte[] pdu, int status, int simType) {
        String serviceName = getSmsServiceName(simType);
        boolean b = false;
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                b = smsService.copyMessageToIccEf(status, pdu, smsc);
            }
        } catch (RemoteException ex) {
            // ignore it
        }
        return b;
    }

    /**
     * Returns null when records is null, which is what getAllMessagesFromIcc passes when the
     * service is missing or the call fails; otherwise returns a list, possibly empty.
     */
    private static ArrayList<SmsMessage> createMessageListFromRawRecords(List<SmsRawData> records,
            int simType) {
        ArrayList<SmsMessage> ret = null;

        if (null != records) {
            int count = records.size();
            ret = new ArrayList<SmsMessage>();

            for (int i = 0; i < count; i++) {
                SmsRawData rawData = records.get(i);
                if (rawData != null) {
                    // Each message gets the 1-based position of its record, so the record at i = 0
                    // becomes index 1. Skipped null entries leave gaps in the indexes of the
                    // messages that are kept.
                    GeminiSmsMessage sms = GeminiSmsMessage.createFromEfRecord(i + 1, rawData
                            .getBytes(),
                            simType);
                    if (sms != null) {
                        ret.add(sms);
                    }
                }
            }
        }
        return ret;
    }

    /**
     * Frees the ICC record at messageIndex by writing a filler PDU with the free status; returns
     * false when the service is missing or the call throws.
     */
    public static boolean deleteMessageFromIcc(int messageIndex, int simType) {
        // 175 bytes of 0xFF with STATUS_ON_ICC_FREE overwrite the whole record body, so the slot
        // reads as empty rather than keeping the old text.
        byte[] pdu = new byte[175];
        Arrays.fill(pdu, (byte) 0xff);
        String serviceName = getSmsServiceName(simType);
        boolean b = false;
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                b = smsService.updateMessageOnIccEf(messageIndex,
                        android.telephony.SmsManager.STATUS_ON_ICC_FREE, pdu);
            }
        } catch (RemoteException ex) {
            // ignore it
        }
        return b;
    }

    public static ArrayList<String> divideMessage(String text) {
        return SmsMessage.fragmentText(text);
    }

    /**
     * Callers must handle a null result: it comes back when the service is missing or the read
     * fails, not as an empty list.
     */
    public static ArrayList<SmsMessage> getAllMessagesFromIcc(int simType) {
        List<SmsRawData> records = null;

        String serviceName = getSmsServiceName(simType);
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                records = smsService.getAllMessagesFromIccEf();
            }
        } catch (RemoteException ex) {
            // ignore it
        }
        return createMessageListFromRawRecords(records, simType);
    }

    /**
     * Maps SIM slot 0 to isms and slot 1 to isms2; any other simType yields null, and callers pass
     * that null name on to ServiceManager.getService.
     */
    private static String getSmsServiceName(int simType) {
        if (simType == 0) {
            return "isms";
        } else if (simType == 1) {
            return "isms2";
        } else {
            return null;
        }
    }

    /**
     * Returns false both when the service reports not ready and when it cannot be reached, so
     * callers cannot tell the two cases apart.
     */
    public static boolean isSmsReady(int simType) {
        String serviceName = getSmsServiceName(simType);
        boolean b = false;
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                b = smsService.isSmsReady();
            }
        } catch (RemoteException ex) {
            // ignore it
        }
        return b;
    }

    /**
     * Wraps the single text and intent in one-element lists for the list check below; that list
     * always has one entry, so its size check cannot fail from here.
     */
    private static boolean isValidParameters(String destinationAddress, String text,
            PendingIntent sentIntent) {
        ArrayList<PendingIntent> sentIntents = new ArrayList<PendingIntent>();
        ArrayList<String> texts = new ArrayList<String>();
        sentIntents.add(sentIntent);
        texts.add(text);

        // The empty-text check runs before the address check, so an empty body throws even when
        // the address would have been rejected quietly.
        if (TextUtils.isEmpty(text)) {
            throw new IllegalArgumentException("Invalid message body");
        }
        return isValidParameters(destinationAddress, texts, sentIntents);
    }

    /**
     * Returns false only for an address with characters outside the network portion. An empty
     * address or a null or empty text list throws instead, and true lets the send go ahead.
     */
    private static boolean isValidParameters(String destinationAddress, ArrayList<String> texts,
            ArrayList<PendingIntent> sentIntents) {
        boolean result = false;
        // An invalid address is not thrown. Each non-null sentIntent gets
        // RESULT_ERROR_GENERIC_FAILURE and the caller returns without sending.
        if (isValidSmsDestinationAddress(destinationAddress) == false) {
            PendingIntent sentIntent = null;
            for (int i = 0; i < sentIntents.size(); i++) {
                sentIntent = sentIntents.get(i);
                // Null entries are skipped, and a cancelled PendingIntent is ignored so the
                // remaining intents still get the failure code.
                if (sentIntent != null) {
                    try {
                        sentIntent.send(android.telephony.SmsManager.RESULT_ERROR_GENERIC_FAILURE);
                    } catch (PendingIntent.CanceledException ex) {
                        // ignore it
                    }
                }
            }
            Log.d(TAG, "Invalid destinationAddress: " + destinationAddress);
        } else {
            // An empty address passes the character check because its network portion is just as
            // long, so it is rejected here.
            if (TextUtils.isEmpty(destinationAddress)) {
                throw new IllegalArgumentException("Invalid destinationAddress");
            }
            if (texts == null || texts.size() < 1) {
                throw new IllegalArgumentException("Invalid message body");
            }
            result = true;
        }
        return result;
    }

    /**
     * True when extractNetworkPortion drops nothing. For "123-456" the dash is dropped, giving
     * "123456" of length 6 against 7, so the address is invalid. A null portion is also accepted.
     */
    private static boolean isValidSmsDestinationAddress(String destAddress) {
        String result = PhoneNumberUtils.extractNetworkPortion(destAddress);
        return (result == null || result.length() == destAddress.length());
    }

    public static void sendDataMessage(String destinationAddress, String scAddress,
            short destinationPort, byte[] data, int simType, PendingIntent sentIntent,
            PendingIntent deliveryIntent) {
        // The fixed placeholder body only satisfies the text check, so only the address is really
        // validated here. The data check comes after it, so an invalid address with empty data
        // returns without throwing.
        if (isValidParameters(destinationAddress, "send_data", sentIntent) == false) {
            return;
        }
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException("Invalid message data");
        }
        String serviceName = getSmsServiceName(simType);
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                smsService.sendData(destinationAddress, scAddress, destinationPort & 0xFFFF,
                        data, sentIntent, deliveryIntent);
            }
        } catch (RemoteException ex) {
            // ignore it
        }
    }

    /**
     * Sends each byte array as one part of a single multipart send, or hands a lone array to
     * sendDataMessage with the first intent of each list.
     */
    public static void sendMultipartDataMessage(String destinationAddress, String scAddress,
            short destinationPort, byte[][] messages, int simType,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        PendingIntent sentIntent = null;
        PendingIntent deliveryIntent = null;
        ArrayList<String> texts = new ArrayList<String>();

        // A one-entry placeholder list passes the body check; the real data are checked only after
        // the address.
        texts.add("send_data1");
        if (isValidParameters(destinationAddress, texts, sentIntents) == false) {
            return;
        }
        if (messages == null || messages.length == 0) {
            throw new IllegalArgumentException("Invalid message data");
        }
        String serviceName = getSmsServiceName(simType);
        if (messages.length > 1) {
            List<SmsRawData> data = new ArrayList<SmsRawData>(messages.length);
            for (int i = 0; i < messages.length; i++) {
                data.add(new SmsRawData(messages[i]));
            }
            try {
                ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
                if (smsService != null) {
                    smsService.sendMultipartData(destinationAddress, scAddress,
                            destinationPort & 0xFFFF, data, sentIntents, deliveryIntents);
                }
            } catch (RemoteException ex) {
                // ignore it
            }
        } else {
            // Only the first intent of each list is used; a null or empty list leaves that intent
            // null.
            if (sentIntents != null && sentIntents.size() > 0) {
                sentIntent = sentIntents.get(0);
            }
            if (deliveryIntents != null && deliveryIntents.size() > 0) {
                deliveryIntent = deliveryIntents.get(0);
            }
            sendDataMessage(destinationAddress, scAddress, destinationPort, messages[0], simType,
                    sentIntent, deliveryIntent);
        }
    }

    /**
     * parts must be non-null and non-empty, or IllegalArgumentException is thrown once the address
     * is accepted.
     */
    public static void sendMultipartTextMessage(String destinationAddress,
            String scAddress, ArrayList<String> parts, short destinationPort, int simType,
            ArrayList<PendingIntent> sentIntents, ArrayList<PendingIntent> deliveryIntents) {
        if (isValidParameters(destinationAddress, parts, sentIntents) == false) {
            return;
        }
        String serviceName = getSmsServiceName(simType);
        if (parts.size() > 1) {
            try {
                ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
                if (smsService != null) {
                    smsService.sendMultipartTextWithPort(destinationAddress, scAddress,
                            parts, destinationPort & 0xFFFF, sentIntents, deliveryIntents);
                }
            } catch (RemoteException ex) {
                // ignore it
            }
        } else {
            // A single part is sent as one text message on the given port.
            PendingIntent sentIntent = null;
            PendingIntent deliveryIntent = null;
            if (sentIntents != null && sentIntents.size() > 0) {
                sentIntent = sentIntents.get(0);
            }
            if (deliveryIntents != null && deliveryIntents.size() > 0) {
                deliveryIntent = deliveryIntents.get(0);
            }
            // The single part is checked again in sendTextMessage, where an empty string throws
            // IllegalArgumentException.
            String text = parts.get(0);
            sendTextMessage(destinationAddress, scAddress, text, destinationPort, simType,
                    sentIntent, deliveryIntent);
        }
    }

    /**
     * Forwards the flag to the service; nothing is returned, and a missing service or failed call
     * goes unnoticed.
     */
    public static void setSmsMemoryStatus(boolean status, int simType) {
        String serviceName = getSmsServiceName(simType);
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                smsService.setSmsMemoryStatus(status);
            }
        } catch (RemoteException ex) {
            // ignore it
        }
    }

    /**
     * Writes pdu and newStatus to the record at messageIndex as given; returns false when the
     * service is missing or the call throws.
     */
    public static boolean updateMessageOnIcc(int messageIndex, int newStatus, byte[] pdu,
            int simType) {
        boolean b = false;
        String serviceName = getSmsServiceName(simType);
        try {
            ISms smsService = ISms.Stub.asInterface(ServiceManager.getService(serviceName));
            if (smsService != null) {
                b = smsService.updateMessageOnIccEf(messageIndex, newStatus, pdu);
            }
        } catch (RemoteException ex) {
            // ignore it
        }
        return b;
    }
}
