/*
 * Stand-in for the push service's client library: how its notifications are to be built.
 */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {

    public int notificationDefaults;

    public BasicPushNotificationBuilder(Context context) {
    }
}
