/*
 * Keeps a stack of commands against one board for undo, and turns it into a pipe-separated string
 * and back. Callers push and execute commands; undo pops one, reverts it and validates the board
 * again. Loading rebuilds command objects without executing them, so the board passed in must
 * already hold the state those commands produced.
 */
package app.sudoku.command;

import app.sudoku.model.Board;
import app.sudoku.model.CandidateSet;
import app.sudoku.model.Cell;

import java.util.Stack;
import java.util.StringTokenizer;

/**
 * The commands done on a board, newest on top, so they can be undone one by one.
 */
public class CommandHistory {

    /**
     * Stack iteration runs from bottom to top, which is why serialize writes the oldest command
     * first.
     */
    public final Stack<Command> commands = new Stack<>();
    public Board board;

    public CommandHistory(Board board) {
        this.board = board;
    }

    /**
     * Undoes the newest command and validates the board again. An empty history does nothing.
     */
    public void undo() {
        if (!commands.empty()) {
            commands.pop().undo();
            // Validating again refreshes the valid flags for the value or notes just restored.
            board.validate();
        }
    }

    /**
     * Writes the commands oldest first, each as "v|row|column|value|oldValue|" or
     * "n|row|column|notes|oldNotes|".
     */
    public String serialize() {
        StringBuilder data = new StringBuilder();
        for (Command command : commands) {
            command.serialize(data);
        }
        return data.toString();
    }

    /**
     * Reads serialize()'s output back, binding each command to the given board. Null or empty
     * data gives an empty history.
     */
    public static CommandHistory fromString(String data, Board board) {
        CommandHistory history = new CommandHistory(board);
        if (data == null || data.equals("")) {
            return history;
        }
        // Each record is a type token, a row and a column, then two tokens for the new and old
        // state; "v|2|5|7|0|" becomes a value command at row 2, column 5 that sets 7 over 0.
        StringTokenizer tokens = new StringTokenizer(data, "|");
        while (tokens.hasMoreTokens()) {
            String type = tokens.nextToken();
            // A missing token throws NoSuchElementException and a non-numeric one throws
            // NumberFormatException.
            int row = Integer.parseInt(tokens.nextToken());
            int column = Integer.parseInt(tokens.nextToken());
            Cell cell = board.getCell(row, column);
            if (type.equals("v")) {
                SetValueCommand command = new SetValueCommand(cell);
                command.value = Integer.parseInt(tokens.nextToken());
                command.oldValue = Integer.parseInt(tokens.nextToken());
                // Pushing in read order puts the newest command back on top.
                history.commands.push(command);
            } else {
                EditNoteCommand command = new EditNoteCommand(cell);
                command.notes = CandidateSet.parse(0, tokens.nextToken());
                command.oldNotes = CandidateSet.parse(0, tokens.nextToken());
                history.commands.push(command);
            }
        }
        return history;
    }
}
