package com.ixvemex.WordSearch.General;

import android.database.Cursor;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.ixvemex.R;
import com.ixvemex.WordSearch.General.Models.Direction;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import app.util.PrefsHelper;
import wordsearch.DataBaseHelper;
import wordsearch.PlacedWord;
import wordsearch.PrefsStore;
import wordsearch.ScoreDbHelper;
import wordsearch.ThemeColors;
import wordsearch.Word;

/**
 * One level of the game: the words of level "LEVEL" for grid size "GRID" come from the bundled
 * database, are hidden in a GRID x GRID board, and each is crossed off when it is dragged across
 * in the grid. A game left part-way is kept in PrefsStore (with "Exit" set for its grid and level)
 * and comes back as it was; a finished level's score and time go to the Best table of ScoreDbHelper.
 */
public class GameFragment extends Fragment implements WordsearchGridView.WordSelectedListener {

    /** Implemented by the activity that hosts the game. */
    public interface GameFragmentListener {
    }

    public static Chronometer timer;
    public static int gridId, levelId;
    /** The list separator PrefsStore.getStringList splits on. */
    static final String SEPARATOR = "‚‗‚";
    static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    PrefsHelper settings = new PrefsHelper();
    PrefsStore store;
    WordsearchGridView gridView;
    GridLayout wordList;
    TextView result;
    char[][] board;
    List<PlacedWord> placedWords = new ArrayList<>();
    List<TextView> wordLabels = new ArrayList<>();
    boolean finished;
    Random random = new Random();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        store = new PrefsStore(getActivity());
        gridId = settings.getInt2(getActivity(), "GRID");
        levelId = settings.getInt2(getActivity(), "LEVEL");
        View view = inflater.inflate(R.layout.wordsearch_game, container, false);
        ThemeColors.applyThemeToView(getActivity(), view);
        gridView = view.findViewById(R.id.grid);
        timer = view.findViewById(R.id.timer);
        wordList = view.findViewById(R.id.word_list);
        result = view.findViewById(R.id.result);
        ((TextView) view.findViewById(R.id.title)).setText(getString(R.string.ws_level_title, gridId, gridId, levelId));

        // A game left part-way resumes with its board, its found words and its time.
        long elapsed = 0;
        if (!settings.getString2(getActivity(), key("Exit")).equals("") && restore()) {
            elapsed = -store.getLong(key("wtimer"), 0);
        } else {
            newBoard(readWords());
        }
        gridView.setBoard(board);
        Set<Word> found = new HashSet<>();
        for (PlacedWord placed : placedWords) {
            addWordLabel(placed);
            if (placed.found) {
                found.add(placed.toWord());
            }
        }
        gridView.setFoundWords(found);
        gridView.setOnWordSelectedListener(this);

