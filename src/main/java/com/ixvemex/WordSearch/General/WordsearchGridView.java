/*
 * Builds a square grid of inflated character cells inside row LinearLayouts and turns touch drags
 * or D-pad/Enter presses into straight-line selections of row-major cell indices. A touch gesture
 * runs in three steps. ACTION_DOWN picks the next palette color. ACTION_MOVE calls
 * updateSelection, which anchors the start cell on its first call and then derives a direction
 * from the drag angle and a length from the drag distance. ACTION_UP or ACTION_CANCEL calls
 * finishSelection, which hands collectIndices's list to the WordSelectedListener and clears the
 * selection fields. onDraw paints bars for pending words, a cached bitmap of found words, and the
 * live bar between startRect and endRect, while GameSavedState carries found words across view
 * recreation. setOnWordSelectedListener must be called before any selection reaches a length,
 * because both updateSelection and finishSelection call the listener directly.
 */
package com.ixvemex.WordSearch.General;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvemex.R;

import app.util.PrefsHelper;
import app.util.StyleableIds;

import wordsearch.Word;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Renders a word search board as a grid of character cells and responds to touch and key
 * events to select words.
 * <p/>
 * Each character is shown in a 'R.layout.wordsearch_grid_cell', laid out in rows of
 * {@link android.widget.LinearLayout}s.
 * <p/>
 * When selecting a word, there are 8 possible directions, each decided by the angle of the drag.
 * These directions are north, south, east, west, or diagonal to any of those.
 * <p/>
 * The length of the word selection is then determined by the length of the drag, divided by a
 * single cell's dimensions (or by its diagonal for diagonal selections).
 */
public class WordsearchGridView extends LinearLayout implements View.OnKeyListener {


    /**
     * Static, so shared by every grid instance; finishSelection sets it to 1 each time it reports
     * a selection.
     */
    public static int selectionMode;
    /**
     * Raw screen coordinates of the latest touch, mapped through the inverse of touchMatrix;
     * markWordFound starts its floating label's slide from this point, so a touch must have
     * happened before a word is marked found.
     */
    public static float[] lastTouchPoint;
    /**
     * Parallel to foundWordTexts: entry n holds the color string for the word text at entry n
     * there, and onDraw finds a pending word's color by matching its text.
     */
    ArrayList<String> foundColors = new ArrayList<>();
    ArrayList<String> foundWordTexts = new ArrayList<>();
    /**
     * Palette entry chosen by the latest ACTION_DOWN; markWordFound records it as the found word's
     * color, and it stays empty until the first touch.
     */
    String selectionColor = "";
    Animation blinkAnimation;
    Animation zoomInAnimation;
    Animation zoomOutAnimation;
    /**
     * Cell last animated by highlightWord; the next ACTION_DOWN stops its animation and restores
     * its theme text color.
     */
    View highlightedCell;
    /**
     * Twenty entries, matching the wrap at 20 in the touch handler, so both must change together.
     */
    String palette[] = {"#F44336", "#9C27B0", "#2196F3", "#4CAF50", "#FFC107", "#00BCD4", "#E91E63", "#673AB7", "#009688", "#CDDC39", "#FF5722", "#607D8B", "#3F51B5", "#FF1744", "#0091EA", "#00C853", "#FFAB00", "#795548", "#827717", "#006064"};
    PrefsHelper prefs = new PrefsHelper();
    /**
     * Index into palette, advanced on every ACTION_DOWN; because it is incremented before use, the
     * first touch uses entry 1, while the paints built in buildGrid use entry 0.
     */
    int colorIndex = 0;
    /**
     * Cycles 0 to 9 in markWordFound and wraps back to 0 on reaching 10.
     */
    int foundCounter = 0;
    private WordSelectedListener wordSelectedListener;
    /**
     * Whether a selection made with the keyboard is in progress.
     */
    private boolean keySelectionActive;
    /**
     * A paint brush used for drawing the selected word.
     */
    private Paint selectionPaint;
    /**
     * A paint brush used for drawing words that have already been found.
     */
    private Paint foundPaint;
    private Paint highlightPaint;
    /**
     * Rebuilt in onDraw for each pending word with that word's color.
     */
    private Paint wordbgPaint;
    /**
     * This is the current word state
     */
    private GameSavedState mGameState;
    /**
     * Rectangles around the characters of the first and last chars from the current selected word.
     */
    private Rect startRect, endRect;
    /**
     * Word announced by the next accessibility event.
     */
    private String pendingAccessibilityWord;

    /**
     * The current selected cell index and selection length
     */
    private Integer startIndex, selectionLength;
    /**
     * Cached drawing of the words that have been found.
     */
    private Bitmap foundCache;
    /**
     * Rounding of the highlight bars, set in onMeasure to the measured width divided by 28, e.g.
     * 1080 px gives about 38.6 px.
     */
    private float mCornerRadius;

