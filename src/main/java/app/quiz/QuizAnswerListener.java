/*
 * Reacts when an option on a QuizFragment3 page is checked, and reads and writes that fragment's
 * package-private fields. The picked option gets the correct or wrong background and the other
 * three stop taking taps. The first of the other options whose text equals correctAnswer is then
 * coloured correct as well, which shows the right answer after a wrong pick. A right pick adds the
 * question's serial number to QuizQuestionsActivity.attemptedIds. A wrong one adds it to
 * correctIds and adds the picked text to wrongIds, and QuizReviewFragment2 reads these lists back.
 * Finally it posts a DelayedNextRunnable to move to the next page.
 */
package app.quiz;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;

class QuizAnswerListener implements RadioGroup.OnCheckedChangeListener {
    final QuizFragment3 quizFragment;
    final ViewGroup viewGroup;
    /**
     * Index into quizFragment.serialNumbers for this page; it is also the pager page, since
     * DelayedNextRunnable moves to position + 1.
     */
    final int position;
    /**
     * Number of questions; DelayedNextRunnable treats position == quizCount - 1 as the last
     * question and clicks finish.
     */
    final int quizCount;
    QuizAnswerListener(QuizFragment3 quizFragment, ViewGroup viewGroup, int position, int quizCount) {
        this.quizFragment = quizFragment;
        this.viewGroup = viewGroup;
        this.position = position;
        this.quizCount = quizCount;
        }
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Caches the checked button on the fragment. The branches below decide by each option's
        // isChecked, tried in order 1 to 4, and a RadioGroup keeps at most one checked.
        int radioid = quizFragment.optionGroup.getCheckedRadioButtonId();
        quizFragment.selectedOption=(RadioButton) viewGroup.findViewById(radioid);
        if(quizFragment.option1.isChecked()) {
        // Making the other three unclickable means taps can no longer move the selection, so the
        // first pick stays the one recorded.
        quizFragment.option2.setClickable(false);
        quizFragment.option3.setClickable(false);
        quizFragment.option4.setClickable(false);
        // A pick is right when its text equals correctAnswer, the EXPLANATION the fragment loaded
        // for this serial.
        if (quizFragment.option1.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option1.setBackgroundResource(R.drawable.que_correct);
            QuizQuestionsActivity.attemptedIds.add(quizFragment.serialNumbers.get(position));
        } else {
        quizFragment.option1.setBackgroundResource(R.drawable.que_wrong);
            // A wrong pick records the serial in correctIds and records the picked text, not the
            // serial, in wrongIds. QuizReviewFragment2 matches wrongIds against option texts.
            QuizQuestionsActivity.correctIds.add(quizFragment.serialNumbers.get(position));
            QuizQuestionsActivity.wrongIds.add(quizFragment.option1.getText().toString());
        }
        // Colours the first other option whose text equals correctAnswer, so a wrong pick also
        // shows the right one.
        if (quizFragment.option2.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option2.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option3.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option3.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option4.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option4.setBackgroundResource(R.drawable.que_correct);
        }
        } else if (quizFragment.option2.isChecked()) {
        // Same steps for the second option; the other branches differ only in which option was
        // picked and the order in which the rest are searched.
        quizFragment.option1.setClickable(false);
        quizFragment.option3.setClickable(false);
        quizFragment.option4.setClickable(false);
        if (quizFragment.option2.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option2.setBackgroundResource(R.drawable.que_correct);
            QuizQuestionsActivity.attemptedIds.add(quizFragment.serialNumbers.get(position));
        } else {
        quizFragment.option2.setBackgroundResource(R.drawable.que_wrong);
            QuizQuestionsActivity.correctIds.add(quizFragment.serialNumbers.get(position));
            QuizQuestionsActivity.wrongIds.add(quizFragment.option2.getText().toString());
           }
        if (quizFragment.option1.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option1.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option3.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option3.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option4.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option4.setBackgroundResource(R.drawable.que_correct);
        }
        } else if(quizFragment.option3.isChecked()) {
        quizFragment.option2.setClickable(false);
        quizFragment.option1.setClickable(false);
        quizFragment.option4.setClickable(false);
        if (quizFragment.option3.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option3.setBackgroundResource(R.drawable.que_correct);
            QuizQuestionsActivity.attemptedIds.add(quizFragment.serialNumbers.get(position));
        } else {
        quizFragment.option3.setBackgroundResource(R.drawable.que_wrong);
            QuizQuestionsActivity.correctIds.add(quizFragment.serialNumbers.get(position));
            QuizQuestionsActivity.wrongIds.add(quizFragment.option3.getText().toString());
        }
        if (quizFragment.option2.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option2.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option1.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option1.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option4.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option4.setBackgroundResource(R.drawable.que_correct);
        }
        } else if(quizFragment.option4.isChecked()) {
            quizFragment.option2.setClickable(false);
            quizFragment.option3.setClickable(false);
            quizFragment.option1.setClickable(false);
        if (quizFragment.option4.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option4.setBackgroundResource(R.drawable.que_correct);
            QuizQuestionsActivity.attemptedIds.add(quizFragment.serialNumbers.get(position));
        } else
        {
        quizFragment.option4.setBackgroundResource(R.drawable.que_wrong);
            QuizQuestionsActivity.correctIds.add(quizFragment.serialNumbers.get(position));
            QuizQuestionsActivity.wrongIds.add(quizFragment.option4.getText().toString());
        }
        if (quizFragment.option2.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option2.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option3.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option3.setBackgroundResource(R.drawable.que_correct);
        } else if (quizFragment.option1.getText().equals(quizFragment.correctAnswer)) {
        quizFragment.option1.setBackgroundResource(R.drawable.que_correct);
            }
        }
         // A new Handler on the current thread's looper replaces any earlier one on the fragment.
         // The 800 ms delay keeps the coloured result on screen before DelayedNextRunnable moves
         // the pager.
         quizFragment.handler = new Handler(Looper.myLooper());
         quizFragment.handler.postDelayed(new DelayedNextRunnable(this), 800);

    }

}
