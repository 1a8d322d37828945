// Stand-in for AndroidX Fragment's FragmentManager: its fragment store, its back stack and enqueueAction,
// which runs a pending operation such as a back-stack pop.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentManager {
    public final FragmentStore mFragmentStore = new FragmentStore();
    public ArrayList mBackStack;

    public void enqueueAction(PopBackStackState operation, boolean allowStateLoss) {
        // Runs at once and ignores allowStateLoss; FragmentManager queues the action for the main
        // thread.
        operation.run();
    }

    /** The operation that pops the back stack. */
    public static final class PopBackStackState {
        public final FragmentManager manager;
        public final int id;
        public final int flags;

        public PopBackStackState(FragmentManager manager, int id, int flags) {
            this.manager = manager;
            this.id = id;
            this.flags = flags;
        }

        /** Pops the newest back-stack entry. */
        public void run() {
            if (manager.mBackStack != null && !manager.mBackStack.isEmpty()) {
                manager.mBackStack.remove(manager.mBackStack.size() - 1);
            }
        }
    }
}
