// Stand-in for AndroidX Fragment's pop-back-stack operation (minified F).
package androidx.fragment.app;

public final class F_2 {
    public final G_2 manager;
    public final int id;
    public final int flags;

    public F_2(G_2 manager, int id, int flags) {
        this.manager = manager;
        this.id = id;
        this.flags = flags;
    }

    /** Pops the newest back-stack entry. */
    public void run() {
        if (manager.d != null && !manager.d.isEmpty()) {
            manager.d.remove(manager.d.size() - 1);
        }
    }
}
