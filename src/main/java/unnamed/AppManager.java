/*
 * Keeps every activity added through BaseActivity.onCreate in one lazily created instance, so
 * finishAll can close them together; exitApp does only that.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * The app's activity stack, so that logout and exit can close every screen.
 */
public class AppManager {

    private static AppManager instance;

    private final Stack<Activity> activities = new Stack<Activity>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Activities already finishing are skipped, and the stack is emptied afterwards, so a later
     * call finishes nothing twice.
     */
    public void finishAll() {
        for (Activity activity : activities) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void exitApp(Context context) {
        finishAll();
    }
}
