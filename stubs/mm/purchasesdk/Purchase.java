// Stand-in for the carrier billing SDK: there is no billing service here, so every order answers unpaid.
package mm.purchasesdk;

import android.content.Context;
import android.util.Log;

public class Purchase {
    static final int INIT_DONE = 100;
    static final int UNPAID = 401;

    private static Purchase sInstance = null;

    public static Purchase getInstance() {
        if (sInstance == null) {
            sInstance = new Purchase();
        }
        return sInstance;
    }

    /**
     * Ignores the app id, key and flag, which the real SDK uses for its billing requests.
     */
    public void setAppInfo(String appId, String appKey, int flag) {
    }

    public void init(Context context, OnPurchaseListener listener) {
        listener.onInitFinish(INIT_DONE);
    }

    public void order(Context context, String payCode, int count, String data, boolean flag,
            OnPurchaseListener listener) {
        Log.d("Purchase", "order " + payCode + " x" + count + ", data " + data);
        listener.onBillingFinish(UNPAID, null);
    }

    public static String getReason(int code) {
        switch (code) {
        case INIT_DONE:
            return "初始化完成（无计费服务）";
        case UNPAID:
            return "未付费";
        default:
            return "未知结果 " + code;
        }
    }
}
