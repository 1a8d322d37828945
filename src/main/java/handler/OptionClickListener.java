/*
 * Closes the choose dialog on any option tap; the tapped position, its id and kind do not change
 * what happens, so every option behaves the same.
 */
package handler;

import android.view.View;
import android.widget.AdapterView;

import com.zalnotor.sudoku.widget.ChooseDialog;

/**
 * Closes the choose dialog when one of its options is tapped.
 */
public final class OptionClickListener implements AdapterView.OnItemClickListener {
    public final ChooseDialog dialog;
    public final int kind;

    public OptionClickListener(ChooseDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
    }
}
