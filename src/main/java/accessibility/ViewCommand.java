/*
 * A single-method contract, so a lambda or method reference can implement it.
 */
package accessibility;

import android.view.View;

/** An accessibility action on a view; returns whether it was handled. */
public interface ViewCommand {
    boolean perform(View view);
}
