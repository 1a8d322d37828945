/*
 * Callback invoked for each animator frame to push the current value onto a view.
 */
package textfield;

import android.animation.ValueAnimator;
import android.view.View;

/** Applies one animation frame to a view. */
public interface AnimationStep {
    void applyAnimatedValue(ValueAnimator animation, View view);
}
