// Stand-in for an AndroidX activity-result contract (minified C); the number picks which one.
package androidx.fragment.app;

public final class C_2 {
    public final int kind;

    public C_2(int kind) {
        this.kind = kind;
    }
}
