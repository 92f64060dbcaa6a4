/*
 * Stand-in for the MediaTek device framework's SMS service interface (a device is not rebuilt), with
 * the members that com.mediatek.telephony.gemini.SmsManager calls. It serves the compile only: in the
 * Robolectric host the framework's own ISms of android-all is the one loaded.
 */
package com.android.internal.telephony;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ISms {
    void sendText(String destAddr, String scAddr, String text, PendingIntent sentIntent,
            PendingIntent deliveryIntent) throws RemoteException;

    void sendTextWithPort(String destAddr, String scAddr, String text, int destPort,
            PendingIntent sentIntent, PendingIntent deliveryIntent) throws RemoteException;

    void sendData(String destAddr, String scAddr, int destPort, byte[] data,
            PendingIntent sentIntent, PendingIntent deliveryIntent) throws RemoteException;

    void sendMultipartData(String destAddr, String scAddr, int destPort, List<SmsRawData> data,
            List<PendingIntent> sentIntents, List<PendingIntent> deliveryIntents)
            throws RemoteException;

    void sendMultipartTextWithPort(String destAddr, String scAddr, List<String> parts,
            int destPort, List<PendingIntent> sentIntents, List<PendingIntent> deliveryIntents)
            throws RemoteException;

    boolean copyMessageToIccEf(int status, byte[] pdu, byte[] smsc) throws RemoteException;

    boolean updateMessageOnIccEf(int messageIndex, int newStatus, byte[] pdu)
            throws RemoteException;

    List<SmsRawData> getAllMessagesFromIccEf() throws RemoteException;

    boolean isSmsReady() throws RemoteException;

    void setSmsMemoryStatus(boolean status) throws RemoteException;

    abstract class Stub {
        private static final String DESCRIPTOR = "com.android.internal.telephony.ISms";

        /** The service's own ISms when it lives in this process, else null. */
        public static ISms asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return (local instanceof ISms) ? (ISms) local : null;
        }
    }
}
