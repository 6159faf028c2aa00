// Stand-in for Play services vision's TextRecognizer (not served here, not rebuilt): it reads no text from an image; only a test's own code may give it blocks to report (blocksInTests).
package textrecognition;

import android.content.Context;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import vision.Frame;

public class TextRecognizer {

    /** What detect reports for every frame: nothing, unless a test adds blocks. */
    public static final List<TextBlock> blocksInTests = new ArrayList<>();

    private TextRecognizer() {
    }

    public boolean isOperational() {
        return true;
    }

    public SparseArray<TextBlock> detect(Frame frame) {
        SparseArray<TextBlock> blocks = new SparseArray<>();
        for (int i = 0; i < blocksInTests.size(); i++)
            blocks.put(i, blocksInTests.get(i));
        return blocks;
    }

    public void release() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public TextRecognizer build() {
            return new TextRecognizer();
        }
    }
}
