package com.ixvemex.WordSearch.General;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of the game's layout. The one on display is b1: WordsearchGridView flies the label of
 * each found word across it.
 */
public class GameScreen extends RelativeLayout {
    public static RelativeLayout b1;

    public GameScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        b1 = this;
    }
}
