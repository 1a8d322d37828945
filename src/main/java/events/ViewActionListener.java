/*
 * Callback for a view's checked state; isChecked carries the new state.
 */
package events;

import android.view.View;

/** Hears a switch change its state. */
public interface ViewActionListener {
    void onCheckedChanged(View view, boolean isChecked);
}
