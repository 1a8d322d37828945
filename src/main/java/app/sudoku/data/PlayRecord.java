/*
 * Plain record fields; PuzzleGame fills created with wall-clock time and useTime with elapsed
 * milliseconds.
 */
package app.sudoku.data;

/**
 * One row of a difficulty's record table (easy, medium, difficult, expert). finish is 1 once the
 * puzzle is solved, 0 while it is not.
 */
public class PlayRecord {
    public int puzzleId;
    public long created;
    public long finish;
    public long useTime;
}