    /**
     * One of the eight drag directions, from Direction.fromAngle; null until a drag passes the
     * minimum distance, and cleared again by finishSelection and reset.
     */
    private com.ixvemex.WordSearch.General.Models.Direction selectionDirection;
    /**
     * The width of a single cell in the board.
     */
    private int mCellSize;

    /**
     * The grid is square: the constructor sets rows and columns to the same value, and index math
     * such as getCellIndexAt and buildGrid uses mNumColumns for both dimensions.
     */
    private int mNumColumns;
    private int mNumRows;
    private int lastSelectedCell = -1;
    /**
     * Cells of the previous selection; updateSelection compares against it to give cells that fell
     * out of the selection their theme color again.
     */
    private List<View> selectedViews;

    /**
     * Reused list that getSelectionViews rebuilds from scratch on each call.
     */
    private List<Integer> selectedIndices;
    private final float density = getResources().getDisplayMetrics().density;
    /**
     * Fifty density-independent pixels rounded to whole pixels, e.g. density 2.0 gives (int) 100.5
     * = 100 px.
     */
    private final float minDragDistance = (int) (50 * density + 0.5);
    /**
     * Never changed in this class, so its inverse is the identity and touch points stay in raw
     * screen coordinates.
     */
    private Matrix touchMatrix = new Matrix();

    /**
     * Constructor used when board is being created from an XML layout file.
     */
    public WordsearchGridView(Context context, AttributeSet attrs) {
        // Grid size comes from the first styled attribute when the layout sets it, otherwise from
        // the "GRID" preference, e.g. GRID 8 with no attribute gives an 8 by 8 grid.
        super(context, attrs);

        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.attrsFlag);
        int colNo = prefs.getInt2(context, "GRID");
        int col = attributes.getInt(0, colNo);
        attributes.recycle();
        // Must be set before buildGrid, which sizes its loops from mNumColumns.
        mNumRows = mNumColumns = col;

