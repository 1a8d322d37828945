/*
 * Routes View clicks to doClick; onClick is final, so every subclass handles clicks only through
 * doClick.
 */
package bindingsupport;

import android.view.View;

/**
 * A click listener of a generated view binding; subclasses say what a click does.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        doClick(view);
    }

    public abstract void doClick(View view);
}
