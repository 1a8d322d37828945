/*
 * Builds the 81 cells and 27 groups and links every cell to its row, column and box group so the
 * groups can check for repeats. validate first sets every valid flag to true and then lets each
 * group flag clashes; refresh also makes every value visible before validating. The board is saved
 * as a pipe-separated string and rebuilt either from that or from a plain 81-digit puzzle. Cell
 * changes reach an optional listener through onCellChanged.
 */
package app.sudoku.model;

import java.util.StringTokenizer;

/**
 * The 9x9 cells of a puzzle and the 27 groups (rows, columns, 3x3 boxes) that must hold no
 * repeated value.
 */
public final class Board {

    public final Cell[][] cells = new Cell[9][9];
    /**
     * Optional; onCellChanged does nothing while it is null.
     */
    public Runnable changeListener;
    private final CellGroup[] groups = new CellGroup[27];

    public Board() {
        for (int i = 0; i < 27; i++) {
            groups[i] = new CellGroup();
        }
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell cell = new Cell();
                cell.board = this;
                cell.rowIndex = row;
                cell.columnIndex = column;
                // Groups 0-8 are rows, 9-17 columns and 18-26 boxes, numbered row by row.
                int box = (row / 3) * 3 + column / 3;
                // For row 4, column 7 the box is 1*3 + 2 = 5, so the cell joins groups 4, 16 and
                // 23 and sits at index (4%3)*3 + 7%3 = 4 of its box's array.
                cell.rowGroup = groups[row];
                cell.columnGroup = groups[9 + column];
                cell.boxGroup = groups[18 + box];
                ((Cell[]) cell.rowGroup.target)[column] = cell;
                ((Cell[]) cell.columnGroup.target)[row] = cell;
                ((Cell[]) cell.boxGroup.target)[(row % 3) * 3 + column % 3] = cell;
                cells[row][column] = cell;
            }
        }
    }

    public Cell getCell(int row, int column) {
        return cells[row][column];
    }

    /**
     * Marks every cell valid, then lets each group mark its repeated values invalid.
     */
    public void validate() {
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                // The reset is needed because groups only mark cells invalid; without it a clash
                // that was resolved would stay flagged.
                cells[row][column].valid = true;
            }
        }
        for (CellGroup group : groups) {
            // The returned result is ignored; only the flags each group sets on its cells matter.
            group.isValid();
        }
    }

    /**
     * Shows every value again and validates the board.
     */
    public void refresh() {
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                cells[row][column].showValue = true;
            }
        }
        validate();
    }

    public void onCellChanged() {
        if (changeListener != null) {
            changeListener.run();
        }
    }

    /**
     * Writes each cell, row by row, as "value|notes|editable|", the notes in CandidateSet's
     * decimal form and editable as 1 or 0.
     */
    public String serialize() {
        StringBuilder builder = new StringBuilder();
        for (int row = 0; row < 9; row++) {
            for (int column = 0; column < 9; column++) {
                Cell cell = cells[row][column];
                builder.append(cell.value).append("|");
                cell.notes.appendTo(builder);
                builder.append(cell.editable ? 1 : 0).append("|");
            }
        }
        return builder.toString();
    }

    /**
     * Reads serialize()'s output, or a plain 81-digit puzzle string where 0 is an empty cell and
     * every other digit is a given that cannot be edited.
     */
    public static Board fromString(String data) {
        Board board = new Board();
        // Any pipe selects the saved form; otherwise the first 81 characters are read as digits.
        if (data.indexOf('|') == -1) {
            for (int i = 0; i < 81; i++) {
                Cell cell = board.cells[i / 9][i % 9];
                // A '5' gives value 5 as a locked given, and a '0' gives an empty editable cell.
                cell.value = data.charAt(i) - '0';
                cell.editable = cell.value == 0;
            }
        } else {
            StringTokenizer tokens = new StringTokenizer(data, "|");
            // Each cell takes three tokens, so a full save has 243; too few throws
            // NoSuchElementException.
            for (int i = 0; i < 81; i++) {
                Cell cell = board.cells[i / 9][i % 9];
                cell.value = Integer.parseInt(tokens.nextToken());
                cell.notes = CandidateSet.parse(0, tokens.nextToken());
                // Any token other than "1" makes the cell read-only.
                cell.editable = tokens.nextToken().equals("1");
            }
        }
        return board;
    }
}
