package com.ixvemex.letter_templates.Action_Menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** One round button of the editor's floating action menu. */
public class FloatingActionButton extends Button {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
