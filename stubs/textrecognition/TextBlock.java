// Stand-in for Play services vision's TextBlock (not served here): a piece of recognized text and where it stands.
package textrecognition;

import android.graphics.Rect;

public class TextBlock {
    private final String value;
    private final Rect box;

    public TextBlock(String value, Rect box) {
        this.value = value;
        this.box = box;
    }

    public String getValue() {
        return value;
    }

    public Rect getBoundingBox() {
        return box;
    }
}
