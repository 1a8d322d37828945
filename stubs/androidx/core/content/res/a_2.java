// Stand-in for a minified AndroidX Core runnable (a) that hands a value to a receiver on the thread it runs on.
// Kind 1 delivers a window layout to a consumer that has no further use for it here.
package androidx.core.content.res;

public final class a_2 implements Runnable {
    public final int kind;
    public final Object receiver;
    public final Object value;

    public a_2(int kind, Object receiver, Object value) {
        this.kind = kind;
        this.receiver = receiver;
        this.value = value;
    }

    @Override
    public void run() {
    }
}
