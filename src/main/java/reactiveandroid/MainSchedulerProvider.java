/*
 * One shared main-looper scheduler, created when the class is first loaded.
 */
package reactiveandroid;

import android.os.Handler;
import android.os.Looper;

/**
 * mainThread runs tasks on the main looper.
 */
public final class MainSchedulerProvider {
    public static final AndroidScheduler mainThread = new AndroidScheduler(new Handler(Looper.getMainLooper()));
}
