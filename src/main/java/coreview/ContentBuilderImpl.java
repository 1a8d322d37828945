/*
 * Collects clip, source, link and extras in fields and copies them into a new ContentPayload on
 * each build.
 */
package coreview;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

/** The builder used before API 31. */
public class ContentBuilderImpl implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentPayload build() {
        // Each call makes a fresh payload, so later setter calls do not change payloads already
        // built; the ClipData and Bundle are shared by reference.
        ContentPayload payload = new ContentPayload();
        payload.clip = clip;
        payload.source = source;
        payload.linkUri = linkUri;
        payload.extras = extras;
        return payload;
    }
}
