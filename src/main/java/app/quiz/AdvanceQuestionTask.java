/*
 * Advances the quiz after an answer: the first run for a question records its id in skippedIds,
 * presses the finish button when on the last page, and then moves the pager one page on.
 */
package app.quiz;

import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;
import com.ixvemex.abbreviation.Activities.QuizRetryActivity;

class AdvanceQuestionTask implements Runnable {

    final AnswerCheckListener listener;

    AdvanceQuestionTask(AnswerCheckListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // A run for an id that is already recorded skips both steps.
        if (QuizQuestionsActivity.skippedIds.contains(QuizQuestionsActivity.questionIds.get(listener.position))) {
            listener.fragment.handler.removeCallbacks(listener.fragment.advanceTask);
        }
        else {

            QuizQuestionsActivity.skippedIds.add(QuizQuestionsActivity.questionIds.get(listener.position));

            if (listener.position == listener.quizCount - 1)
                QuizRetryActivity.finishButton.performClick();

            QuizRetryActivity.pager.setCurrentItem(listener.position + 1);
        }
    }
}
