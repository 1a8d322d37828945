// Stand-in for AndroidX Fragment's FragmentStore: the added fragments, in order.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public final class FragmentStore {
    public final ArrayList<Fragment> added = new ArrayList<>();

    public List getFragments() {
        return new ArrayList<>(added);
    }
}
