/*
 * Bridges ContentPayload to the platform's receive-content call, converting in both directions.
 */
package coreview;

import android.os.Build;
import android.view.ContentInfo;
import android.view.View;

/** View helpers. */
public final class ViewSupport {

    /**
     * Offers content to the view and returns the part it did not take, or null when it took all.
     * Before API 31 views have no receive-content path, so nothing is taken.
     */
    public static ContentPayload receiveContent(View view, ContentPayload payload) {
        // performReceiveContent and ContentInfo exist only from API 31, so older devices must
        // return before touching them.
        if (Build.VERSION.SDK_INT < 31) {
            return payload;
        }
        ContentInfo rest = view.performReceiveContent(new ContentInfo.Builder(payload.clip, payload.source)
                .setLinkUri(payload.linkUri).setExtras(payload.extras).build());
        if (rest == null) {
            return null;
        }
        // The remainder is copied into a new payload; the payload passed in is never changed.
        ContentPayload left = new ContentPayload();
        left.clip = rest.getClip();
        left.source = rest.getSource();
        left.linkUri = rest.getLinkUri();
        left.extras = rest.getExtras();
        return left;
    }
}
