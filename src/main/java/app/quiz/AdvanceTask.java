/*
 * Runs after an answer is picked. The first time for a question, it adds the page's serial number
 * to skippedIds, drops it from reviewIds and turns the pager one page on. On the last page it
 * presses the finish button first. Later runs only cancel the fragment's hideRunnable.
 */
package app.quiz;

import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;
import com.ixvemex.abbreviation.Activities.QuiznotAttemptedActivity;

class AdvanceTask implements Runnable {
    final AnswerListener listener;

    AdvanceTask(AnswerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Record the question only once, then move on to the next page
        if (!QuizQuestionsActivity.skippedIds.contains(listener.fragment.snoList.get(listener.position))) {
            QuizQuestionsActivity.skippedIds.add(listener.fragment.snoList.get(listener.position));
            QuizQuestionsActivity.reviewIds.remove(listener.fragment.snoList.get(listener.position));
            // position is zero-based, so with quizCount 10 the finish click happens on page 9.
            if (listener.position == listener.quizCount - 1) {
                QuiznotAttemptedActivity.finishButton.performClick();
            }
            QuiznotAttemptedActivity.pager.setCurrentItem(listener.position + 1);
        } else {
            listener.fragment.handler.removeCallbacks(listener.fragment.hideRunnable);
        }
    }
}
