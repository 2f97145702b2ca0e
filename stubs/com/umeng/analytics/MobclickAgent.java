/*
 * Stand-in for the analytics service's client, which is not available here. It sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPause(Context context) {
    }
}
