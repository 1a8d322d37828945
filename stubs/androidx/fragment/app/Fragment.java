// Stand-in for AndroidX Fragment's Fragment: whether it is added and hidden, and its view.
package androidx.fragment.app;

import android.view.View;

public class Fragment {
    public View mView;
    public boolean mAdded;
    public boolean mHidden;

    public boolean isAdded() {
        return mAdded;
    }

    public boolean isHidden() {
        return mHidden;
    }
}
