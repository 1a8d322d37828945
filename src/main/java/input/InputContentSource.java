/*
 * Gives callers the committed content's URIs and description, and a way to request permission,
 * behind one interface.
 */
package input;

import android.content.ClipDescription;
import android.net.Uri;

/** Content an input method commits: a URI with its description and an optional link. */
public interface InputContentSource {
    void requestPermission();

    Object getInputContentInfo();

    ClipDescription getDescription();

    Uri getContentUri();

    Uri getLinkUri();
}
