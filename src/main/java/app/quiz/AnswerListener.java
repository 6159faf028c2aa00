/*
 * Reacts to an option being checked on a quiz page. The branch for the checked button stops the
 * other three from taking clicks and paints the choice with que_correct or que_wrong. It also
 * records the result in QuizQuestionsActivity's static lists: the page's serial number goes to
 * attemptedIds when the text equals the fragment's correctAnswer, otherwise to correctIds with the
 * chosen text in wrongIds. It then paints the other button that holds the correct answer and posts
 * an AdvanceTask, which reads this listener's position, quizCount and fragment to move the pager
 * on.
 */
package app.quiz;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;

class AnswerListener implements RadioGroup.OnCheckedChangeListener {

    /**
     * position is the zero-based page index into fragment.snoList; quizCount is the page total,
     * which AdvanceTask uses to spot the last page.
     */
    final int position, quizCount;
    final QuizFragment fragment;
    /**
     * Root of the page's layout, searched for the checked button by its id.
     */
    final ViewGroup rootView;

    AnswerListener(QuizFragment fragment, ViewGroup rootView, int position, int quizCount) {
        this.fragment = fragment;
        this.rootView = rootView;
        this.position = position;
        this.quizCount = quizCount;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        int ans = fragment.optionGroup.getCheckedRadioButtonId();

        // Kept on the fragment as selectedButton; the branches below test each option's isChecked
        // instead of using this id.
        fragment.selectedButton = rootView.findViewById(ans);

        // The buttons are tested in order 1 to 4 and only the first checked one is handled; if
        // none is checked no branch runs, yet the advance below is still posted.
        if ((fragment.option1.isChecked())) {

            // Turning off clicks on the other three keeps the answer from being changed once it is
            // shown as right or wrong.
            fragment.option2.setClickable(false);
            fragment.option3.setClickable(false);
            fragment.option4.setClickable(false);

            if ((fragment.option1.getText().equals(fragment.correctAnswer))) {
                fragment.option1.setBackgroundResource(R.drawable.que_correct);

                QuizQuestionsActivity.attemptedIds.add(fragment.snoList.get(position));

            } else {
                fragment.option1.setBackgroundResource(R.drawable.que_wrong);
                // A wrong pick stores the page's serial number in correctIds and the chosen
                // option's text in wrongIds, both in the same step.
                QuizQuestionsActivity.correctIds.add(fragment.snoList.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option1.getText().toString());

            }

            // Only the first other button whose text equals correctAnswer turns green. Example:
            // correct answer on option3, option1 picked: option1 gets que_wrong and option3 gets
            // que_correct. When the pick was right, no other button matches unless two options
            // share its text.
            if (fragment.option2.getText().equals(fragment.correctAnswer)) {
                fragment.option2.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option3.getText().equals(fragment.correctAnswer)) {
                fragment.option3.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option4.getText().equals(fragment.correctAnswer)) {
                fragment.option4.setBackgroundResource(R.drawable.que_correct);
            }


        } else if ((fragment.option2.isChecked())) {

            fragment.option1.setClickable(false);
            fragment.option3.setClickable(false);
            fragment.option4.setClickable(false);

            if ((fragment.option2.getText().equals(fragment.correctAnswer))) {
                fragment.option2.setBackgroundResource(R.drawable.que_correct);

                QuizQuestionsActivity.attemptedIds.add(fragment.snoList.get(position));

            } else {

                fragment.option2.setBackgroundResource(R.drawable.que_wrong);
                QuizQuestionsActivity.correctIds.add(fragment.snoList.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option2.getText().toString());


            }

            if (fragment.option1.getText().equals(fragment.correctAnswer)) {
                fragment.option1.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option3.getText().equals(fragment.correctAnswer)) {
                fragment.option3.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option4.getText().equals(fragment.correctAnswer)) {
                fragment.option4.setBackgroundResource(R.drawable.que_correct);
            }


        } else if ((fragment.option3.isChecked())) {

            fragment.option2.setClickable(false);
            fragment.option1.setClickable(false);
            fragment.option4.setClickable(false);

            if ((fragment.option3.getText().equals(fragment.correctAnswer))) {
                fragment.option3.setBackgroundResource(R.drawable.que_correct);

                QuizQuestionsActivity.attemptedIds.add(fragment.snoList.get(position));

            } else {

                fragment.option3.setBackgroundResource(R.drawable.que_wrong);
                QuizQuestionsActivity.correctIds.add(fragment.snoList.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option3.getText().toString());


            }

            if (fragment.option2.getText().equals(fragment.correctAnswer)) {
                fragment.option2.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option1.getText().equals(fragment.correctAnswer)) {
                fragment.option1.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option4.getText().equals(fragment.correctAnswer)) {
                fragment.option4.setBackgroundResource(R.drawable.que_correct);
            }


        } else if ((fragment.option4.isChecked())) {
            fragment.option2.setClickable(false);
            fragment.option3.setClickable(false);
            fragment.option1.setClickable(false);

            if ((fragment.option4.getText().equals(fragment.correctAnswer))) {
                fragment.option4.setBackgroundResource(R.drawable.que_correct);

                QuizQuestionsActivity.attemptedIds.add(fragment.snoList.get(position));

            } else {
                fragment.option4.setBackgroundResource(R.drawable.que_wrong);
                QuizQuestionsActivity.correctIds.add(fragment.snoList.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option4.getText().toString());


            }

            if (fragment.option2.getText().equals(fragment.correctAnswer)) {
                fragment.option2.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option3.getText().equals(fragment.correctAnswer)) {
                fragment.option3.setBackgroundResource(R.drawable.que_correct);
            } else if (fragment.option1.getText().equals(fragment.correctAnswer)) {
                fragment.option1.setBackgroundResource(R.drawable.que_correct);
            }
        }

        // A fresh Handler on the calling thread's looper replaces fragment.handler, which is the
        // handler AdvanceTask later clears hideRunnable from.
        fragment.handler = new Handler(Looper.myLooper());
        // The 800 ms delay leaves the colours on screen before the page turns. If the listener
        // fires again on this page, the later task finds the serial number already in skippedIds
        // and does not advance a second time.
        fragment.handler.postDelayed(new AdvanceTask(AnswerListener.this), 800);
    }
}