        timer.setBase(SystemClock.elapsedRealtime() - elapsed);
        timer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                saveTime();
            }
        });
        timer.start();
        save();
        saveTime();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        save();
        saveTime();
    }

    String key(String name) {
        return name + gridId + levelId;
    }

    /** The level's words, from its row of the wordsearch table (comma separated). */
    List<String> readWords() {
        List<String> words = new ArrayList<>();
        DataBaseHelper dataBaseHelper = new DataBaseHelper(getActivity());
        Cursor cursor = dataBaseHelper.getReadableDatabase().rawQuery(
                "select words from wordsearch where gameId=? and levelId=?", new String[]{"" + gridId, "" + levelId});
        try {
            if (cursor.moveToFirst()) {
                for (String word : cursor.getString(0).split(",")) {
                    words.add(word.trim().toUpperCase());
                }
            }
        } finally {
            cursor.close();
            dataBaseHelper.close();
        }
        return words;
    }

    /**
     * Hides the words in a new board, each in a random place and direction (crossing only where
     * the letters agree), then fills the other cells with random letters. A word that will not fit
     * after many tries is left out.
     */
    void newBoard(List<String> words) {
        for (int attempt = 0; ; attempt++) {
            board = new char[gridId][gridId];
            placedWords = new ArrayList<>();
            for (String word : words) {
                PlacedWord placed = place(word);
                if (placed != null) {
                    placedWords.add(placed);
                }
            }
            if (placedWords.size() == words.size() || attempt == 50) {
                break;
            }
        }
        for (int r = 0; r < gridId; r++) {
            for (int c = 0; c < gridId; c++) {
                if (board[r][c] == 0) {
                    board[r][c] = LETTERS.charAt(random.nextInt(LETTERS.length()));
                }
            }
        }
    }

    PlacedWord place(String word) {
        Direction[] directions = Direction.values();
        for (int tries = 0; tries < 200; tries++) {
            PlacedWord placed = new PlacedWord(word, random.nextInt(gridId), random.nextInt(gridId),
                    directions[random.nextInt(directions.length)]);
            if (fits(placed)) {
                int[] cells = placed.cells(gridId);
                for (int i = 0; i < cells.length; i++) {
                    board[cells[i] / gridId][cells[i] % gridId] = word.charAt(i);
                }
                return placed;
            }
        }
        return null;
    }

    boolean fits(PlacedWord placed) {
        int dr = placed.direction.isDown() ? 1 : placed.direction.isUp() ? -1 : 0;
        int dc = placed.direction.isRight() ? 1 : placed.direction.isLeft() ? -1 : 0;
        for (int i = 0; i < placed.word.length(); i++) {
            int r = placed.row + dr * i, c = placed.col + dc * i;
            if (r < 0 || c < 0 || r >= gridId || c >= gridId
                    || (board[r][c] != 0 && board[r][c] != placed.word.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /** The unfound word lying on exactly these cells, read either way, or null. */
    PlacedWord wordAt(List<Integer> indices) {
        for (PlacedWord placed : placedWords) {
            if (placed.found || placed.word.length() != indices.size()) {
                continue;
            }
            int[] cells = placed.cells(gridId);
            boolean forward = true, backward = true;
            for (int i = 0; i < cells.length; i++) {
                forward &= cells[i] == indices.get(i);
                backward &= cells[cells.length - 1 - i] == indices.get(i);
            }
            if (forward || backward) {
                return placed;
            }
        }
        return null;
    }

    @Override
    public void onIndicesSelected(List<Integer> indices) {
        // The grid reports every change of a drag; selectionMode 1 marks the call made on release.
        if (WordsearchGridView.selectionMode != 1) {
            return;
        }
        WordsearchGridView.selectionMode = 0;
        PlacedWord placed = wordAt(indices);
        if (placed == null) {
            return;
        }
        placed.found = true;
        gridView.markWordFound(placed.toWord());
        TextView label = wordLabels.get(placedWords.indexOf(placed));
        label.setPaintFlags(label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        save();
        for (PlacedWord p : placedWords) {
            if (!p.found) {
                return;
            }
        }
        finishGame();
    }

    /**
     * All words found: the time stops, the score (10 a letter) and time go to the Best table, where
     * a faster time replaces the level's earlier one, and the result shows with the best time.
     */
    void finishGame() {
        timer.stop();
        finished = true;
        settings.putString2(getActivity(), key("Exit"), "");
        String time = timer.getText().toString();
        int score = 0;
        for (PlacedWord placed : placedWords) {
            score += placed.word.length() * 10;
        }
        ScoreDbHelper scores = new ScoreDbHelper(getActivity()).open();
        Cursor cursor = scores.database.rawQuery("select Time from Best where Cat=? and Level=?",
                new String[]{"" + gridId, "" + levelId});
        if (!cursor.moveToFirst()) {
            scores.insertBest(gridId, levelId, score, time, 1, 1);
        } else if (seconds(time) < seconds(cursor.getString(0))) {
            scores.updateBest(gridId, levelId, score, time, 1, 1);
        }
        cursor.close();
        cursor = scores.database.rawQuery("select Time from Best where Cat=? and Level=?",
                new String[]{"" + gridId, "" + levelId});
        cursor.moveToFirst();
        String best = cursor.getString(0);
        cursor.close();
        scores.close();
        result.setText(getString(R.string.ws_result, score, time, best));
        result.setVisibility(View.VISIBLE);
    }

    /** "MM:SS" or "H:MM:SS" as seconds. */
    static int seconds(String time) {
        int seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }

    void addWordLabel(final PlacedWord placed) {
        TextView label = new TextView(getActivity());
        label.setText(placed.word);
        label.setPadding(12, 6, 12, 6);
        label.setTextSize(16);
        if (placed.found) {
            label.setPaintFlags(label.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Tapping a word not yet found blinks its first letter in the grid.
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!placed.found) {
                    gridView.highlightWord(placed.toWord());
                }
            }
        });
        wordList.addView(label);
        wordLabels.add(label);
    }

    void saveTime() {
        if (!finished) {
            store.putLong(key("wtimer"), timer.getBase() - SystemClock.elapsedRealtime());
        }
    }

    /** Keeps the game in progress: its board, its words and the marks SubCategory checks. */
    void save() {
        if (finished) {
            return;
        }
        List<String> rows = new ArrayList<>();
        for (char[] row : board) {
            rows.add(new String(row));
        }
        store.putString(key("board"), TextUtils.join(SEPARATOR, rows));
        Gson gson = new Gson();
        List<String> words = new ArrayList<>();
        for (PlacedWord placed : placedWords) {
            words.add(gson.toJson(placed));
        }
        store.putString(key("words"), TextUtils.join(SEPARATOR, words));
        store.putInt(key("mLevel"), levelId);
        store.putInt(key("grid"), gridId);
        settings.putString2(getActivity(), key("Exit"), "exit");
    }

    boolean restore() {
        List<String> rows = store.getStringList(key("board"));
        if (rows.size() != gridId) {
            return false;
        }
        board = new char[gridId][];
        for (int r = 0; r < gridId; r++) {
            board[r] = rows.get(r).toCharArray();
        }
        placedWords = store.getObjectList(key("words"), PlacedWord.class);
        return true;
    }
}
