/*
 * Builds a ContentPayload by forwarding every call to delegate, which the constructor fills with a
 * ContentBuilderImpl holding the clip and source. setLinkUri and setExtras must come before build
 * for the payload to carry them.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import coreview.ContentBuilder;
import coreview.ContentBuilderImpl;
import coreview.ContentPayload;

/**
 * Holds its work in delegate: a content builder when made from a clip, or the input content
 * source when it wraps IME content.
 */
public class ContentHolder implements ContentBuilder {
    public Object delegate;

    public ContentHolder(ClipData clip, int source) {
        ContentBuilderImpl builder = new ContentBuilderImpl();
        builder.clip = clip;
        builder.source = source;
        delegate = builder;
    }

    @Override
    public void setLinkUri(Uri linkUri) {
        ((ContentBuilder) delegate).setLinkUri(linkUri);
    }

    @Override
    public void setExtras(Bundle extras) {
        ((ContentBuilder) delegate).setExtras(extras);
    }

    @Override
    public ContentPayload build() {
        return ((ContentBuilder) delegate).build();
    }
}
