// Stand-in for the SDK bundled with the engine: keeps the context it is given.
package org.cocos2dx.lib;

import android.content.Context;

public class MofunSdk {
    private static Context mContext = null;

    public static void SetContext(Context context) {
        mContext = context;
    }
}