        // Created before buildGrid so the focus and touch listeners never see it null.
        selectedIndices = new ArrayList<>();
        buildGrid();
    }


    /**
     * Obtain the list of child views that correspond to the current selection
     */
    private List<View> getSelectionViews() {

        // Null means the selection is not complete (only a start cell, or a drag shorter than one
        // step); callers treat null as nothing to draw or report.
        if (startIndex == null || selectionLength == null || selectionDirection == null) {
            return null;
        }

        List<View> views = new ArrayList<>();

        // Rebuilt from the fresh index list, skipping any index already added, so selectedIndices
        // always mirrors the current selection.
        selectedIndices.clear();
        List<Integer> indices = collectIndices(selectionDirection, startIndex, selectionLength);
        for (int index : indices) {

            if (!selectedIndices.contains(index)) {

                selectedIndices.add(index);
            }
        }

        // Each index maps to its cell through the row-major lookup in getCellView.
        for (int i : selectedIndices) {
            views.add(getCellView(i));

        }
        return views;
    }


    /**
     * Renders the current word selection to a canvas
     */
    private void drawCurrentSelection2(Canvas canvas) {

        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ drawCurrentSelection====  word " + canvas);

        // Starts as a square of side 2 * cellSize / 3.2 centered on the origin, e.g. a 96 px cell
        // gives left = -30 and a 60 by 60 square; the right edge is then pushed out by the
        // center-to-center distance so the bar reaches the end cell.
        float left = -mCellSize / 3.2f, top = left, right = -left, bottom = -left;
        RectF bar = new RectF(left, top, right, bottom);
        // The vertical difference is negated only for consistency with updateSelection; hypot
        // gives the same length either way.
        double distance = Math.hypot(endRect.centerX() - startRect.centerX(), (endRect.centerY() - startRect.centerY()) * -1);
        bar.right += distance;

        // Translating to the start cell's center and rotating by the direction angle lines the bar
        // up with the selection; save and restore keep these transforms from leaking into later
        // drawing on the same canvas.
        canvas.save();
        canvas.translate(startRect.centerX(), startRect.centerY());
        canvas.rotate(selectionDirection.getAngle());
        canvas.drawRoundRect(bar, mCornerRadius, mCornerRadius, selectionPaint);
        canvas.restore();
    }

    /**
     * Draw the highlight of a {@link Word Word}
     */
    private void drawWordHighlight(Word word, Canvas canvas, Paint paint) {

        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ drawSelection=  word " + word);
        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ drawSelection= canvas " + canvas);
        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ drawSelection= paint " + paint);
        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ drawSelection= mColumnWidth " + mCellSize);
        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ drawSelection= mColumns " + mNumColumns);
        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ drawSelection= mCornerRadius " + mCornerRadius);

        // The bar grows by one step fewer than the word's letter count, because it already covers
        // the first cell around its center; e.g. a 5-letter word with 96 px cells extends 384 px
        // straight or about 543 px diagonally (96 * sqrt 2 * 4).
        float diagonal = (float) Math.hypot(mCellSize, mCellSize),
                left = -mCellSize / 3.2f,
                top = left,
                right = -left,
                bottom = -left,
                len = (word.getDirection().isDiagonal() ? diagonal : mCellSize) * (word.getWord().length() - 1);
        RectF bar = new RectF(left, top, right, bottom);
        bar.right += len;

        // The word's first cell, at row * columns + column in row-major order.
        Rect r = getCellRect(getCellView(word.getRow() * mNumColumns + word.getCol()));

        canvas.save();
        canvas.translate(r.centerX(), r.centerY());
        canvas.rotate(word.getDirection().getAngle());
        canvas.drawRoundRect(bar, mCornerRadius, mCornerRadius, paint);
        canvas.restore();
    }


    /**
     * Keeps alpha and replaces each RGB channel x with 255 - x, e.g. red 0x10 becomes 0xEF.
     */
    private int invertColor(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(Color.alpha(color), 255 - r, 255 - g, 255 - b);
    }

    /**
     * Converts a cell's bounds to grid coordinates: the left offset comes from the cell's place in
     * its row, and the top offset comes from the row itself, since every cell sits at the top of
     * its row; the cell must be a direct child of a row inside this view.
     */
    private Rect getCellRect(final View view) {
        final Rect rect = new Rect();
        view.getDrawingRect(rect);
        rect.offset(view.getLeft(), ((ViewGroup) view.getParent()).getTop());
        return rect;
    }

    /**
     * Assemble the grid of cells, with accompanying focus and touch logic
     */
    private void buildGrid() {

        // LinearLayout skips onDraw by default, so without this no highlight bars would be
        // painted.
        setWillNotDraw(false);
        setOrientation(LinearLayout.VERTICAL);
        lastSelectedCell = -1;

        invertColor(Color.WHITE);

        // Weight 1 on every row and every cell splits the grid's space equally among them.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.weight = 1;

        for (int i = 0; i < mNumColumns; i++) {
            LinearLayout row = new LinearLayout(this.getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < mNumColumns; j++) {
                // Every cell layout must contain a TextView with id lbl_char, which all the
                // coloring, animation and lookup code finds.
                final View v = LayoutInflater.from(this.getContext()).inflate(R.layout.wordsearch_grid_cell, null);

                // Focusable cells let the D-pad move between them, which fires the focus listener
                // below.
                v.setFocusable(true);
                v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean focused) {

                        // During a keyboard selection, moving focus to a cell extends the
                        // selection to that cell's center, through the same path as a touch drag.
                        if (focused && keySelectionActive) {
                            Rect r = getCellRect(v);
                            updateSelection(r.centerX(), r.centerY());

                        }
                        // Cells that belong to the current selection keep their color; when the
                        // selection is incomplete the method also returns without recoloring.
                        if (keySelectionActive) {
                            List<View> selectionViews = getSelectionViews();
                            if (selectionViews == null) {
                                return;
                            } else {
                                for (View vs : selectionViews) {
                                    if (vs.equals(v)) {
                                        return;
                                    }
                                }
                            }
                        }
                        // Themes 0, 1 and 3 use black text when unfocused, and every other theme
                        // uses white; a focused cell gets the fixed focus color in all themes.
                        if (prefs.getInt2(getContext(), "THEME") == 0) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(focused ? 0xff3f51b5 : Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(focused ? 0xff3f51b5 : Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(focused ? 0xff3f51b5 : Color.BLACK);
                        } else {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(focused ? 0xff3f51b5 : Color.WHITE);
                        }
                    }
                });

                // Every cell shares this view's onKey, which runs the key-driven selection.
                v.setOnKeyListener(this);

                row.addView(v, params);
            }
            addView(row, params);

        }

        // Fresh state with an empty found set; onRestoreInstanceState may replace it later.
        mGameState = new GameSavedState();

        highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        highlightPaint.setColor(Color.parseColor("#80d50000"));
        selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both paints start from palette entry 0 until the first touch picks a new color.
        selectionPaint.setColor(Color.parseColor(palette[colorIndex]));
        foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foundPaint.setColor(Color.parseColor(palette[colorIndex]));


        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The raw point is mapped through the inverse matrix before the action is handled,
                // so markWordFound always sees the point of the latest event.
                Matrix inverse = new Matrix();
                touchMatrix.invert(inverse);
                lastTouchPoint = new float[]{event.getRawX(), event.getRawY()};
                inverse.mapPoints(lastTouchPoint);

                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    // A non-null highlightedCell means highlightWord has already loaded
                    // blinkAnimation and zoomInAnimation; their listeners are removed so the
                    // chained animations set up by playAfter stop with the cleared one.
                    if (highlightedCell != null) {
                        blinkAnimation.setAnimationListener(null);
                        zoomInAnimation.setAnimationListener(null);
                        ((TextView) highlightedCell.findViewById(R.id.lbl_char)).clearAnimation();
                        if (prefs.getInt2(getContext(), "THEME") == 0) {
                            ((TextView) highlightedCell.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 1) {
                            ((TextView) highlightedCell.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                            ((TextView) highlightedCell.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else {
                            ((TextView) highlightedCell.findViewById(R.id.lbl_char)).setTextColor(Color.WHITE);
                        }
                    }

                    new Random();
                    // Each new touch moves to the next palette color and wraps from 19 back to 0.
                    colorIndex++;
                    if (colorIndex == 20) {
                        colorIndex = 0;
                    }

                    // New paints give the live selection bar and the next found word the same new
                    // color.
                    selectionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    selectionPaint.setColor(Color.parseColor(palette[colorIndex]));
                    selectionColor = palette[colorIndex];
                    foundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    foundPaint.setColor(Color.parseColor(palette[colorIndex]));
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // Moves use view-local coordinates, matching the cell rectangles, unlike the
                    // raw point kept in lastTouchPoint.
                    updateSelection(event.getX(), event.getY());
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Cancel is treated like lift, so an interrupted drag still reports and clears
                    // the selection.
                    finishSelection();
                }

                // Returning true keeps the rest of the gesture (moves and lift) coming to this
                // listener.
                return true;
            }
        });


    }

    /**
     * Uses the same row-offset rectangle as getCellRect.
     */
    private boolean isPointInView(float x, float y, View view) {
        Rect r = new Rect();
        view.getDrawingRect(r);
        r.offset(view.getLeft(), ((ViewGroup) view.getParent()).getTop());
        return r.contains((int) x, (int) y);
    }

    /**
     * Linear scan of all cells; -1 means the point lies on no cell, e.g. outside the grid.
     */
    private int getCellIndexAt(float x, float y) {
        for (int i = 0, ii = mNumColumns * mNumColumns; i < ii; i++) {
            if (isPointInView(x, y, getCellView(i))) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Consumes the word set by markWordFound exactly once: the next state-change event
        // announces it, and later events fall through to the default handling.
        if (event.getEventType() == AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED
                && pendingAccessibilityWord != null) {
            event.getText().add("Word Found: " + pendingAccessibilityWord);
            pendingAccessibilityWord = null;
            return true;
        }

        return super.dispatchPopulateAccessibilityEvent(event);
    }

    // accessor
    public int getCellSize() {
        return mCellSize;
    }

    public int getNumColumns() {
        return mNumColumns;
    }

    public int getNumRows() {
        return mNumRows;
    }

    /**
     * Forgets only the highlighted word; the found words and the cache are untouched.
     */
    public void clearCurrentWord() {
        mGameState.selectedWord = null;

    }

    /**
     * Clear the current selection and render, after passing the selected cell indices to the
     * {@link WordSelectedListener}.
     */
    public void finishSelection() {
        // Reports only a complete selection; a tap or a drag that never passed the threshold just
        // clears the start cell below.
        if (selectionDirection != null && selectionLength != null && startIndex != null) {

            // Every selected cell gets its theme text color back before the listener runs.
            List<View> viewList = getSelectionViews();
            for (View v : viewList) {

                if (prefs.getInt2(getContext(), "THEME") == 0) {
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else {
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.WHITE);
                }

            }
            selectedIndices.clear();
            selectionMode = 1;
            // The listener receives a freshly built list, so it may keep it.
            wordSelectedListener.onIndicesSelected(collectIndices(selectionDirection, startIndex, selectionLength));
        }

        // Cleared even when nothing was reported, so the next updateSelection anchors a new start
        // cell.
        startIndex = null;
        selectionLength = null;
        selectionDirection = null;

        postInvalidate();
    }

    /**
     * Obtain a reference to a cell view containing a single character
     */
    public View getCellView(int index) {
        // Row-major mapping, e.g. index 13 with 6 columns is row 2, column 1.
        int row = (int) Math.floor((double) index / mNumColumns),
                col = index % mNumColumns;

        return ((LinearLayout) getChildAt(row)).getChildAt(col);
    }

    /**
     * Collect all the indices of the currently selected word (where the word starts at
     * 'startIndex' and is 'selectionLength' cells in 'direction' of travel)
     */
    public List<Integer> collectIndices(com.ixvemex.WordSearch.General.Models.Direction direction, int startIndex, int selectionLength) {

        List<Integer> indices = new ArrayList<>();
        // The loop runs selectionLength + 1 times, because the length counts steps beyond the
        // start cell; after each step it stops once the next cell would leave the grid. For
        // example, with 5 columns, start 0 going right with length 3 gives [0, 1, 2, 3], while
        // start 3 going right with length 3 gives [3, 4].
        int row = startIndex / mNumColumns, col = startIndex % mNumColumns;

        for (int l = 0; l <= selectionLength; l++) {
            indices.add(mNumColumns * row + col);
            if (direction.isUp()) {
                row--;
            } else if (direction.isDown()) {
                row++;
            }

            if (direction.isLeft()) {
                col--;
            } else if (direction.isRight()) {
                col++;
            }

            if (row < 0 || col < 0 || row >= mNumRows || col >= mNumColumns) {
                break;
            }
        }
        return indices;
    }

    /**
     * Render the highlights of the found words and of the current selection.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Word currentWord = mGameState.selectedWord;

        // Words passed through setFoundWords are drawn straight onto the canvas on every frame
        // rather than into the cache.
        if (mGameState.pendingWords.size() > 0) {

            // When there are fewer colors than pending words, each pending word gets a random
            // palette color and its text appended, so a lookup by text finds the first entry added
            // for that text.
            if (foundColors.size() < mGameState.pendingWords.size()) {
                for (Word pendingWord : mGameState.pendingWords) {
                    String randomColor = palette[new Random().nextInt(palette.length)];
                    foundColors.add(randomColor);
                    foundWordTexts.add(pendingWord.getWord());

                }
                System.out.println(" call me foundWords : " + mGameState.pendingWords.size());
                System.out.println(" call me onDraw wordfounted_color : " + foundColors.size());

            }

            // The color index is looked up by word text; without a match the previous index plus one is used
            int i = 0;
            for (Word mword : mGameState.pendingWords) {

                System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ =if (mGameState.foundWords.size() > 0) " + mword);

                // Looks for the first entry whose text equals the word.
                for (int n = 0; n < foundWordTexts.size(); n++) {
                    if (mword.getWord().equals(foundWordTexts.get(n))) {
                        i = n;
                        break;
                    }

                }
                String color = foundColors.get(i);
                i++;

                wordbgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                wordbgPaint.setColor(Color.parseColor(color));

                drawWordHighlight(mword, canvas, wordbgPaint);
                System.out.println(" call me mword : " + mword);
                System.out.println(" call me find_color " + i + " : " + color);
            }
        }

        // The cache is created at the measured size on the first draw, or after reset, and filled
        // once with all found words; later finds are painted into it by markWordFound, so frames
        // redraw only the bitmap.
        if (foundCache == null) {
            System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ =if onDraw(mFoundCache == null) { ");

            foundCache = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas cacheCanvas = new Canvas(foundCache);

            for (Word word : mGameState.foundWords) {

                drawWordHighlight(word, cacheCanvas, foundPaint);
                System.out.println(" call me onDraw mFoundCache");
            }
        }
        canvas.drawBitmap(foundCache, 0, 0, foundPaint);

        // A complete selection draws the rotated bar; otherwise a keyboard selection with only a
        // start cell draws a single square on that cell.
        if (selectionDirection != null && selectionLength != null && startIndex != null) {
            System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ =if onDraw drawCurrentSelection(canvas); ");

            drawCurrentSelection2(canvas);
        } else if (!isInTouchMode() && (startIndex != null && keySelectionActive)) {
            RectF bar;
            float left = -mCellSize / 3.2f, top = left, right = -left, bottom = -left;
            bar = new RectF(left, top, right, bottom);

            canvas.save();
            // No rotation is needed because the square covers one cell only.
            canvas.translate(startRect.centerX(), startRect.centerY());


            canvas.drawRoundRect(bar, mCornerRadius, mCornerRadius, selectionPaint);

            canvas.restore();
            System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ = else if onDraw (!isInTouchMode()  ");

        }

    }

    @Override
    public boolean onKey(final View v, int keyCode, KeyEvent event) {
        System.out.println("selectionChanged(float xPos, float yPos) public boolean onKey");
        // Only key releases are handled; returning false lets other handlers see the event as
        // well.
        if (event.getAction() != KeyEvent.ACTION_UP)
            return false;

        // The first press anchors the start cell, because startIndex is null, and turns
        // keySelectionActive on; the second press extends to this cell and, since the flag is on,
        // finishes the selection and turns it off. Outside touch mode there is no minimum
        // distance, so neighboring cells can be selected.
        if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {

            Rect r = getCellRect(v);

            updateSelection(r.centerX(), r.centerY());
            if (keySelectionActive) {
                finishSelection();
            }

            // The focused child of the grid is a row, and the row's focused child is the cell that
            // holds the label.
            ViewGroup focusedParent = (ViewGroup) getFocusedChild();
            TextView label = (TextView) focusedParent.getFocusedChild().findViewById(R.id.lbl_char);
            if (label != null) {

                if (prefs.getInt2(getContext(), "THEME") == 0) {
                    label.setTextColor(keySelectionActive ? 0xff3f51b5 : Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                    label.setTextColor(keySelectionActive ? 0xff3f51b5 : Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                    label.setTextColor(keySelectionActive ? 0xff3f51b5 : Color.BLACK);
                } else {
                    label.setTextColor(keySelectionActive ? 0xff3f51b5 : Color.WHITE);
                }
            }

            // Shows the pressed cell's letter in a short toast.
            Toast.makeText(getContext(), "" + label.getText(), Toast.LENGTH_SHORT).show();

            // Flipped last, so the color and the finish check above use the state from before this
            // press.
            keySelectionActive = !keySelectionActive;

        }
        return false;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // In the layout preview the grid is a square sized from the height spec.
        if (isInEditMode()) {
            super.onMeasure(heightSpec, heightSpec);
            setMeasuredDimension(MeasureSpec.getSize(heightSpec), MeasureSpec.getSize(heightSpec));
            mCellSize = (int) ((float) getMeasuredWidth() / mNumColumns);
        } else {
            // Landscape is inferred from the display being wider than tall; the grid is then a
            // square as tall as the height spec, and in portrait as wide as the width spec. For
            // example, 1080 px wide with 8 columns gives 135 px cells.
            int orientation = getResources().getDisplayMetrics().widthPixels > getResources().getDisplayMetrics().heightPixels ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                super.onMeasure(heightSpec, heightSpec);
                setMeasuredDimension(MeasureSpec.getSize(heightSpec), MeasureSpec.getSize(heightSpec));

            } else {
                super.onMeasure(widthSpec, widthSpec);
                setMeasuredDimension(MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(widthSpec));
            }
            mCellSize = (int) ((float) getMeasuredWidth() / mNumColumns);
        }
        mCornerRadius = getMeasuredWidth() / 28.0f;
    }

    /**
     * Restore the saved state of the game, including current selection, and any
     * words that have been found.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {

        // Only this view's own state type is unpacked; any other parcelable goes to the superclass
        // unchanged.
        if (state instanceof GameSavedState) {
            GameSavedState ss = (GameSavedState) state;
            super.onRestoreInstanceState(ss.getSuperState());

            // The restored object replaces the game state whole, and its pendingWords starts empty
            // because pending words are not written to the parcel.
            mGameState = ss;
        } else
            super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        GameSavedState savedState = new GameSavedState(superState);
        savedState.selectedWord = mGameState.selectedWord;
        // The saved state holds the same Set object as the live state, not a copy.
        savedState.foundWords = mGameState.foundWords;

        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ = Parcelable onSaveInstanceState()");

        return savedState;
    }

    /**
     * Shows the given characters in the grid cells, colored for the theme and sized for the grid.
     */
    public void setBoard(char[][] board) {
        // Cell (r, c) maps to index r * columns + c, so the board must be no larger than the grid.
        for (int r = 0; r < board.length; r++) {
            for (int c = 0; c < board[r].length; c++) {
                View v = getCellView(mNumColumns * r + c);
                ((TextView) v.findViewById(R.id.lbl_char)).setText(board[r][c] + "");
                if (prefs.getInt2(getContext(), "THEME") == 0) {
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else {
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.WHITE);
                }

                // Larger grids get smaller text, from 22 at GRID 5 down to 15 at GRID 10; any
                // other GRID value keeps the size from the cell layout.
                if (prefs.getInt2(getContext(), "GRID") == 5)
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextSize(22);
                else if (prefs.getInt2(getContext(), "GRID") == 6)
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextSize(20);
                else if (prefs.getInt2(getContext(), "GRID") == 7)
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextSize(18);
                else if (prefs.getInt2(getContext(), "GRID") == 8)
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextSize(17);
                else if (prefs.getInt2(getContext(), "GRID") == 9)
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextSize(16);
                else if (prefs.getInt2(getContext(), "GRID") == 10)
                    ((TextView) v.findViewById(R.id.lbl_char)).setTextSize(15);
            }
        }
    }



    public void setOnWordSelectedListener(WordSelectedListener wordSelectedListener) {
        this.wordSelectedListener = wordSelectedListener;
    }

    /**
     * Clears the selection, the found-word cache and the game state; the color lists foundColors
     * and foundWordTexts are left as they are.
     */
    public void reset() {

        if (selectedViews != null)
            selectedViews.clear();
        mGameState = new GameSavedState();
        startIndex = null;
        startRect = endRect = null;
        selectionDirection = null;
        foundCache = null;
        selectionLength = null;

    }

    /**
     * Updates the current selection for a point in view co-ordinates.
     */
    public boolean updateSelection(float xPos, float yPos) {
        // Works in two phases: the first call anchors a start cell, and later calls recompute
        // direction and length from the vector between the start center and the given point.
        System.out.println("selectionChanged(float xPos, float yPos) x" + xPos + " y: " + yPos);

        // When the point is on no cell, startIndex stays null and the next call tries again.
        if (startIndex == null) {
            int index = getCellIndexAt((int) xPos, (int) yPos);
            if (index >= 0) {
                startRect = getCellRect(getCellView(index));

                startIndex = index;
            }

            postInvalidate();
        } else {

            // The y difference is negated so that upward drags give positive angles, as atan2
            // expects; fromAngle then receives the angle in radians.
            float x = xPos - startRect.centerX(), y = (yPos - startRect.centerY()) * -1;
            double distance = Math.hypot(x, y);

            Log.d("Angle", "DIST: " + (int) distance + ", MIN: " + minDragDistance);
            // In touch mode, drags shorter than minDragDistance leave the selection unchanged so
            // small jitter picks no direction; keyboard mode skips this check.
            if (isInTouchMode() && distance < minDragDistance) {
                return false;
            }

            com.ixvemex.WordSearch.General.Models.Direction oldDirection = selectionDirection;
            Integer oldSelectionLength = selectionLength;

            float cellWidth;

            selectionDirection = com.ixvemex.WordSearch.General.Models.Direction.fromAngle((float) Math.atan2(y, x));


            if (selectionDirection.isDiagonal()) {
                cellWidth = (float) Math.hypot(mCellSize, mCellSize);
            } else {
                cellWidth = mCellSize;
            }

            // Length is the drag distance in cell steps, rounded. For example, 250 px with 96 px
            // cells gives 2.6, so 3 steps straight, or 250 / 135.8 = 1.84, so 2 steps diagonally;
            // 0 becomes null and leaves the selection incomplete.
            selectionLength = Math.round((float) distance / cellWidth);

            if (selectionLength == 0) {
                selectionLength = null;
            }

            if (selectionDirection != oldDirection || selectionLength != oldSelectionLength) {

                // Null here means the length rounded to zero, so nothing is recolored or reported.
                List<View> selectionViews = getSelectionViews();
                if (selectionViews == null) {
                    return false;
                }

                // Cells in the old selection but not the new one get their theme color back.
                if (selectedViews != null && !selectedViews.isEmpty())
                {
                    List<View> temp = new ArrayList<>(selectedViews);
                    temp.removeAll(selectionViews);
                    for (View v : temp) {
                        if (prefs.getInt2(getContext(), "THEME") == 0) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.WHITE);
                        }
                    }
                }

                // Kept so the next change can be compared against it.
                selectedViews = selectionViews;

                if (selectionDirection != null && selectionLength != null && startIndex != null) {


                    for (View v : getSelectionViews()) {

                        if (prefs.getInt2(getContext(), "THEME") == 0) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.WHITE);
                        }

                    }
                    selectedIndices.clear();
                    // The listener hears about every change during a drag, not only when the
                    // selection finishes.
                    wordSelectedListener.onIndicesSelected(collectIndices(selectionDirection, startIndex, selectionLength));
                }
                if (!selectionViews.isEmpty()) {
                    for (View v : selectionViews) {

                        if (prefs.getInt2(getContext(), "THEME") == 0) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                        } else {
                            ((TextView) v.findViewById(R.id.lbl_char)).setTextColor(Color.WHITE);
                        }
                        ((TextView) v.findViewById(R.id.lbl_char)).clearAnimation();
                    }
                    // The last cell becomes endRect, which drawCurrentSelection2 uses to size the
                    // bar.
                    endRect = getCellRect(selectionViews.get(selectionViews.size() - 1));
                }

                postInvalidate();

            }

        }
        return true;
    }

    /**
     * Marks the word as selected and animates its first letter through three loaded animations,
     * chained blink, zoom in, zoom out, while its text color switches to a fixed highlight color.
     */
    public void highlightWord(Word word) {

        mGameState.selectedWord = word;

        final View cell = getCellView(word.getRow() * mNumColumns + word.getCol());
        blinkAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.blink);
        zoomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in);
        zoomOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_out_ws);
        playAfter(blinkAnimation, cell.findViewById(R.id.lbl_char), zoomInAnimation);
        playAfter(zoomInAnimation, cell.findViewById(R.id.lbl_char), zoomOutAnimation);
        ((TextView) cell.findViewById(R.id.lbl_char)).startAnimation(blinkAnimation);
        ((TextView) cell.findViewById(R.id.lbl_char)).setTextColor(Color.parseColor("#d50000"));
        highlightedCell = cell;
        // After 4000 ms the theme color returns, whether or not a touch has already reset it.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (prefs.getInt2(getContext(), "THEME") == 0) {
                    ((TextView) cell.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 1) {

                    ((TextView) cell.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else if (prefs.getInt2(getContext(), "THEME") == 3) {
                    ((TextView) cell.findViewById(R.id.lbl_char)).setTextColor(Color.BLACK);
                } else {
                    ((TextView) cell.findViewById(R.id.lbl_char)).setTextColor(Color.WHITE);
                }
            }
        }, 4000);
    }

    /**
     * Starts 'next' on the target view once 'current' ends.
     */
    private void playAfter(Animation current, final View target, final Animation next) {
        // Replaces any listener already set on 'current'.
        current.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                target.startAnimation(next);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The word was found: it is animated, announced and drawn with the found paint.
     */
    public void markWordFound(Word word) {
        // A word already in the found set is ignored, so repeated finds neither animate nor add
        // colors twice.
        if (!mGameState.foundWords.contains(word)) {

            selectedIndices.clear();

            foundCounter++;
            if (foundCounter == 10) {
                foundCounter = 0;
            }

            // Builds a floating label with the word in the current palette color and adds it to
            // GameScreen.current, which must be set.
            final TextView label = new TextView(getContext());
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            label.setLayoutParams(rlp);
            label.setPadding(10, 10, 10, 10);
            label.setText(word.getWord());
            label.setTypeface(null, Typeface.BOLD);
            label.setTextColor(Color.parseColor(palette[colorIndex]));
            label.setTextSize(20);
            label.setAllCaps(true);

            GameScreen.current.addView(label);
            Animation fadeOut = new AlphaAnimation(1, 0);
            fadeOut.setInterpolator(new AccelerateInterpolator());
            fadeOut.setFillAfter(true);
            fadeOut.setStartOffset(100);
            fadeOut.setDuration(1500);

            DisplayMetrics dm = new DisplayMetrics();
            ((Activity_General) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);

            int widthPixels = dm.widthPixels;
            int heightPixels = dm.heightPixels;
            float widthDp = widthPixels / dm.density;
            float heightDp = heightPixels / dm.density;
            float smallestWidth = Math.min(widthDp, heightDp);

            // The label slides from the last touch point to an offset of 100, 100 while fading
            // out, both over 1500 ms.
            TranslateAnimation slide = new TranslateAnimation(lastTouchPoint[0], 100, lastTouchPoint[1], 100);
            slide.setDuration(1500);
            slide.setFillAfter(true);

            AnimationSet animSet = new AnimationSet(true);
            animSet.addAnimation(slide);
            animSet.addAnimation(fadeOut);

            label.setAnimation(animSet);

            // The label is removed from GameScreen.current after 1000 ms.
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    GameScreen.current.removeView(label);
                }
            }, 1000);


            // Stored before the event is sent so dispatchPopulateAccessibilityEvent can add the
            // "Word Found" text to it.
            pendingAccessibilityWord = word.getWord();

            sendAccessibilityEvent(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED);

            // Records the word with the color chosen at the latest touch, keeping foundColors and
            // foundWordTexts aligned index by index.
            mGameState.foundWords.add(word);
            foundColors.add(selectionColor);
            foundWordTexts.add(word.getWord());

            // The found bar is drawn into the cache at once with foundPaint, so the next onDraw
            // shows it without redrawing every found word.
            if (foundCache == null) {
                foundCache = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas cacheCanvas = new Canvas(foundCache);


            drawWordHighlight(word, cacheCanvas, foundPaint);

            System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ =wordFound(Word word)");
            System.out.println(" call me select_color *******  ==: " + selectionColor);
            System.out.println(" call me mGameState.mFoundWords =: " + String.valueOf(mGameState.foundWords));
            System.out.println(" call me wordfounted_color=======: " + foundColors);
            System.out.println(" call me wordfounted_word =======: " + foundWordTexts);

            postInvalidate();
        }
    }

    /**
     * Replaces the pending set, which onDraw colors and draws on each frame until it is replaced
     * again.
     */
    public void setFoundWords(Set<Word> foundwords) {
        mGameState.pendingWords = foundwords;
        System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^ =if (mGameState.foundWords.size() > 0) " + String.valueOf(mGameState.pendingWords));

        postInvalidate();

    }

    /**
     * This listener is fired when a word in a WordSearch is selected.
     */
    public interface WordSelectedListener {

        /**
         * Receives row-major cell indices, both during drags and when a selection finishes.
         */
        void onIndicesSelected(List<Integer> foundlist);
    }


    /**
     * Parcel layout is the superclass state, then an array of found words, then the selected word;
     * pending words are kept only in memory.
     */
    private static final class GameSavedState extends BaseSavedState {
        public static final Parcelable.Creator<GameSavedState> CREATOR = new Parcelable.Creator<GameSavedState>() {
            @Override
            public GameSavedState createFromParcel(Parcel in) {
                return new GameSavedState(in);
            }

            @Override
            public GameSavedState[] newArray(int size) {
                return new GameSavedState[size];
            }
        };
        private Set<Word> foundWords;
        private Set<Word> pendingWords = new HashSet<>();
        private Word selectedWord;

        private GameSavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * EMPTY_STATE stands in for the superclass state when this object holds only live game
         * state.
         */
        private GameSavedState() {
            super(EMPTY_STATE);
            foundWords = new HashSet<>();

        }

        private GameSavedState(Parcel in) {
            super(in);
            foundWords = new HashSet<>();
            // Reads must follow the order of writeToParcel: found words first, then the selected
            // word.
            for (Parcelable p : in.readParcelableArray(Word.class.getClassLoader())) {
                foundWords.add((Word) p);
            }
            selectedWord = in.readParcelable(Word.class.getClassLoader());
        }


        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // The found set is written as an array because the parcel stores parcelable arrays,
            // not sets.
            out.writeParcelableArray(foundWords.toArray(new Word[foundWords.size()]), flags);
            out.writeParcelable(selectedWord, flags);

        }

    }


}
