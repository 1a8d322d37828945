// Stand-in for AndroidX AppCompat's AppCompatActivity (with the members of its ComponentActivity and
// FragmentActivity bases that the app touches). A plain Activity underneath.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.result.ActivityResultRegistry;
import androidx.fragment.app.FragmentHostCallback;
import androidx.fragment.app.FragmentManager;

import java.util.concurrent.atomic.AtomicInteger;

import appcompat.CompatDelegate;

public class AppCompatActivity extends Activity {
    /** Registry of activity-result callbacks, keyed by the name each caller registers under. */
    public final ActivityResultRegistry mActivityResultRegistry = new ActivityResultRegistry();
    /** Source of the running number in those keys. */
    public final AtomicInteger mNextLocalRequestCode = new AtomicInteger();
    /** Holds the host that owns the fragment manager. */
    public final FragmentController fragmentController = new FragmentController(new FragmentHostCallback());
    public CompatDelegate delegate;

    /**
     * Only creates the delegate lazily; AppCompatActivity also routes setContentView and its
     * lifecycle through the delegate, which this stub never does.
     */
    public CompatDelegate getDelegate() {
        if (delegate == null) {
            delegate = new CompatDelegate(this);
        }
        return delegate;
    }

    public FragmentManager getSupportFragmentManager() {
        return ((FragmentHostCallback) fragmentController.host).mFragmentManager;
    }

    public static final class FragmentController {
        public final Object host;

        public FragmentController(Object host) {
            this.host = host;
        }
    }
}
