/*
 * Posted after an answer is picked: the first run for a question adds its serial number to
 * QuizQuestionsActivity.skippedIds and turns the QuizSkippedActivity pager one page on, clicking
 * its finish button first on the last question. Later runs for that serial only remove the
 * fragment's nextRunnable callbacks.
 */
package app.quiz;

import com.ixvemex.abbreviation.Activities.QuizQuestionsActivity;
import com.ixvemex.abbreviation.Activities.QuizSkippedActivity;

class DelayedNextRunnable implements Runnable{
    final QuizAnswerListener listener;
    DelayedNextRunnable(QuizAnswerListener listener) {
        this.listener = listener;
    }
    @Override
    public void run() {
        if (QuizQuestionsActivity.skippedIds.contains(listener.quizFragment.serialNumbers.get(listener.position))) {
            listener.quizFragment.handler.removeCallbacks(listener.quizFragment.nextRunnable);
        } else {
            QuizQuestionsActivity.skippedIds.add(listener.quizFragment.serialNumbers.get(listener.position));
            if (listener.position == (listener.quizCount - 1)) {
                QuizSkippedActivity.finishButton.performClick();
            }
            QuizSkippedActivity.pager.setCurrentItem(listener.position + 1);
        }
    }
}
