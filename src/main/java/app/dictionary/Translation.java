/*
 * Plain holder for one child entry: a word plus alternate and hint strings, which
 * ExpandableWordAdapter skips when they are "0".
 */
package app.dictionary;

public class Translation {
    private String word,alternate,hint;
    public String getAlternate() {
        return alternate;
    }

    public String getWord() {
        return word;
    }

    public String getHint() {
        return hint;
    }

    public void setAlternate(String alternate) {
        this.alternate = alternate;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }
}
