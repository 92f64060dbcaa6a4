/*
 * Stand-in for the channel's base-frame telephony adapter factory (outside code that can't be had).
 * The ITelephoneManager that it creates answers from the device's own TelephonyManager.
 */
package com.base.adapter;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephoneManagerFactor {
    private final Context mContext;

    private TelephoneManagerFactor(Context context) {
        mContext = context;
    }

    public static TelephoneManagerFactor getInstance(Context context) {
        return new TelephoneManagerFactor(context);
    }

    public ITelephoneManager create() {
        final TelephonyManager telephonyManager =
                (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return new ITelephoneManager() {
            @Override
            public int getSimState() {
                return telephonyManager.getSimState();
            }

            @Override
            public String getSubscriberId() {
                return telephonyManager.getSubscriberId();
            }
        };
    }
}
