/*
 * Inflates the layout holding a ProgressWebView and an included title bar, then builds the
 * binding. Each required view is looked up by ID: the web view first, then the title layout, then
 * the back button and title text inside that title layout. Only when every lookup succeeds does
 * inflate build a LayoutTitleBinding and wrap it with the web view in the returned binding.
 * Otherwise it throws a NullPointerException naming the missing resource.
 */
package com.zalnotor.sudoku.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.widget.ProgressWebView;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressWebView webView;

  @NonNull
  public final LayoutTitleBinding titleBinding;

  public ActivityPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressWebView webView, @NonNull LayoutTitleBinding titleBinding) {
    this.rootView = rootView;
    this.webView = webView;
    this.titleBinding = titleBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent and false attach flag leave the view detached, so the caller must attach it,
    // as PrintActivity does with setContentView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, null, false);
    // id always holds the ID of the last lookup, so the error at the end names whichever view was
    // not found; for example, if web_view is found but title_layout is not, the message names
    // title_layout.
    int id = R.id.web_view;
    ProgressWebView webView = ViewBindings.findChildViewById(root, id);
    if (webView != null) {
      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(root, id);
      if (titleLayout != null) {
        // Views of the included title layout are looked up (and reported) within that layout
        int titleId = R.id.back_button;
        ImageButton backButton = ViewBindings.findChildViewById(titleLayout, titleId);
        if (backButton != null) {
          titleId = R.id.title_text;
          TextView titleText = ViewBindings.findChildViewById(titleLayout, titleId);
          if (titleText != null) {
            // The casts assume the title layout's root is a RelativeLayout and the inflated root a
            // ConstraintLayout; any other root type fails with ClassCastException.
            LayoutTitleBinding binding_titleLayout =
                new LayoutTitleBinding((RelativeLayout) titleLayout, backButton, titleText);
            return new ActivityPrivacyPolicyBinding((ConstraintLayout) root, webView,
                binding_titleLayout);
          }
        }
        // Reached when back_button or title_text is missing; titleId then names that view, not
        // title_layout.
        String missingId = titleLayout.getResources().getResourceName(titleId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
