/*
 * Finds views for generated bindings and fails fast. findRequiredView throws if the id is absent
 * under the source view, and findRequiredViewAsType throws if the view is not of the expected
 * class. Both messages carry the id's resource entry name and the caller's label.
 */
package bindingsupport;

import android.view.View;

/**
 * View lookups for generated view bindings; a missing or mistyped view fails with a message naming it.
 */
public final class ViewUtils {
    public static View findRequiredView(View source, int id, String who) {
        View view = source.findViewById(id);
        if (view == null) {
            String name = source.getResources().getResourceEntryName(id);
            throw new IllegalStateException("Required view '" + name + "' with ID " + id + " for " + who + " was not found.");
        }
        return view;
    }

    /**
     * The view must be non-null, as it is when it comes from findRequiredView.
     */
    public static <T> T findRequiredViewAsType(View view, int id, String who, Class<T> cls) {
        if (!cls.isInstance(view)) {
            String name = view.getResources().getResourceEntryName(id);
            throw new IllegalStateException("View '" + name + "' with ID " + id + " for " + who + " was of the wrong type.");
        }
        return cls.cast(view);
    }
}
