// Stand-in for AndroidX Core's FontRequestWorker: the replies that wait for a font request, by request key,
// and the result they receive.
package androidx.core.provider;

import androidx.collection.SimpleArrayMap;
import androidx.core.util.Consumer;

import java.util.ArrayList;

public class FontRequestWorker {
    /** PENDING_REPLIES is read and changed only while holding LOCK. */
    public static final Object LOCK = new Object();
    public static final SimpleArrayMap<String, ArrayList<Consumer<TypefaceResult>>> PENDING_REPLIES = new SimpleArrayMap<>();

    /** A result code passed to callbacks. */
    public static class TypefaceResult {
        public int code;

        public TypefaceResult(int code) {
            this.code = code;
        }
    }
}
