/*
 * A one-constant enum of cell modes passed to changeCellMode.
 */
package app.sudoku.model;

/**
 * What PuzzleGame.changeCellMode does to a cell. EMPTY clears its notes.
 */
public enum CellValue {
    EMPTY
}
