/*
 * Pairs a content child with either an int kind or a root object; whichever slot a constructor
 * does not fill stays null or 0.
 */
package binding;

/**
 * Holds the binding of a screen's content, either with a layout kind or with the root view it sits in.
 */
public final class ContentBinding {
    public final Object root;
    public final Object child;
    public final int kind;

    public ContentBinding(Object child, int kind) {
        this.root = null;
        this.child = child;
        this.kind = kind;
    }

    public ContentBinding(Object root, Object child) {
        this.root = root;
        this.child = child;
        this.kind = 0;
    }
}
