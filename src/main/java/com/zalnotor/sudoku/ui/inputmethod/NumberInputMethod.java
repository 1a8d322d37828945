/*
 * Turns pad clicks into board edits. bind stores the board and game, tags each digit button with
 * its digit and registers this object as the click listener. onClick then either toggles a note on
 * the selected cell through the game, or passes the digit or delete to the listener, and asks the
 * board to redraw. bind must run before any click, since onClick uses board and game.
 */
package com.zalnotor.sudoku.ui.inputmethod;

import android.view.View;
import android.widget.Button;

import app.sudoku.model.Cell;
import app.sudoku.model.PuzzleGame;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.widget.SudokuBoardView;

import java.util.ArrayList;

/**
 * A 1-9 pad plus delete. In note mode (noteMode 1) a digit toggles that note on the selected
 * cell; otherwise digits and delete go to the listener.
 */
public class NumberInputMethod extends InputMethod implements View.OnClickListener {

    public static final int[] DIGIT_BUTTON_IDS = {R.id.button_1, R.id.button_2, R.id.button_3,
            R.id.button_4, R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9};

    public InputMethodListener listener;
    public int noteMode;
    public boolean showTotals;
    public SudokuBoardView board;
    public PuzzleGame game;
    public final ArrayList<Button> digitButtons = new ArrayList<>();

    public interface InputMethodListener {
        void onNumberEntered(int value);

        void onDelete();
    }

    /** Wires the pad's buttons to this method. */
    void bind(View pad, SudokuBoardView board, PuzzleGame game) {
        view = pad;
        this.board = board;
        this.game = game;
        for (int i = 0; i < DIGIT_BUTTON_IDS.length; i++) {
            Button button = pad.findViewById(DIGIT_BUTTON_IDS[i]);
            // The tag holds the digit, so button_1 at index 0 is tagged 1, and onClick reads
            // digits without looking at ids.
            button.setTag(i + 1);
            button.setOnClickListener(this);
            digitButtons.add(button);
        }
        pad.findViewById(R.id.button_delete).setOnClickListener(this);
    }

    /** Colours the digits of the pad. */
    public void setHighlightColor(int color) {
        for (Button button : digitButtons) {
            button.setTextColor(color);
        }
    }

    @Override
    public void onClick(View v) {
        // Delete is tested first because its button carries no tag that could be read as a digit.
        if (v.getId() == R.id.button_delete) {
            if (listener != null) {
                listener.onDelete();
            }
        } else {
            int digit = (Integer) v.getTag();
            Cell cell = board.getSelectedCell();
            // With no selection or a non-editable cell, a digit falls through to the listener even
            // in note mode; with no listener the digit is dropped.
            if (noteMode == 1 && cell != null && cell.editable) {
                game.recordNote(cell, cell.notes.toggle(digit));
            } else if (listener != null) {
                listener.onNumberEntered(digit);
            }
        }
        // Runs for every click, delete included, so the board shows the change.
        board.postInvalidate();
    }

    @Override
    public void onSaveState() {
        state = noteMode;
    }

    @Override
    void onRestoreState() {
        noteMode = state;
    }
}
