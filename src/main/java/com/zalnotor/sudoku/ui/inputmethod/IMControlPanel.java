/*
 * Hosts input-method views in a LinearLayout and switches which one is visible. init inflates the
 * number pad, adds it to the panel, binds it to the board and game, and records it in
 * inputMethods. setActiveMethod stores an index, and refresh sets each method's view to VISIBLE or
 * GONE. init must run before refresh, because refresh reads the view that bind sets.
 */
package com.zalnotor.sudoku.ui.inputmethod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.sudoku.model.PuzzleGame;

import com.zalnotor.sudoku.R;
import com.zalnotor.sudoku.widget.SudokuBoardView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the input methods of the play screen and shows the active one. The only method is the
 * number pad.
 */
public class IMControlPanel extends LinearLayout {

    /**
     * Positions in this list are the indices that setActiveMethod and activeIndex refer to.
     */
    public List inputMethods = new ArrayList<InputMethod>();
    public int activeIndex = -1;

    public IMControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the number pad to the panel; its input goes to the game and redraws the board. */
    public void init(SudokuBoardView board, PuzzleGame game) {
        NumberInputMethod numberInput = new NumberInputMethod();
        // Inflated with attachToRoot false so the pad gets this panel's layout params, then added
        // explicitly by addView.
        View pad = LayoutInflater.from(getContext()).inflate(R.layout.im_numpad, this, false);
        addView(pad);
        numberInput.bind(pad, board, game);
        inputMethods.add(numberInput);
    }

    @SuppressWarnings("unchecked")
    public List<InputMethod> getInputMethods() {
        return inputMethods;
    }

    public void setActiveMethod(int index) {
        activeIndex = index;
        refresh();
    }

    /** Shows the active method's view (any, while none is active) unless it is hidden. */
    public void refresh() {
        for (int i = 0; i < inputMethods.size(); i++) {
            InputMethod method = (InputMethod) inputMethods.get(i);
            // With two methods and activeIndex 1, method 0 goes GONE and method 1 is VISIBLE
            // unless hidden; an index that matches no method hides them all.
            boolean shown = !method.hidden && (activeIndex == -1 || activeIndex == i);
            method.view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
