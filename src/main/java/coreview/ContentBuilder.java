/*
 * The contract for setting a payload's link and extras, then producing the payload.
 */
package coreview;

import android.net.Uri;
import android.os.Bundle;

/** Builds a ContentPayload. */
public interface ContentBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);

    ContentPayload build();
}
