/*
 * Runs the Plane activity under Robolectric as a launcher rather than a check. It sets the phone's
 * IMEI from the imei system property and starts the activity. It then makes each purchase listed
 * in the buy property, printing any new toast after each step.
 */
package com.midetia.jianfeng;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.midetia.pay.MidetiaPlanePay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The start: does the phone's and the native game's part around Plane. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class PlaneStart {
    /**
     * Toasts already printed, so printToast reports only ones shown since its last call.
     */
    private int shownToasts = 0;

    @Test
    public void start() {
        // Sends Log output, such as the stub SDKs' lines, to the console.
        ShadowLog.stream = System.out;
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setImei(System.getProperty("imei", "860000012345678"));
        Robolectric.buildActivity(Plane.class).setup();
        printToast();
        // buy holds comma-separated money:item pairs, e.g. "15:1,0:42"; the default "" splits into
        // one empty pair, which is skipped.
        for (String pair : System.getProperty("buy", "").split(",")) {
            if (pair.isEmpty()) {
                continue;
            }
            String[] moneyAndItem = pair.split(":");
            // A pair without a colon or with non-numeric parts throws and ends the run.
            MidetiaPlanePay.MidetiaGameBuy(Integer.parseInt(moneyAndItem[0]), Integer.parseInt(moneyAndItem[1]));
            // Runs the handler messages posted to the main looper so their toasts exist before
            // printing.
            shadowOf(Looper.getMainLooper()).idle();
            printToast();
        }
    }

    private void printToast() {
        // When several toasts appeared since the last call, only the latest text is printed.
        if (ShadowToast.shownToastCount() > shownToasts) {
            shownToasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
