/*
 * Looks up, at run time, the integer view ids inside a custom progress notification layout: title,
 * icon, progress text and bar, and continue and cancel buttons. Each lookup goes through a
 * ResourceLookup obtained from the context on every call.
 */
package unnamed;

import android.content.Context;

/**
 * the view ids for the custom layout notification.
 * 
 */
public class NotificationLayoutIds {

    /**
     * Each getter resolves its name again on every call, and a resource renamed in the layout must
     * be renamed here too.
     */
    public static int getProgressTextId(Context context) {
        return ResourceLookup.getInstance(context).getId("umeng_common_progress_text");
    }

    public static int getIconViewId(Context context) {
        return ResourceLookup.getInstance(context).getId("umeng_common_icon_view");
    }

    public static int getProgressBarId(Context context) {
        return ResourceLookup.getInstance(context).getId("umeng_common_progress_bar");
    }

    public static int getTitleId(Context context) {
        return ResourceLookup.getInstance(context).getId("umeng_common_title");
    }

    public static int getContinueId(Context context) {
        return ResourceLookup.getInstance(context).getId("umeng_common_rich_notification_continue");
    }

    public static int getCancelId(Context context) {
        return ResourceLookup.getInstance(context).getId("umeng_common_rich_notification_cancel");
    }

}
