// Stand-in for the carrier's sales SDK: no sales service; reads the phone's IMEI.
package com.mm.sale;

import android.content.Context;
import android.telephony.TelephonyManager;

public class initSale {
    public static void getSales(Context context) {
    }

    public static String getIMEI(Context context) {
        return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getImei();
    }
}
