package app.sudoku.model;

public final class Cell {

    public Board board;
    public CellGroup rowGroup;
    public CellGroup columnGroup;
    public CellGroup boxGroup;
    public final Object lock = new Object();
    public int rowIndex = -1;
    public int columnIndex = -1;
    public int value = 0;
    public CandidateSet notes = new CandidateSet();
    public boolean editable = true;
    public boolean valid = true;
    public boolean fromSolver = false;
    public boolean showValue = true;
    public boolean revealed = false;

    /**
     * Notifies the owning board while holding this cell's lock. A cell with no board yet changes
     * silently.
     */
    public void refresh() {
        synchronized (lock) {
            if (board != null) {
                // Tell the board that this cell has changed.
                board.onCellChanged();
            }
        }
    }

    public void setNotes(CandidateSet notes) {
        this.notes = notes;
        refresh();
    }

    /**
     * Accepts 0 to 9. PuzzleGame treats 0 as an empty cell. Out-of-range input throws before any
     * field changes.
     */
    public void setValue(int value) {
        if (value < 0 || value > 9) {
            throw new IllegalArgumentException("Value must be between 0-9.");
        }
        
        this.value = value;
        refresh();
    }
}
