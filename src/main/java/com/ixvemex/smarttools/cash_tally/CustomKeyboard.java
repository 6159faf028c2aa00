/*
 * Replaces the system soft keyboard with a KeyboardView in the host activity for AppCompatEditText
 * fields. The constructor loads the key layout into the view, installs the action listener and
 * keeps the system keyboard hidden for the window. bindEditText makes a touch or click on a field
 * show the custom view and dismiss any system keyboard. The listener's onKey then edits whichever
 * view has focus, at its cursor. The skipNextKey field carries state from onKey to the following
 * onPress or onRelease.
 */
package com.ixvemex.smarttools.cash_tally;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.List;

/**
 *A class to add custom keyboard to a EditText.
 **/
public class CustomKeyboard {

    /**
     * Found by id in the host activity, so the constructor must run after the activity's content
     * view is set; otherwise the lookup returns null and the next call fails.
     */
    private KeyboardView mKeyboardView;
    private Activity mHostActivity;

    /**
     * Flag with values 0 and 1. onKey clears it, then sets it after a delete or an unlisted key;
     * the next onPress or onRelease that sees 1 resets it and calls handleAfterInput instead of
     * handlePress.
     */
    int skipNextKey = 0;
    String pendingInput;
    int touchActive = 0;

    // Custom keyboard constructor.
    public CustomKeyboard(Activity host, int viewid, int layoutid) {
        mHostActivity = host;
        mKeyboardView = (KeyboardView) mHostActivity.findViewById(viewid);
        mKeyboardView.setKeyboard(new Keyboard(mHostActivity, layoutid));
        // Turns off the popup preview drawn above a pressed key.
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mOnKeyboardActionListener);
        // Keeps the system keyboard from appearing when the window gains focus, so only the custom
        // view is offered.
        mHostActivity.getWindow().setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public CustomKeyboard(Activity host, int viewid, int layoutid, int mode) {
        this(host, viewid, layoutid);
    }

