/*
 * Resolves layout and view id names to resource ids through Resources.getIdentifier in the app's
 * own package, giving 0 for a name not found. The single instance keeps the application context of
 * the first getInstance call, and later contexts are ignored.
 */
package unnamed;

import android.content.Context;

/**
 * Looks up the app's resource ids by name.
 */
public class ResourceLookup {

    private static ResourceLookup instance;

    private final Context context;

    private ResourceLookup(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ResourceLookup getInstance(Context context) {
        if (instance == null) {
            instance = new ResourceLookup(context);
        }
        return instance;
    }

    public int getLayout(String name) {
        return getIdentifier(name, "layout");
    }

    public int getId(String name) {
        return getIdentifier(name, "id");
    }

    private int getIdentifier(String name, String type) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
