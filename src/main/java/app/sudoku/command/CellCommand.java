/*
 * Base for commands on one cell. It stores the board and the coordinates, fetches the cell again
 * on each use and writes the coordinates into the saved form.
 */
package app.sudoku.command;

import app.sudoku.model.Board;
import app.sudoku.model.Cell;

/**
 * A command on one cell, kept by row and column so it can be found again on a reloaded board.
 */
public abstract class CellCommand extends Command {

    public Board board;
    public int rowIndex;
    public int columnIndex;

    public CellCommand(Cell cell) {
        board = cell.board;
        rowIndex = cell.rowIndex;
        columnIndex = cell.columnIndex;
    }

    /**
     * Each call reads the board's current cell, so no cell reference is kept between calls.
     */
    Cell getCell() {
        return board.getCell(rowIndex, columnIndex);
    }

    @Override
    void serialize(StringBuilder data) {
        // Row 3, column 8 writes "3|8|"; subclasses write their type letter before calling this.
        data.append(rowIndex).append("|").append(columnIndex).append("|");
    }
}
