/*
 * A card view that serves as the circular-reveal child of a transformation, built from a context
 * only.
 */
package com.google.android.material.transformation;

import android.content.Context;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

@Deprecated
public class TransformationChildCard extends CircularRevealCardView {

  public TransformationChildCard(Context context) {
    super(context, null);
  }
}
