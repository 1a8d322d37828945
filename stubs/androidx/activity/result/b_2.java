// Stand-in for a minified AndroidX class that only carries the object it was made for (its host).
package androidx.activity.result;

public final class b_2 {
    public final Object host;

    public b_2(Object host) {
        this.host = host;
    }
}
