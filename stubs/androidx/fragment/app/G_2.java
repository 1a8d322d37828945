// Stand-in for AndroidX Fragment's FragmentManager (minified G): its fragment store c, its back stack d
// and w, which runs a pending operation such as a back-stack pop.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class G_2 {
    public final Store c = new Store();
    public ArrayList d;

    public void w(F_2 operation, boolean allowStateLoss) {
        operation.run();
    }

    /** The added fragments, in order; k() lists them. */
    public static final class Store {
        public final ArrayList<r_2> added = new ArrayList<>();

        public List k() {
            return new ArrayList<>(added);
        }
    }
}
