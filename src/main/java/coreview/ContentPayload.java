/*
 * A plain mutable holder whose four fields ViewSupport fills and reads.
 */
package coreview;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** Content offered to a view: a clip, where it came from, and its link and extras. */
public class ContentPayload {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;
}
