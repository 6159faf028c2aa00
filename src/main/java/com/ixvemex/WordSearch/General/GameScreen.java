package com.ixvemex.WordSearch.General;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The root of the game's layout. The one on display is current: WordsearchGridView flies the label of
 * each found word across it.
 */
public class GameScreen extends RelativeLayout {
    public static RelativeLayout current;

    public GameScreen(Context context, AttributeSet attrs) {
        super(context, attrs);
        current = this;
    }
}
