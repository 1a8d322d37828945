/*
 * Adapter whose kind sets the role of target. It covers focus and accessibility changes for a
 * SearchBar or dropdown field, rich content committed from a keyboard into the target View,
 * expanding or collapsing a bottom sheet through its drag handle, and saving the personalization
 * switch. Each method casts target to the type it needs, so an instance works only with the
 * methods that match the object it was built with.
 */
package app.sudoku.listeners;

import android.content.ClipData;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import accessibility.ViewCommand;
import androidx.preference.PreferenceManager;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.search.SearchBar;
import com.zalnotor.sudoku.ui.PersonalActivity;
import content.ContentHolder;
import coreview.ContentBuilder;
import coreview.ContentBuilderImpl;
import coreview.ContentPayload;
import coreview.ViewSupport;
import events.ViewActionListener;
import input.InputContentSource;
import textfield.DropdownAction;

public final class InputContentListener implements ViewCommand, ViewActionListener {
   public final int kind;
   public final Object target;

   public InputContentListener(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   public final void applyFocusChange(boolean enabled) {
      switch (this.kind) {
         case 4:
            ((SearchBar) this.target).setFocusableInTouchMode(enabled);
            break;
         default:
            DropdownAction action = (DropdownAction) this.target;
            TextView textView = action.textView;
            // Only a non-editable field, input type 0, has its end icon's accessibility importance
            // changed; editable fields keep theirs.
            if (textView != null && textView.getInputType() == 0) {
               // 2 hides the icon from accessibility, 1 exposes it.
               int importance = enabled ? 2 : 1;
               action.iconView.setImportantForAccessibility(importance);
            }
      }

   }

   /**
    * Converts keyboard content into a payload for the target View. On API 25 and higher with flag
    * bit 1 set, read permission is requested first, and a failed request returns false without
    * delivering anything.
    */
   public final boolean commitContent(ContentHolder inputContentInfo, int flags, Bundle opts) {
      int version = Build.VERSION.SDK_INT;
      if (version >= 25 && (flags & 1) != 0) {
         try {
            InputContentSource inputContentInfoCompat = (InputContentSource) inputContentInfo.delegate;
            inputContentInfoCompat.requestPermission();
         } catch (Exception e) {
            Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
            return false;
         }

         Parcelable contentInfo = (Parcelable) ((InputContentSource) inputContentInfo.delegate).getInputContentInfo();
         if (opts == null) {
            opts = new Bundle();
         } else {
            // The caller's Bundle is copied before the content info is added, so the original opts
            // object stays unchanged.
            opts = new Bundle(opts);
         }

         opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
      }

      InputContentSource source = (InputContentSource) inputContentInfo.delegate;
      // The content is wrapped as a ClipData that holds the description and one item with the
      // content URI.
      ClipData frameworkClipData = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
      ContentBuilder builder;
      // From API 31 the ContentHolder builder is used, and older versions fill a
      // ContentBuilderImpl directly; both get source 2 and the same link URI and extras.
      if (version >= 31) {
         builder = new ContentHolder(frameworkClipData, 2);
      } else {
         ContentBuilderImpl builderImpl = new ContentBuilderImpl();
         builder = builderImpl;
         builderImpl.clip = frameworkClipData;
         builderImpl.source = 2;
      }

      builder.setLinkUri(source.getLinkUri());
      builder.setExtras(opts);
      ContentPayload payload = builder.build();
      // Returns true only when ViewSupport.receiveContent returns null for this target.
      return ViewSupport.receiveContent((View) this.target, payload) == null;
   }

   @Override
   public final boolean perform(View view) {
      // Returns the drag handle's result unchanged.
      return ((BottomSheetDragHandleView) this.target).expandOrCollapseBottomSheetIfPossible();
   }

   /**
    * Kind 0 is PersonalActivity's switch: its new state is stored as PersonalizedState. Other
    * kinds do nothing.
    */
   @Override
   public final void onCheckedChanged(View view, boolean isChecked) {
      if (this.kind == 0) {
         PreferenceManager.getDefaultSharedPreferences((PersonalActivity) this.target).edit()
               .putBoolean("PersonalizedState", isChecked).apply();
      }
   }
}
