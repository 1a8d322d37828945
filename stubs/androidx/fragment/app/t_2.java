// Stand-in for AndroidX Fragment's FragmentHostCallback (minified t): owns the fragment manager j.
package androidx.fragment.app;

public class t_2 {
    public final G_2 j = new G_2();
}
