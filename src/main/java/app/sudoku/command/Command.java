/*
 * Subclasses pair execute with undo. serialize is package-private, so only this package writes
 * saved forms.
 */
package app.sudoku.command;

/**
 * One undoable change to the game.
 */
public abstract class Command {

    public abstract void execute();

    public abstract void undo();

    /**
     * Appends this command to the history's saved form.
     */
    abstract void serialize(StringBuilder data);
}
