// Stand-in for AndroidX Fragment's FragmentHostCallback: owns the fragment manager.
package androidx.fragment.app;

public class FragmentHostCallback {
    public final FragmentManager mFragmentManager = new FragmentManager();
}
