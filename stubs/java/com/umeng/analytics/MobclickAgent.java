// Stand-in for UMeng analytics (com.umeng.analytics): page statistics are a remote service, so
// the page start and end calls record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
