// Stand-in for AndroidX Fragment's Fragment (minified r): n() is added, o() is hidden, F its view.
package androidx.fragment.app;

import android.view.View;

public class r_2 {
    public View F;
    public boolean added;
    public boolean hidden;

    public boolean n() {
        return added;
    }

    public boolean o() {
        return hidden;
    }
}
