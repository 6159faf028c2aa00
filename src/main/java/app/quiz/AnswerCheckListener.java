/*
 * Grades a pick in one question page's radio group. It locks the other three options, colours the
 * picked one by comparing its text with the fragment's correctAnswer, highlights another option
 * holding the correct text, and records the outcome in static lists of QuizQuestionsActivity that
 * the review page reads later. The fragment supplies the views and the answer, and each page gets
 * its own listener with its position and the quiz size. Finally it posts an AdvanceQuestionTask on
 * a fresh Handler stored back in the fragment, and that task does the paging and the skippedIds
 * bookkeeping.
 */
package app.quiz;

import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixvemex.R;
import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;

class AnswerCheckListener implements RadioGroup.OnCheckedChangeListener {
    final QuizQuestionFragment fragment;
    /**
     * Root view of the page, searched for the checked button's id.
     */
    final ViewGroup container;
    /**
     * Page index: it selects the question id from questionIds, and the advance task compares it
     * with quizCount - 1 to spot the last page.
     */
    final int position;
    final int quizCount;


    AnswerCheckListener(QuizQuestionFragment fragment, ViewGroup container, int position, int quizCount) {
        this.fragment = fragment;
        this.container = container;
        this.position = position;
        this.quizCount = quizCount;
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
         // Keeps the checked button on the fragment; the branches below test each option's
         // isChecked directly.
         int radioButtonID = fragment.answerGroup.getCheckedRadioButtonId();
         fragment.selectedOption = container.findViewById(radioButtonID);

        // At most one branch runs, and each disables the other three options so no second answer
        // can be picked on this page.
        if(fragment.option1.isChecked()){
            fragment.option2.setClickable(false);
            fragment.option3.setClickable(false);
            fragment.option4.setClickable(false);

            if(fragment.option1.getText().equals(fragment.correctAnswer)) {
                fragment.option1.setBackgroundResource(R.drawable.que_correct);
                // A correct pick puts the question id in attemptedIds, which the review page reads
                // to show the correct option checked.
                QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
            }
            else {
                fragment.option1.setBackgroundResource(R.drawable.que_wrong);
                // A wrong pick puts the question id in correctIds and the picked text in wrongIds;
                // the review page uses both to show the right option and the checked wrong one.
                QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option1.getText().toString());

            }

            // Highlights the first other option whose text equals the answer, so a wrong pick also
            // reveals the right one; each branch below repeats this pattern with its own other
            // three options.
            if(fragment.option2.getText().equals(fragment.correctAnswer)){
                fragment.option2.setBackgroundResource(R.drawable.que_correct);
            }
            else if(fragment.option3.getText().equals(fragment.correctAnswer))
                fragment.option3.setBackgroundResource(R.drawable.que_correct);
            else
            if(fragment.option4.getText().equals(fragment.correctAnswer))
                fragment.option4.setBackgroundResource(R.drawable.que_correct);





        }
        else if(fragment.option2.isChecked()){

            fragment.option1.setClickable(false);
            fragment.option3.setClickable(false);
            fragment.option4.setClickable(false);



            if(fragment.option2.getText().equals(fragment.correctAnswer)) {
                fragment.option2.setBackgroundResource(R.drawable.que_correct);
                QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
            }

            else {
                fragment.option2.setBackgroundResource(R.drawable.que_wrong);
                QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option2.getText().toString());

            }
            if(fragment.option1.getText().equals(fragment.correctAnswer))
                fragment.option1.setBackgroundResource(R.drawable.que_correct);
            else if(fragment.option3.getText().equals(fragment.correctAnswer))
                fragment.option3.setBackgroundResource(R.drawable.que_correct);
            else
            if(fragment.option4.getText().equals(fragment.correctAnswer))
                fragment.option4.setBackgroundResource(R.drawable.que_correct);




        }
        else if(fragment.option3.isChecked()){
            fragment.option2.setClickable(false);
            fragment.option1.setClickable(false);
            fragment.option4.setClickable(false);

            if(fragment.option3.getText().equals(fragment.correctAnswer)) {
                fragment.option3.setBackgroundResource(R.drawable.que_correct);
                QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
            }
            else {
                fragment.option3.setBackgroundResource(R.drawable.que_wrong);
                QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option3.getText().toString());


            }
            if(fragment.option2.getText().equals(fragment.correctAnswer))
                fragment.option2.setBackgroundResource(R.drawable.que_correct);
            else if(fragment.option1.getText().equals(fragment.correctAnswer))
                fragment.option1.setBackgroundResource(R.drawable.que_correct);
            else
            if(fragment.option4.getText().equals(fragment.correctAnswer))
                fragment.option4.setBackgroundResource(R.drawable.que_correct);




        }
        else if(fragment.option4.isChecked()){
            fragment.option2.setClickable(false);
            fragment.option3.setClickable(false);
            fragment.option1.setClickable(false);


            if(fragment.option4.getText().equals(fragment.correctAnswer)) {
                fragment.option4.setBackgroundResource(R.drawable.que_correct);
                QuizQuestionsActivity.attemptedIds.add(QuizQuestionsActivity.questionIds.get(position));
            }
            else {
                fragment.option4.setBackgroundResource(R.drawable.que_wrong);
                QuizQuestionsActivity.correctIds.add(QuizQuestionsActivity.questionIds.get(position));
                QuizQuestionsActivity.wrongIds.add(fragment.option4.getText().toString());


            }
            if(fragment.option2.getText().equals(fragment.correctAnswer))
                fragment.option2.setBackgroundResource(R.drawable.que_correct);
            else if(fragment.option3.getText().equals(fragment.correctAnswer))
                fragment.option3.setBackgroundResource(R.drawable.que_correct);
            else
            if(fragment.option1.getText().equals(fragment.correctAnswer))
                fragment.option1.setBackgroundResource(R.drawable.que_correct);




        }
        // Move on to the next question after a short pause
        fragment.handler = new Handler(Looper.myLooper());
        // The task runs 900 ms later and reads position, quizCount and the fragment from this
        // listener; in a 10-question quiz a pick on page 9 matches quizCount - 1, so the task
        // presses the finish button.
        fragment.handler.postDelayed(new AdvanceQuestionTask(this), 900);


    }
}
