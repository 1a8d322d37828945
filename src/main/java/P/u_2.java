package P;

import android.view.View;

/** An action on a view; returns whether it was handled. */
public interface u_2 {
    boolean b(View view);
}
