// Stand-in for ButterKnife's runtime: binds an activity through its generated <Activity>_ViewBinding class.
package butterknife;

import android.app.Activity;
import android.view.View;

public final class ButterKnife {
    public static Unbinder bind(Activity target) {
        View source = target.getWindow().getDecorView();
        try {
            // Unlike ButterKnife, this does no superclass search and has no Unbinder.EMPTY
            // fallback, so a missing binding throws.
            Class<?> bindingClass = Class.forName(target.getClass().getName() + "_ViewBinding");
            return (Unbinder) bindingClass.getConstructor(target.getClass(), View.class).newInstance(target, source);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Unable to bind views for " + target.getClass().getName(), e);
        }
    }
}
