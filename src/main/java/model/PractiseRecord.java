/*
 * Mutable holder for one practice record, matching the text columns of the practise table:
 * position, category, and the correct, wrong, not-answered and skipped values, all kept as strings
 * and null until set.
 */
package model;

public class PractiseRecord {

    /**
     * Package-private, so other classes in model can read and write these fields without the
     * accessors.
     */
    String currentPosition;
    String category;
    String correct;
    String wrong;
    String notAnswered;
    String skipped;

    public String getCurrentPosition() {
        return currentPosition;
    }

    public String getCategory() {
        return category;
    }

    public String getCorrect() {
        return correct;
    }

    public String getWrong() {
        return wrong;
    }

    public String getNotAnswered() {
        return notAnswered;
    }

    public String getSkipped() {
        return skipped;
    }

    public void setCurrentPosition(String currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setCorrect(String correct) {
        this.correct = correct;
    }

    public void setWrong(String wrong) {
        this.wrong = wrong;
    }

    public void setNotAnswered(String notAnswered) {
        this.notAnswered = notAnswered;
    }

    public void setSkipped(String skipped) {
        this.skipped = skipped;
    }

    // Accepts a value but does not store it.
    public void setExtra(String value) {
    }
}
