/*
 * Records a change to one cell's notes so it can be undone and saved.
 */
package app.sudoku.command;

import app.sudoku.model.CandidateSet;
import app.sudoku.model.Cell;

/**
 * Replaces a cell's notes; undo puts the notes it had before back.
 */
public class EditNoteCommand extends CellCommand {

    public CandidateSet notes;
    CandidateSet oldNotes;

    public EditNoteCommand(Cell cell) {
        super(cell);
    }

    @Override
    public void execute() {
        Cell cell = getCell();
        // The old notes are captured when execute runs, not when the command is built, so undo
        // restores whatever the cell held just before.
        oldNotes = cell.notes;
        cell.setNotes(notes);
    }

    @Override
    public void undo() {
        getCell().setNotes(oldNotes);
    }

    @Override
    void serialize(StringBuilder data) {
        data.append("n|");
        super.serialize(data);
        // Writes the notes and then the old notes, the order in which fromString reads them.
        notes.appendTo(data);
        oldNotes.appendTo(data);
    }
}
