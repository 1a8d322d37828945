/*
 * Drives a floating action button's transformation into a sheet: it supplies the icon's motion
 * spec and hides or restores the sheet's siblings for accessibility. On entering, each sibling of
 * the container in a CoordinatorLayout, other than views with a scrim behavior, has its importance
 * recorded in savedImportance and is then hidden. On leaving, the recorded values are put back and
 * the map is dropped. A leave call therefore only restores children that an earlier enter call
 * recorded.
 */
package com.google.android.material.transformation;

import motion.ResponseReceiver;

import coordinator.LayoutParams;

import compat.ViewRegistry;

import animation.MotionPosition;
import animation.MotionTimings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.HashMap;
import java.util.WeakHashMap;

@Deprecated
public class FabTransformationSheetBehavior extends FabTransformationBehavior {
  /**
   * Maps each hidden sibling to its importance from before entering. It is null outside an
   * enter/leave pair.
   */
  public HashMap<View, Integer> savedImportance;

  public FabTransformationSheetBehavior() {}

  public FabTransformationSheetBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public final ResponseReceiver createIconMotion(Context context, boolean entering) {
    // The resource that sets the icon's timings depends on the direction.
    int iconRes = entering ? 2130837537 : 2130837536;
    ResponseReceiver motionSpec = new ResponseReceiver(0, false);
    motionSpec.timings = MotionTimings.fromResource(context, iconRes);
    motionSpec.position = new MotionPosition();
    return motionSpec;
  }

  // Hides the sibling views from accessibility while entering and restores their saved importance when leaving.
  @Override
  public final void updateSiblingsImportance(
      View transformedChild, View container, boolean entering, boolean changeAccessibility) {
    ViewParent parent = container.getParent();
    if (parent instanceof CoordinatorLayout) {
      CoordinatorLayout parentCoordinatorLayout =
          (CoordinatorLayout) parent;
      int childCount = parentCoordinatorLayout.getChildCount();
      if (entering) {

        // A fresh map sized to the child count replaces any earlier record, so a repeated enter
        // forgets the older values.
        savedImportance = new HashMap<>(childCount);
      }
      for (int i = 0; i < childCount; i++) {
        View child = parentCoordinatorLayout.getChildAt(i);
        boolean isScrimView =
            child.getLayoutParams() instanceof LayoutParams
                && ((LayoutParams) child.getLayoutParams()).behavior
                    instanceof FabTransformationScrimBehavior;
        // The container and scrim views are skipped, so their importance is left unchanged.
        if (child != container && !isScrimView) {

          if (!entering) {
            // Children added after entering, or a leave call with no prior enter, have no record
            // and keep their current importance.
            if (savedImportance == null || !savedImportance.containsKey(child)) {
              continue;
            }
            int valueToRestore = savedImportance.get(child);
            WeakHashMap registry = ViewRegistry.entries;
            child.setImportantForAccessibility(valueToRestore);

          } else {
            savedImportance.put(child, child.getImportantForAccessibility());
            WeakHashMap registry = ViewRegistry.entries;
            child.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
          }
        }
      }

      if (!entering) {
        savedImportance = null;
      }
    }
    // The superclass step runs whether or not the parent is a CoordinatorLayout.
    super.updateSiblingsImportance(transformedChild, container, entering, changeAccessibility);
  }
}
