/*
 * Renders a PuzzleGame's grid and turns touches into a selected cell. setGame hooks the grid's
 * change listener so that edits repaint the view. Touches map through getCellSize to a row and
 * column and go to selectCell. onDraw paints each cell's background by a fixed priority, then its
 * value or notes, then thin and thick grid lines. Colours start as field defaults, are overridden
 * by theme attributes in the constructor, and may be replaced by the setters; selectedCell and the
 * highlight flags are read only at draw time.
 */
package com.zalnotor.sudoku.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.sudoku.model.Board;
import app.sudoku.model.Cell;
import app.sudoku.model.PuzzleGame;

import com.zalnotor.sudoku.R;

/**
 * Draws the 9x9 board of a game: values, notes, selection and highlights. A touch selects the
 * touched cell. The theme's board colours, or else the default ones, are used until a theme is picked.
 */
public class SudokuBoardView extends View {

    public PuzzleGame game;
    public Board board;
    public Cell selectedCell;
    /**
     * When true, touches are ignored and the selection stays as it is.
     */
    public boolean readOnly = false;
    public boolean autoHideTouchedCellHint = true;
    public boolean highlightWrongVals = true;
    public boolean highlightTouchedCell = true;
    public boolean highlightSimilarCell = true;

    public int lineColor = 0xFFB0BEC5;
    public int sectorLineColor = 0xFF37474F;
    public int textColor = 0xFF1565C0;
    public int textColorReadOnly = 0xFF212121;
    public int textColorNote = 0xFF757575;
    public int backgroundColor = 0xFFFFFFFF;
    public int backgroundColorSecondary = 0xFFF5F5F5;
    public int backgroundColorReadOnly = 0xFFFAFAFA;
    public int backgroundColorTouched = 0xFFBBDEFB;
    public int backgroundColorSelected = 0xFF90CAF9;
    public int backgroundColorHighlighted = 0xFFE3F2FD;
    public int invalidTextColor = 0xFFD32F2F;
    public int backgroundColorInvalid = 0xFFFFCDD2;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SudokuBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The play theme in force gives the board its colours.
        TypedArray colors = context.obtainStyledAttributes(attrs, R.styleable.SudokuBoardView);
        // getColor falls back to the field's initial value when the theme does not set the
        // attribute.
        lineColor = colors.getColor(R.styleable.SudokuBoardView_boardLineColor, lineColor);
        sectorLineColor = colors.getColor(R.styleable.SudokuBoardView_boardSectorLineColor, sectorLineColor);
        textColor = colors.getColor(R.styleable.SudokuBoardView_boardTextColor, textColor);
        textColorReadOnly = colors.getColor(R.styleable.SudokuBoardView_boardTextColorReadOnly, textColorReadOnly);
        textColorNote = colors.getColor(R.styleable.SudokuBoardView_boardTextColorNote, textColorNote);
        backgroundColor = colors.getColor(R.styleable.SudokuBoardView_boardBackgroundColor, backgroundColor);
        backgroundColorSecondary = colors.getColor(R.styleable.SudokuBoardView_boardBackgroundColorSecondary, backgroundColorSecondary);
        backgroundColorReadOnly = colors.getColor(R.styleable.SudokuBoardView_boardBackgroundColorReadOnly, backgroundColorReadOnly);
        backgroundColorTouched = colors.getColor(R.styleable.SudokuBoardView_boardBackgroundColorTouched, backgroundColorTouched);
        backgroundColorSelected = colors.getColor(R.styleable.SudokuBoardView_boardBackgroundColorSelected, backgroundColorSelected);
        backgroundColorHighlighted = colors.getColor(R.styleable.SudokuBoardView_boardBackgroundColorHighlighted, backgroundColorHighlighted);
        invalidTextColor = colors.getColor(R.styleable.SudokuBoardView_boardTextColorInvalid, invalidTextColor);
        backgroundColorInvalid = colors.getColor(R.styleable.SudokuBoardView_boardBackgroundColorInvalid, backgroundColorInvalid);
        // The TypedArray must be recycled after use; its values are already copied into the
        // fields.
        colors.recycle();
    }

    /**
     * Shows the game's grid and redraws whenever one of its cells changes.
     */
    public void setGame(PuzzleGame game) {
        this.game = game;
        board = game.grid;
        // Replaces any listener set earlier, so only the latest view given this grid hears its
        // changes; postInvalidate may be called from any thread.
        board.changeListener = new Runnable() {
            @Override
            public void run() {
                postInvalidate();
            }
        };
        invalidate();
    }

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
        postInvalidate();
    }

    public void setAutoHideTouchedCellHint(boolean autoHide) {
        autoHideTouchedCellHint = autoHide;
    }

    public void setHighlightWrongVals(boolean highlight) {
        highlightWrongVals = highlight;
        postInvalidate();
    }

    public void setHighlightTouchedCell(boolean highlight) {
        highlightTouchedCell = highlight;
        postInvalidate();
    }

    public void setHighlightSimilarCell(boolean highlight) {
        highlightSimilarCell = highlight;
        postInvalidate();
    }

    public Cell getSelectedCell() {
        return selectedCell;
    }

    public void selectCell(int row, int column) {
        // With no board or an index outside 0 to 8 the selection stays unchanged, so a touch past
        // the ninth cell does nothing.
        if (board != null && row >= 0 && row < 9 && column >= 0 && column < 9) {
            selectedCell = board.getCell(row, column);
            postInvalidate();
        }
    }

    /**
     * The colour setters only store the value; the new colour shows at the next redraw.
     */
    public void setLineColor(int color) {
        lineColor = color;
    }

    public void setSectorLineColor(int color) {
        sectorLineColor = color;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextColorReadOnly(int color) {
        textColorReadOnly = color;
    }

    public void setTextColorNote(int color) {
        textColorNote = color;
    }

    /** Sets the board's cell background; the view's own background is left alone. */
    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    /** Background of every other 3x3 box, so the boxes read apart. */
    public void setBackgroundColorSecondary(int color) {
        backgroundColorSecondary = color;
    }

    public void setBackgroundColorReadOnly(int color) {
        backgroundColorReadOnly = color;
    }

    public void setBackgroundColorTouched(int color) {
        backgroundColorTouched = color;
    }

    public void setBackgroundColorSelected(int color) {
        backgroundColorSelected = color;
    }

    public void setBackgroundColorHighlighted(int color) {
        backgroundColorHighlighted = color;
    }

    public void setInvalidTextColor(int color) {
        invalidTextColor = color;
    }

    public void setBackgroundColorInvalid(int color) {
        backgroundColorInvalid = color;
    }

    /** Stays square: both sides take the smaller of the two measured sides. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super sets the measured size from the specs, and the code below then reduces it to a
        // square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // An unspecified height, as inside a vertical scroll container, carries no limit, so the
        // width stands in for it.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = width;
        }
        // For example, 1080 wide and 1500 high measures as 1080 by 1080.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false on the down event lets the touch go to other views.
        if (readOnly || board == null) {
            return false;
        }
        int action = event.getAction();
        // Down, move and up all reselect, so dragging moves the selection to the cell under the
        // finger.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float cellSize = getCellSize();
            // The cast truncates toward zero: with 120 px cells and no padding, x 250 gives column
            // 2, and a point up to one cell before the grid's start also gives 0 rather than a
            // negative index.
            int column = (int) ((event.getX() - getPaddingLeft()) / cellSize);
            int row = (int) ((event.getY() - getPaddingTop()) / cellSize);
            selectCell(row, column);
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    private float getCellSize() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Uses the smaller inner side so cells stay square: an inner area of 1080 by 1200 gives
        // 120 px cells.
        return Math.min(width, height) / 9f;
    }

    /** A non-empty cell whose value is hidden as wrong, or that breaks a row, column or box. */
    private boolean isWrong(Cell cell) {
        // Empty cells are never wrong, whatever their other flags.
        return cell.value != 0 && ((cell.editable && !cell.showValue) || !cell.valid);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellSize = getCellSize();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        // Side of the whole grid, used for the ends of the grid lines.
        float size = cellSize * 9;

        paint.setStyle(Paint.Style.FILL);
        if (board != null) {
            Cell selected = selectedCell;
            for (int row = 0; row < 9; row++) {
                for (int column = 0; column < 9; column++) {
                    Cell cell = board.cells[row][column];
                    // Alternates by box: box row 0, box column 1 sums to 1 and takes the secondary
                    // colour, giving a checkerboard of 3x3 boxes.
                    int color = ((row / 3 + column / 3) % 2 == 0) ? backgroundColor : backgroundColorSecondary;
                    // Each later rule overrides the earlier ones: read-only, then same row, column
                    // or box as the selection, then same value, then wrong, then the selected cell
                    // itself, which always wins.
                    if (!cell.editable) {
                        color = backgroundColorReadOnly;
                    }
                    if (selected != null) {
                        if (highlightTouchedCell && (row == selected.rowIndex || column == selected.columnIndex
                                || (row / 3 == selected.rowIndex / 3 && column / 3 == selected.columnIndex / 3))) {
                            color = backgroundColorTouched;
                        }
                        // A selected empty cell highlights nothing, so the empty cells are not all
                        // lit together.
                        if (highlightSimilarCell && selected.value != 0 && cell.value == selected.value) {
                            color = backgroundColorHighlighted;
                        }
                    }
                    // Computed once so the background and the text colour agree on wrong cells.
                    boolean wrong = highlightWrongVals && isWrong(cell);
                    if (wrong) {
                        color = backgroundColorInvalid;
                    }
                    if (cell == selected) {
                        color = backgroundColorSelected;
                    }
                    paint.setColor(color);
                    float x = left + column * cellSize;
                    float y = top + row * cellSize;
                    canvas.drawRect(x, y, x + cellSize, y + cellSize, paint);

                    if (cell.value != 0) {
                        paint.setTextSize(cellSize * 0.7f);
                        paint.setColor(wrong ? invalidTextColor : (cell.editable ? textColor : textColorReadOnly));
                        // Moves the baseline by half of ascent plus descent, which centres the
                        // digit vertically in the cell.
                        float baseline = y + cellSize / 2 - (paint.descent() + paint.ascent()) / 2;
                        canvas.drawText(String.valueOf(cell.value), x + cellSize / 2, baseline, paint);
                    } else if (cell.notes.mask != 0) {
                        float noteSize = cellSize / 3;
                        paint.setTextSize(noteSize * 0.8f);
                        paint.setColor(textColorNote);
                        for (int n = 1; n <= 9; n++) {
                            // Bit n-1 stands for note n, and notes lie in a 3x3 mini grid: with
                            // 120 px cells, note 5 is centred at 60, 60 inside the cell and note 9
                            // at 100, 100.
                            if ((cell.notes.mask & (1 << (n - 1))) != 0) {
                                float nx = x + ((n - 1) % 3) * noteSize + noteSize / 2;
                                float ny = y + ((n - 1) / 3) * noteSize + noteSize / 2
                                        - (paint.descent() + paint.ascent()) / 2;
                                canvas.drawText(String.valueOf(n), nx, ny, paint);
                            }
                        }
                    }
                }
            }
        }

        // Lines are drawn after all the cells so they sit on top of the backgrounds.
        paint.setColor(lineColor);
        // Width 1 is one pixel at any density.
        paint.setStrokeWidth(1);
        for (int i = 0; i <= 9; i++) {
            // Multiples of 3 are skipped here because the thick box lines below cover them.
            if (i % 3 != 0) {
                canvas.drawLine(left + i * cellSize, top, left + i * cellSize, top + size, paint);
                canvas.drawLine(left, top + i * cellSize, left + size, top + i * cellSize, paint);
            }
        }
        paint.setColor(sectorLineColor);
        // 3 dp in pixels, for example 6 px at density 2.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        // i takes 0, 3, 6 and 9, giving the outer border and the two box dividers in each
        // direction.
        for (int i = 0; i <= 9; i += 3) {
            canvas.drawLine(left + i * cellSize, top, left + i * cellSize, top + size, paint);
            canvas.drawLine(left, top + i * cellSize, left + size, top + i * cellSize, paint);
        }
    }
}
