/*
 * Process-wide singleton that stores one Context, so any class can read it through getInstance().
 */
package device.info;

import android.content.Context;

/***
 * 持有应用 Context 的单例
 */
public final class AppContextHolder {

    private static final AppContextHolder instance = new AppContextHolder();

    private Context context;

    public static AppContextHolder getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        // Only the application context is kept, so a short-lived context such as an activity is
        // not held here; passing null clears the stored value.
        this.context = context == null ? null : context.getApplicationContext();

    }

    public Context getContext() {
        return this.context;
    }


}
