/*
 * Turns a tap in the level-choosing dialog into a game start: positions 0 to 3 call
 * MainActivity.startGame with the position plus one, and the dialog closes after every tap.
 */
package app.sudoku.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.zalnotor.sudoku.ui.MainActivity;
import com.zalnotor.sudoku.widget.ChooseDialog;

public final class ChooseDialogItemListener implements AdapterView.OnItemClickListener {
    public final MainActivity activity;
    public final ChooseDialog chooseDialog;

    public ChooseDialogItemListener(MainActivity activity, ChooseDialog chooseDialog) {
        this.activity = activity;
        this.chooseDialog = chooseDialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // Items 0 to 3 start a game at level 1 to 4.
        switch (position) {
            case 0:
                this.activity.startGame(1);
                break;
            case 1:
                this.activity.startGame(2);
                break;
            case 2:
                this.activity.startGame(3);
                break;
            case 3:
                this.activity.startGame(4);
                break;
            default:
                break;
        }
        // Dismissal sits outside the switch, so a tap on a position beyond 3 still closes the
        // dialog without starting a game.
        this.chooseDialog.dismiss();
    }
}
