/*
 * Immutable word placement that can cross Android parcels. The creator and writeToParcel share one
 * field order, and hashCode folds in the same fields that equals compares, so Words work as set or
 * map keys.
 */
package wordsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvemex.WordSearch.General.Models.Direction;

/**
 * A word hidden in the board: its text, the row and column of its first letter and the direction
 * it runs in. Two words are equal when all four match.
 */
public class Word implements Parcelable {
    public static final Parcelable.Creator<Word> CREATOR = new Parcelable.Creator<Word>() {
        @Override
        public Word createFromParcel(Parcel in) {
            // Reads in the exact order writeToParcel writes: text, row, column, then the
            // direction's enum name. Direction.valueOf throws if the name is not a Direction
            // constant.
            return new Word(in.readString(), in.readInt(), in.readInt(), Direction.valueOf(in.readString()));
        }

        @Override
        public Word[] newArray(int size) {
            return new Word[size];
        }
    };

    private final String word;
    private final int row;
    private final int col;
    private final Direction direction;

    public Word(String word, int row, int col, Direction direction) {
        this.word = word;
        this.row = row;
        this.col = col;
        this.direction = direction;
    }

    public String getWord() {
        return word;
    }

    public int getRow() {
        return row;
    }

    public int getCol() {
        return col;
    }

    public Direction getDirection() {
        return direction;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Word)) {
            return false;
        }
        Word w = (Word) o;
        return word.equals(w.word) && row == w.row && col == w.col && direction == w.direction;
    }

    @Override
    public int hashCode() {
        // The usual multiply-by-31 fold. For example, word hash h, row 2 and col 3 give
        // ((h*31+2)*31+3)*31 plus the direction's hash, and int overflow just wraps.
        return ((word.hashCode() * 31 + row) * 31 + col) * 31 + direction.hashCode();
    }

    @Override
    public String toString() {
        return word + "(" + row + "," + col + " " + direction + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(word);
        out.writeInt(row);
        out.writeInt(col);
        // The constant's name is written, not its ordinal, so reordering Direction's constants
        // does not change what createFromParcel reads back.
        out.writeString(direction.name());
    }
}
