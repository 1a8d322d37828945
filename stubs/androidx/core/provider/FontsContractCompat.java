// Stand-in for AndroidX Core's FontsContractCompat, for its FontInfo: one font of the family a provider returns.
package androidx.core.provider;

public class FontsContractCompat {
    public static class FontInfo {
    }
}
