/*
 * Checks the Plane activity under Robolectric. Each test starts it with a fixed IMEI and builds
 * its own IAPListener around an IAPHandler on that activity. It captures System.out so printed
 * lines such as "libgame: buy ok = false" can be compared. Toasts are read after idling the main
 * looper, and stub log lines under the DCAgent and Purchase tags show what reached the SDKs.
 */
package com.midetia.jianfeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import com.midetia.pay.IAPHandler;
import com.midetia.pay.IAPListener;
import com.midetia.pay.MidetiaPlanePay;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class PlaneTest {
    private final PrintStream stdout = System.out;
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    private ActivityController<Plane> controller;
    private IAPListener listener;

    @Before
    public void launch() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setImei("860000012345678");
        controller = Robolectric.buildActivity(Plane.class).setup();
        listener = new IAPListener(controller.get(), new IAPHandler(controller.get()));
        // Redirected after setup, so printed holds only what each test itself causes, not launch
        // output.
        System.setOut(new PrintStream(printed, true));
    }

    @After
    public void restoreStdout() {
        // Restores the real stdout so later tests and the runner print normally.
        System.setOut(stdout);
    }

    private String toast() {
        // IAPHandler posts to the main looper; idling runs those messages so the latest toast is
        // the one just caused.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Joins every message logged under the tag, each followed by a newline, in logging order.
     */
    private String log(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    @Test
    public void startShowsTheGlViewAndTheInitResult() {
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
        assertTrue(toast().startsWith("初始化结果："));
    }

    @Test
    public void pauseAndResumeReachDCAgent() {
        // Clears the launch's own onResume line so only this pause and resume are compared.
        ShadowLog.clear();
        controller.pause().resume();
        assertEquals("onPause com.midetia.jianfeng.Plane\nonResume com.midetia.jianfeng.Plane\n", log("DCAgent"));
    }

    @Test
    public void buyOrdersThePayCodeWithTheImeiAndTellsTheGameUnpaid() {
        // The stub Purchase answers every order with 401 and no info, so the player sees failure
        // and the game gets false.
        MidetiaPlanePay.MidetiaGameBuy(15, 1);
        assertEquals("订购失败 ", toast());
        assertTrue(log("Purchase").contains("30000897623902 x1, data 607015Z86000001"));
        assertEquals("libgame: buy ok = false\n", printed.toString());

        ShadowLog.clear();
        // Money 0 with item 42 must place no order at all, so no Purchase line is logged.
        MidetiaPlanePay.MidetiaGameBuy(0, 42);
        assertEquals("", log("Purchase"));
    }

    @Test
    public void billingResultTellsTheGameOnlyWithOrderInfo() {
        HashMap<String, String> info = new HashMap<>();
        info.put("OrderId", "1");
        // Code 102 with order info counts as paid; the same code with null info counts as failed,
        // as the next call shows.
        listener.onBillingFinish(102, info);
        assertEquals("订购成功", toast());
        listener.onBillingFinish(102, null);
        assertEquals("订购失败", toast());
        assertEquals("libgame: buy ok = true\nlibgame: buy ok = false\n", printed.toString());
    }

    @Test
    public void queryResultReachesThePlayer() {
        HashMap<String, String> info = new HashMap<>();
        info.put("OrderId", "7");
        listener.onQueryFinish(101, info);
        assertEquals("查询成功,该商品已购买,OrderID ： 7", toast());
        // A code without a specific message falls back to the generic query-result text.
        listener.onQueryFinish(0, null);
        assertTrue(toast().startsWith("查询结果："));
    }

    @Test
    public void unsubscribeResultIsPrinted() {
        // The unsubscribe result goes to stdout, not to a toast.
        listener.onUnsubscribeFinish(0);
        assertTrue(printed.toString().startsWith("退订结果："));
    }
}
