/*
 * One View.OnClickListener shared by many widgets, where the kind passed to the constructor
 * decides both how target is cast and what a click does. Kinds 0 to 3 close an activity, 4 leaves
 * the win dialog, 6 cancels a side sheet on an outside tap, 7 clears a text field and 8 toggles a
 * dropdown. Any kind outside 0 to 8 toggles password masking. The target must have the type its
 * kind expects, or the cast throws ClassCastException on the first click.
 */
package app.sudoku.listeners;

import android.content.res.TypedArray;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.sidesheet.SideSheetDialog;
import com.zalnotor.sudoku.ui.PersonalActivity;
import com.zalnotor.sudoku.ui.PrintActivity;
import com.zalnotor.sudoku.ui.PrivacyPolicyActivity;
import com.zalnotor.sudoku.ui.SudokuPlayActivity;
import com.zalnotor.sudoku.ui.TermsActivity;
import com.zalnotor.sudoku.ui.dialog.WinPuzzleDialog;
import com.qq.e.ads.LiteAbstractAD;

import textfield.ClearTextAction;
import textfield.DropdownAction;
import textfield.PasswordToggleAction;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                ((PersonalActivity) target).finish();
                break;
            case 1:
                ((PrintActivity) target).finish();
                break;
            case 2:
                ((PrivacyPolicyActivity) target).finish();
                break;
            case 3:
                ((TermsActivity) target).finish();
                break;
            case 4: {
                // The play activity is reached through the dialog's dismiss listener host, so the
                // dialog must have been built with that listener set.
                SudokuPlayActivity activity = (SudokuPlayActivity) ((WinPuzzleDialog) target).dismissListener.host;
                // The win dialog is closed before either path below, so it never stays open after
                // this click.
                activity.winDialog.dismiss();
                // Show the loaded full-screen ad, otherwise start the puzzle right away.
                LiteAbstractAD fullScreenAd = activity.interstitialAD;
                // A null or no longer valid ad falls back to opening a new puzzle at the same
                // difficulty; when the ad is shown, this code starts no puzzle itself.
                if (fullScreenAd != null && fullScreenAd.isValid()) {
                    activity.interstitialAD.showFullScreenAD(activity);
                } else {
                    activity.openPuzzleOfDifficulty(activity.difficulty);
                }
                break;
            }
            case 5:
                ((com.google.android.material.datepicker.l_2) target).M();
                throw null;
            case 6: {
                SideSheetDialog dialog = (SideSheetDialog) target;
                // Clicks are ignored unless the sheet is both cancelable and showing.
                if (dialog.cancelable && dialog.isShowing()) {
                    // Read windowCloseOnTouchOutside once and cache it.
                    if (!dialog.canceledOnTouchOutsideSet) {
                        TypedArray array = dialog.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.canceledOnTouchOutside = array.getBoolean(0, true);
                        array.recycle();
                        // The flag marks the cached value as read, so the theme lookup happens at
                        // most once per dialog; the attribute counts as true when the theme does
                        // not set it.
                        dialog.canceledOnTouchOutsideSet = true;
                    }
                    if (dialog.canceledOnTouchOutside) {
                        dialog.cancel();
                    }
                }
                break;
            }
            case 7: {
                ClearTextAction action = (ClearTextAction) target;
                EditText editText = action.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // The icon is refreshed even when getText returns null, so its state follows
                    // the field either way.
                    action.refreshIcon();
                }
                break;
            }
            case 8:
                ((DropdownAction) target).toggleDropdown();
                break;
            default: {
                PasswordToggleAction action = (PasswordToggleAction) target;
                TextView textView = action.editText;
                if (textView != null) {
                    // The caret end is read before switching because changing the transformation
                    // method re-sets the text and can move the caret; -1 means no selection, and
                    // then nothing is restored.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView current = action.editText;
                    // A field currently masked by PasswordTransformationMethod becomes plain; any
                    // other state, including no transformation at all, becomes masked.
                    if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        action.editText.setTransformationMethod(null);
                    } else {
                        action.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        action.editText.setSelection(selectionEnd);
                    }
                    action.refreshIcon();
                }
                break;
            }
        }
    }
}
