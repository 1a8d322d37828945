/*
 * Keeps the running Application in a static field once the process has started.
 */
package base;

import android.app.Application;

/**
 * Base of the app's Application. It keeps the running application so code without a Context of
 * its own can reach one.
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    public static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
