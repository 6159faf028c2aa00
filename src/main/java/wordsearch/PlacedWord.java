package wordsearch;

import com.ixvemex.WordSearch.General.Models.Direction;

/**
 * A word as stored (as JSON, see PrefsStore.getObjectList) for a game in progress: where it lies on
 * the board and whether the player has found it yet.
 */
public class PlacedWord {
    public String word;
    public int row;
    public int col;
    public Direction direction;
    public boolean found;

    public PlacedWord(String word, int row, int col, Direction direction) {
        this.word = word;
        this.row = row;
        this.col = col;
        this.direction = direction;
    }

    public Word toWord() {
        return new Word(word, row, col, direction);
    }

    /** The board cell indices (row * columns + col) the word covers, first letter first. */
    public int[] cells(int columns) {
        int[] cells = new int[word.length()];
        int dr = direction.isDown() ? 1 : direction.isUp() ? -1 : 0;
        int dc = direction.isRight() ? 1 : direction.isLeft() ? -1 : 0;
        for (int i = 0; i < cells.length; i++) {
            cells[i] = (row + dr * i) * columns + col + dc * i;
        }
        return cells;
    }
}
