/*
 * Three references set once at construction and typed as Object, so a reader must cast each back
 * to its real type.
 */
package holders;

/**
 * Holds two views of a screen together with the root (or layout kind) they belong to.
 */
public final class ViewPairBinding {
    public final Object root;
    public final Object first;
    public final Object second;

    public ViewPairBinding(Object root, Object first, Object second) {
        this.root = root;
        this.first = first;
        this.second = second;
    }
}
