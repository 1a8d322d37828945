/*
 * Records a change to one cell's value so it can be undone and saved.
 */
package app.sudoku.command;

import app.sudoku.model.Cell;

/**
 * Sets a cell's value; undo puts the value it had before back.
 */
public class SetValueCommand extends CellCommand {

    public int value;
    int oldValue;

    public SetValueCommand(Cell cell) {
        super(cell);
    }

    @Override
    public void execute() {
        Cell cell = getCell();
        // Captured at execute time, so undo returns the value the cell held just before.
        oldValue = cell.value;
        cell.setValue(value);
    }

    @Override
    public void undo() {
        getCell().setValue(oldValue);
    }

    @Override
    void serialize(StringBuilder data) {
        data.append("v|");
        super.serialize(data);
        // Value 7 over an empty cell at row 0, column 4 gives "v|0|4|7|0|".
        data.append(value).append("|").append(oldValue).append("|");
    }
}
