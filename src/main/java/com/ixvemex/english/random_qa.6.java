package com.ixvemex.english;

import callbacks.ActivityCallback;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ixvemex.R;

/**
 * Touch handling for the answer boxes of the random question screen: touching a filled
 * box clears it and shows again the answer button whose tag it holds.
 */
public class random_qa extends Activity implements View.OnClickListener,View.OnTouchListener,ActivityCallback {
    /**
     * Each match button's tag identifies the answer it places. A box holding that tag means the
     * button was used and may be hidden.
     */
    Button buttonMatchA, buttonMatchB, buttonMatchC ,buttonMatchD;
    /**
     * The six blank buttons serve the "CO" question type. Their tags are compared against the two
     * answerEdit boxes.
     */
    Button buttonBlankOne,buttonBlankTwo,buttonBlankThree,buttonBlankFour,buttonBlankFive,buttonBlankSix;
    /**
     * answerBox1 to answerBox4 belong to the "MF" screen and answerEdit1 and answerEdit2 to the
     * "CO" screen. Which group is in use follows the current question type.
     */
    EditText answerEdit1,answerEdit2,answerBox1,answerBox2,answerBox3,answerBox4;
    String[] questionTypes;
    /**
     * currentIndex2 starts at 0 and selects the entry of questionTypes that decides which set of
     * boxes is handled.
     */
    int reviewMode,currentIndex2=0;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;



    /**
     * Runs for every motion event of a touch (down, moves, up), since the action is never checked.
     * Only the first event that finds a filled box changes anything. Later events see an empty box
     * and fall through every branch.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // A stored "review3" value other than 0 makes every touch a no-op. A missing key reads as
        // 0, so touches are handled.
        reviewMode = preferences.getInt("review3", 0);
        preferencesEditor.commit();
        if (reviewMode == 0) {
            // currentIndex2 must lie within questionTypes and point at a non-null entry, or this
            // throws. Types other than "MF" and "CO" get no touch handling.
            if (questionTypes[currentIndex2].equals("MF")) {
                // Only the four answer box ids are handled. A touch on any other view registered
                // with this listener does nothing.
                switch (view.getId()) {
                    case R.id.btnans1:
                        // The box's tag must be non-null, or equals() throws. The buttons are
                        // tested in order A to D and only the first tag match is restored. If two
                        // buttons share a tag, the later one stays hidden.
                        if (answerBox1.getTag().equals(buttonMatchA.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            // Text and tag are both cleared, so the box is empty and the length
                            // check stops any repeat clearing of the same box.
                            answerBox1.setTag("");
                        } else if (answerBox1.getTag().equals(buttonMatchB.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            answerBox1.setTag("");
                        } else if (answerBox1.getTag().equals(buttonMatchC.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            answerBox1.setTag("");
                        } else if (answerBox1.getTag().equals(buttonMatchD.getTag()) && answerBox1.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox1.setText("");
                            answerBox1.setTag("");
                        }
                        break;
                    case R.id.btnans2:
                        if (answerBox2.getTag().equals(buttonMatchA.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        } else if (answerBox2.getTag().equals(buttonMatchB.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        } else if (answerBox2.getTag().equals(buttonMatchC.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        } else if (answerBox2.getTag().equals(buttonMatchD.getTag()) && answerBox2.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox2.setText("");
                            answerBox2.setTag("");
                        }
                        break;
                    case R.id.btnans3:
                        if (answerBox3.getTag().equals(buttonMatchA.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        } else if (answerBox3.getTag().equals(buttonMatchB.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        } else if (answerBox3.getTag().equals(buttonMatchC.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        } else if (answerBox3.getTag().equals(buttonMatchD.getTag()) && answerBox3.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox3.setText("");
                            answerBox3.setTag("");
                        }
                        break;
                    case R.id.btnans4:
                        if (answerBox4.getTag().equals(buttonMatchA.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchA.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        } else if (answerBox4.getTag().equals(buttonMatchB.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchB.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        } else if (answerBox4.getTag().equals(buttonMatchC.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchC.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        } else if (answerBox4.getTag().equals(buttonMatchD.getTag()) && answerBox4.getText().length() != 0) {
                            buttonMatchD.setVisibility(View.VISIBLE);
                            answerBox4.setText("");
                            answerBox4.setTag("");
                        }
                        break;
                    default:
                        break;
                }
            } else if (questionTypes[currentIndex2].equals("CO")) {
                switch (view.getId()) {
                    // Same rule as the match boxes, over six buttons tested in order One to Six.
                    // The first button whose tag equals the box's tag is shown again.
                    case R.id.edtcoans1:
                        if (answerEdit1.getTag().equals(buttonBlankOne.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankOne.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankTwo.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankTwo.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankThree.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankThree.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankFour.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankFour.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankFive.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankFive.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        } else if (answerEdit1.getTag().equals(buttonBlankSix.getTag()) && answerEdit1.getText().length() != 0) {
                            buttonBlankSix.setVisibility(View.VISIBLE);
                            answerEdit1.setText("");
                            answerEdit1.setTag("");
                        }
                        break;
                    case R.id.edtcoans2:


                        // Mirrors the first blank box. Both boxes draw from the same six buttons,
                        // so clearing either one can restore any of them.
                        if (answerEdit2.getTag().equals(buttonBlankOne.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankOne.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankTwo.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankTwo.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankThree.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankThree.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankFour.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankFour.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankFive.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankFive.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        } else if (answerEdit2.getTag().equals(buttonBlankSix.getTag()) && answerEdit2.getText().length() != 0) {
                            buttonBlankSix.setVisibility(View.VISIBLE);
                            answerEdit2.setText("");
                            answerEdit2.setTag("");
                        }
                        break;
                    default:
                        break;
                }
            }
        }
            // Always returns false, so the touch is never consumed and other handlers still
            // receive it, including the edit box's own focus and cursor handling.
            return false;
    }
}
