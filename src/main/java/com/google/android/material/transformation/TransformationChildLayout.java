/*
 * A frame layout that serves as the circular-reveal child of a transformation, built from a
 * context only.
 */
package com.google.android.material.transformation;

import android.content.Context;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

@Deprecated
public class TransformationChildLayout extends CircularRevealFrameLayout {

  public TransformationChildLayout(Context context) {
    super(context, null);
  }
}
