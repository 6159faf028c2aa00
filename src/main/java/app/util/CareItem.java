package app.util;

/**
 * One question of the help list (App_search_Activity.showFaqDialog): its answer, and the type of
 * the row's button (1 e-mail, 2 call, any other value none).
 */
public class CareItem {
    private final int type;
    private final String title;
    private final String answer;

    public CareItem(int type, String title, String answer) {
        this.type = type;
        this.title = title;
        this.answer = answer;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getAnswer() {
        return answer;
    }
}
