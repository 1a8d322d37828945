// Stand-in for AndroidX Core's CallbackWithHandler: receives the result of a font request.
package androidx.core.provider;

public interface CallbackWithHandler {
    void onTypefaceResult(FontRequestWorker.TypefaceResult result);
}
