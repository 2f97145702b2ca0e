package unnamed;

import android.content.Context;

/**
 * the layout id of the download notification.
 * 
 */
public class DownloadNotificationIds {

    /**
     * Resolved by layout name at runtime, so the layout file must keep this exact name.
     */
    public static int getDownloadNotificationId(Context context) {
        return ResourceLookup.getInstance(context).getLayout("umeng_common_download_notification");
    }

}
