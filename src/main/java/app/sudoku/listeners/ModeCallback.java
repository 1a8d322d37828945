/*
 * Strategy object whose mode selects its behaviour across four unrelated interfaces: corner value
 * clamping, transition observer dispatch, an ignored permission result, and applying an animator's
 * value to a view. Modes 7 to 10 pick a transition event, and modes 3 to 5 pick an animated
 * property. In each method, any other mode falls to that method's default branch.
 */
package app.sudoku.listeners;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;

import shape.AbsoluteCornerValue;
import shape.ClampedCornerValue;
import shape.CornerValue;
import shape.CornerValueOperator;
import textfield.AnimationStep;
import transition.ObserverNotifier;
import transition.TransitionObserver;
import transition.TransitionRun;

import java.util.Map;

public final class ModeCallback implements ActivityResultCallback, CornerValueOperator, ObserverNotifier, AnimationStep {
    public final int mode;

    public ModeCallback(int mode) {
        this.mode = mode;
    }

    @Override
    public CornerValue apply(CornerValue cornerValue) {
        // Absolute corner sizes become clamped ones of the same size; every other corner type
        // passes through unchanged.
        if (cornerValue instanceof AbsoluteCornerValue) {
            cornerValue = new ClampedCornerValue(((AbsoluteCornerValue) cornerValue).size);
        }
        return cornerValue;
    }

    @Override
    public void notifyObserver(TransitionObserver observer, TransitionRun run) {
        // Mode 7 reports start, 8 end, 9 cancel and 10 pause; any other mode, including the
        // animation modes, reports resume.
        switch (this.mode) {
            case 7:
                observer.onStart(run);
                break;
            case 8:
                observer.onEnd(run);
                break;
            case 9:
                observer.onCancel(run);
                break;
            case 10:
                observer.onPause();
                break;
            default:
                observer.onResume();
                break;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // The permission results are not used.
        Map permissionMap = (Map) result;
    }

    /**
     * The animator must produce Float values or the cast throws. For example, mode 5 with value
     * 0.5 sets both scaleX and scaleY to 0.5, while any mode other than 3 to 5 writes alpha.
     */
    public void applyAnimatedValue(ValueAnimator animation, View view) {
        switch (this.mode) {
            case 3:
                view.setTranslationX((Float) animation.getAnimatedValue());
                break;
            case 4:
                view.setTranslationY((Float) animation.getAnimatedValue());
                break;
            case 5:
                Float scale = (Float) animation.getAnimatedValue();
                view.setScaleX(scale);
                view.setScaleY(scale);
                break;
            default:
                view.setAlpha((Float) animation.getAnimatedValue());
                break;
        }
    }
}