    /**
     * GONE removes the view from layout, and disabling it stops it taking touches while hidden.
     */
    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
        mKeyboardView.setEnabled(false);
    }

    public boolean isKeyboardVisible() {
        // Only VISIBLE counts, so an INVISIBLE view reports false as well as a GONE one.
        return mKeyboardView.getVisibility() == View.VISIBLE;
    }

    /**
     * Relabels the first twelve keys of the loaded layout in place, so the layout must hold at
     * least twelve keys. Keys 0 to 9 get the digit characters with codes 48 to 57, key 10 becomes
     * delete and key 11 becomes the focus-forward key that onKey handles.
     */
    public void setNumericKeys() {
        List<Keyboard.Key> keys = mKeyboardView.getKeyboard().getKeys();
        int index = 0;

        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "0";
        // Post-increment writes the code to the current key, then moves to the next index. For
        // example, index 3 gets label "3" and code 51, which onKey inserts as the character '3'.
        keys.get(index++).codes[0] = 48;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "1";
        keys.get(index++).codes[0] = 49;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "2";
        keys.get(index++).codes[0] = 50;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "3";
        keys.get(index++).codes[0] = 51;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "4";
        keys.get(index++).codes[0] = 52;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "5";
        keys.get(index++).codes[0] = 53;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "6";
        keys.get(index++).codes[0] = 54;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "7";
        keys.get(index++).codes[0] = 55;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "8";
        keys.get(index++).codes[0] = 56;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "9";
        keys.get(index++).codes[0] = 57;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "DELETE";
        keys.get(index++).codes[0] = Keyboard.KEYCODE_DELETE;
        mKeyboardView.invalidateKey(index);
        keys.get(index).label = "Next";
        // The last key is not incremented past; 55005 matches the focus-forward branch in onKey.
        keys.get(index).codes[0] = 55005;
        // Full redraw so that every changed label is painted, since each single-key invalidation
        // ran before its label changed.
        mKeyboardView.invalidateAllKeys();
    }


    public void registerEditText(int viewid) {
        bindEditText(viewid);
    }

    /// Attach the custom keyboard to the EditText with the given id
    public void bindEditText(int viewid) {
        // The cast requires the view to be an AppCompatEditText.
        AppCompatEditText edittext = (AppCompatEditText) mHostActivity.findViewById(viewid);

        // The custom keyboard starts hidden and appears only once a bound field is touched or
        // clicked.
        hideKeyboard();
        edittext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showKeyboard(v);
            }
        });

        edittext.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                touchActive = 1;
                EditText et = (EditText) v;
                int inType = et.getInputType();
                // disable default keyboard showing
                et.setInputType(InputType.TYPE_NULL);
                et.onTouchEvent(event);
                et.setInputType(inType);

                if (touchActive == 1) {
                    showKeyboard(v);
                } else {
                    hideKeyboard();
                }
                if (v != null) {
                    ((InputMethodManager) mHostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // Returning false lets the view run its normal touch handling after this listener
                // as well.
                return false;
            }
        });

        // OR keeps the field's existing input-type bits and only adds the no-suggestions flag.
        edittext.setInputType(edittext.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }

    public void showKeyboard(View v) {
        mKeyboardView.setVisibility(View.VISIBLE);
        mKeyboardView.setEnabled(true);
        // With a null view only the custom keyboard is shown; no system keyboard is dismissed.
        if (v != null) {
            ((InputMethodManager) mHostActivity.getSystemService(Activity.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    private KeyboardView.OnKeyboardActionListener mOnKeyboardActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void swipeUp() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void onRelease(int keyCode) {
            // The two special codes are handled here directly, whatever the skipNextKey flag
            // holds.
            if (keyCode == -55000) {
                setNumericKeys();
            } else if (keyCode == -55001) {
                handleAfterInput();
            } else {
                if (skipNextKey == 1) {
                    skipNextKey = 0;
                    handleAfterInput();
                } else {
                    handlePress(keyCode);
                }
            }
        }

        @Override
        public void onPress(final int keyCode) {
            if (skipNextKey == 1) {
                skipNextKey = 0;
                handleAfterInput();
            } else {
                handlePress(keyCode);
            }
        }

        private void handlePress(final int keyCode) {

        }

        private void handleAfterInput() {

        }

        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            // Resetting both fields here means skipNextKey reflects only the key being handled
            // now.
            System.out.println("======== :" + primaryCode);
            pendingInput = "";
            skipNextKey = 0;
            View focusCurrent = mHostActivity.getWindow().getCurrentFocus();
            // Uses an exact class match, not instanceof, so a subclass of AppCompatEditText in
            // focus gets no input.
            if (focusCurrent == null || focusCurrent.getClass() != AppCompatEditText.class)
                return;

            AppCompatEditText edittext = (AppCompatEditText) focusCurrent;
            Editable editable = edittext.getText();
            // All edits below are made at the selection start.
            int start = edittext.getSelectionStart();

            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                // Removes the single character before the cursor; for example, "123" with the
                // cursor at 3 becomes "12". At position 0 nothing is removed, but the flag is
                // still set.
                if (editable != null && start > 0) {
                    editable.delete(start - 1, start);
                    skipNextKey = 1;
                    handleAfterInput();
                } else {
                    skipNextKey = 1;
                    handleAfterInput();
                }
            } else if (primaryCode == 55005) { // move focus to the next field
                View nextView = edittext.focusSearch(View.FOCUS_FORWARD);
                // When no field follows in forward order, focus stays where it is.
                if (nextView != null) {
                    nextView.requestFocus();
                }
            } else if (primaryCode == 32) { //space
                editable.insert(start, Character.toString((char) primaryCode));
            } else if (primaryCode == 66) {
                hideKeyboard();
            } else if (primaryCode == -55000) { // Set Numeric Keypad
                setNumericKeys();
            } else if (primaryCode == -55001) {
                handleAfterInput();

            } else if (primaryCode == 46 || primaryCode == 44 || primaryCode == 48
                || primaryCode == 49 || primaryCode == 50 || primaryCode == 126 || primaryCode == 96
                || primaryCode == 33 || primaryCode == 64 || primaryCode == 35 || primaryCode == 36
                || primaryCode == 51 || primaryCode == 52 || primaryCode == 53 || primaryCode == 37
                || primaryCode == 94 || primaryCode == 38 || primaryCode == 40 || primaryCode == 41
                || primaryCode == 63 || primaryCode == 54 || primaryCode == 55 || primaryCode == 56
                || primaryCode == 43 || primaryCode == 45 || primaryCode == 42 || primaryCode == 47
                || primaryCode == 92 || primaryCode == 124 || primaryCode == 57 || primaryCode == 95
                || primaryCode == 91 || primaryCode == 93 || primaryCode == 123 || primaryCode == 125
                || primaryCode == 34 || primaryCode == 39) {
                editable.insert(start, Character.toString((char) primaryCode));

            } else if (primaryCode == -10001 || primaryCode == -10002 || primaryCode == -10003
                || primaryCode == -10004 || primaryCode == -10005 || primaryCode == -10006
                || primaryCode == -10007 || primaryCode == -10008 || primaryCode == -10009
                || primaryCode == -10010 || primaryCode == -10011 || primaryCode == -10012
                || primaryCode == -10013 || primaryCode == -10014 || primaryCode == -10041
                || primaryCode == -10042 || primaryCode == -10043 || primaryCode == -10044
                || primaryCode == -10045 || primaryCode == -10046 || primaryCode == -10047
                || primaryCode == -10048 || primaryCode == -10049 || primaryCode == -10050
                || primaryCode == -10051 || primaryCode == -10052 || primaryCode == -10053
                || primaryCode == -10054 || primaryCode == -10055 || primaryCode == -10056
                || primaryCode == -10057 || primaryCode == -10058 || primaryCode == -10059
                || primaryCode == -10060 || primaryCode == -10061 || primaryCode == -10062
                || primaryCode == -10063 || primaryCode == -10402) {
                // These negative codes have no character of their own, so the label of the key
                // carrying the code is inserted.
                editable.insert(start, translateCode(primaryCode));
            } else {
                // Any other code sends a DEL key-down to the field, then inserts that key's label
                // one position before the cursor as it was before the DEL, clamped so a cursor at
                // 0 inserts at 0.
                edittext.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                editable.insert(Math.max(start - 1, 0), translateCode(primaryCode));
                skipNextKey = 1;
                handleAfterInput();
            }
        }

        // Scans keys in layout order and returns the first match, so a duplicated code resolves to
        // the earliest key. A code with no key yields an empty string, which inserts nothing.
        private CharSequence translateCode(int primaryCode) {
            // A letter key types its own label (the Tamil search keyboard's letters).
            for (Keyboard.Key key : mKeyboardView.getKeyboard().getKeys())
                if (key.codes[0] == primaryCode)
                    return key.label;
            return "";
        }
    };
}
