/*
 * Maps each name a game screen uses for a view onto the generated R.id value, so screens can use
 * snake_case or camelCase and still reach the same view. Many views appear under two or more
 * aliases, and every constant is a static final int copied from R.id. Because aliases share one
 * id, code that looks a view up through one name gets the same instance as code using another. The
 * private constructor means the class is only a holder for these constants.
 */
package app.util;

import com.ixvemex.R;

/** View ids of the word games, by the names the screens use; names of the same view share its id. */
public final class ViewIds {
    /**
     * The web view has only this one name.
     */
    public static final int web_view = R.id.web_view;

    /** The letter tiles. */
    public static final int txtinput1 = R.id.txtinput1;
    /**
     * txtInput1 and txtinput1 are the same id, so either name finds the same tile; the same
     * pairing holds for tiles 1 to 8.
     */
    public static final int txtInput1 = R.id.txtinput1;
    public static final int txtinput2 = R.id.txtinput2;
    public static final int txtInput2 = R.id.txtinput2;
    public static final int txtinput3 = R.id.txtinput3;
    public static final int txtInput3 = R.id.txtinput3;
    public static final int txtinput4 = R.id.txtinput4;
    public static final int txtInput4 = R.id.txtinput4;
    public static final int txtinput5 = R.id.txtinput5;
    public static final int txtInput5 = R.id.txtinput5;
    public static final int txtinput6 = R.id.txtinput6;
    public static final int txtInput6 = R.id.txtinput6;
    public static final int txtinput7 = R.id.txtinput7;
    public static final int txtInput7 = R.id.txtinput7;
    public static final int txtinput8 = R.id.txtinput8;
    public static final int txtInput8 = R.id.txtinput8;
    public static final int txtinput9 = R.id.txtinput9;
    /**
     * Tiles 9 to 12 exist only under the lowercase name, so a loop that builds camelCase names
     * must stop at 8.
     */
    public static final int txtinput10 = R.id.txtinput10;
    public static final int txtinput11 = R.id.txtinput11;
    public static final int txtinput12 = R.id.txtinput12;

    /** The answer being typed, and the level number. */
    public static final int edinput_value = R.id.edinput_value;
    /**
     * editInputValue and edinput_value both resolve to R.id.edinput_value.
     */
    public static final int editInputValue = R.id.edinput_value;
    public static final int txtqs_count = R.id.txtqs_count;
    /**
     * txtQsCount and txtqs_count both resolve to R.id.txtqs_count.
     */
    public static final int txtQsCount = R.id.txtqs_count;
    public static final int ques = R.id.ques;
    /**
     * The field name differs from the resource it points to (R.id.cluetxt), so searching the
     * layouts for vincluetxt finds nothing.
     */
    public static final int vincluetxt = R.id.cluetxt;
    /**
     * The three clue answer views have no camelCase aliases.
     */
    public static final int clue1_ans = R.id.clue1_ans;
    public static final int clue2_ans = R.id.clue2_ans;
    public static final int clue3_ans = R.id.clue3_ans;
    public static final int answer_view = R.id.answer_view;
    public static final int answer_txt = R.id.answer_txt;

    /** Answer rows: each holds a hint mark and the slot an answer is shown in. */
    public static final int ans_lay1 = R.id.ans_lay1;
    /**
     * Each row n from 1 to 14 has three views, ans_layN, question_mkN and cr_answerN, and each has
     * a camelCase alias with the same id. No row 15 exists, so code that walks the rows must stop
     * at 14.
     */
    public static final int ansLay1 = R.id.ans_lay1;
    public static final int question_mk1 = R.id.question_mk1;
    public static final int questionMk1 = R.id.question_mk1;
    public static final int cr_answer1 = R.id.cr_answer1;
    public static final int crAnswer1 = R.id.cr_answer1;
    public static final int ans_lay2 = R.id.ans_lay2;
    public static final int ansLay2 = R.id.ans_lay2;
    public static final int question_mk2 = R.id.question_mk2;
    public static final int questionMk2 = R.id.question_mk2;
    public static final int cr_answer2 = R.id.cr_answer2;
    public static final int crAnswer2 = R.id.cr_answer2;
    public static final int ans_lay3 = R.id.ans_lay3;
    public static final int ansLay3 = R.id.ans_lay3;
    public static final int question_mk3 = R.id.question_mk3;
    public static final int questionMk3 = R.id.question_mk3;
    public static final int cr_answer3 = R.id.cr_answer3;
    public static final int crAnswer3 = R.id.cr_answer3;
    public static final int ans_lay4 = R.id.ans_lay4;
    public static final int ansLay4 = R.id.ans_lay4;
    public static final int question_mk4 = R.id.question_mk4;
    public static final int questionMk4 = R.id.question_mk4;
    public static final int cr_answer4 = R.id.cr_answer4;
    public static final int crAnswer4 = R.id.cr_answer4;
    public static final int ans_lay5 = R.id.ans_lay5;
    public static final int ansLay5 = R.id.ans_lay5;
    public static final int question_mk5 = R.id.question_mk5;
    public static final int questionMk5 = R.id.question_mk5;
    public static final int cr_answer5 = R.id.cr_answer5;
    public static final int crAnswer5 = R.id.cr_answer5;
    public static final int ans_lay6 = R.id.ans_lay6;
    public static final int ansLay6 = R.id.ans_lay6;
    public static final int question_mk6 = R.id.question_mk6;
    public static final int questionMk6 = R.id.question_mk6;
    public static final int cr_answer6 = R.id.cr_answer6;
    public static final int crAnswer6 = R.id.cr_answer6;
    public static final int ans_lay7 = R.id.ans_lay7;
    public static final int ansLay7 = R.id.ans_lay7;
    public static final int question_mk7 = R.id.question_mk7;
    public static final int questionMk7 = R.id.question_mk7;
    public static final int cr_answer7 = R.id.cr_answer7;
    public static final int crAnswer7 = R.id.cr_answer7;
    public static final int ans_lay8 = R.id.ans_lay8;
    public static final int ansLay8 = R.id.ans_lay8;
    public static final int question_mk8 = R.id.question_mk8;
    public static final int questionMk8 = R.id.question_mk8;
    public static final int cr_answer8 = R.id.cr_answer8;
    public static final int crAnswer8 = R.id.cr_answer8;
    public static final int ans_lay9 = R.id.ans_lay9;
    public static final int ansLay9 = R.id.ans_lay9;
    public static final int question_mk9 = R.id.question_mk9;
    public static final int questionMk9 = R.id.question_mk9;
    public static final int cr_answer9 = R.id.cr_answer9;
    public static final int crAnswer9 = R.id.cr_answer9;
    /**
     * Rows 10 to 14 follow the same three-view pattern as rows 1 to 9.
     */
    public static final int ans_lay10 = R.id.ans_lay10;
    public static final int ansLay10 = R.id.ans_lay10;
    public static final int question_mk10 = R.id.question_mk10;
    public static final int questionMk10 = R.id.question_mk10;
    public static final int cr_answer10 = R.id.cr_answer10;
    public static final int crAnswer10 = R.id.cr_answer10;
    public static final int ans_lay11 = R.id.ans_lay11;
    public static final int ansLay11 = R.id.ans_lay11;
    public static final int question_mk11 = R.id.question_mk11;
    public static final int questionMk11 = R.id.question_mk11;
    public static final int cr_answer11 = R.id.cr_answer11;
    public static final int crAnswer11 = R.id.cr_answer11;
    public static final int ans_lay12 = R.id.ans_lay12;
    public static final int ansLay12 = R.id.ans_lay12;
    public static final int question_mk12 = R.id.question_mk12;
    public static final int questionMk12 = R.id.question_mk12;
    public static final int cr_answer12 = R.id.cr_answer12;
    public static final int crAnswer12 = R.id.cr_answer12;
    public static final int ans_lay13 = R.id.ans_lay13;
    public static final int ansLay13 = R.id.ans_lay13;
    public static final int question_mk13 = R.id.question_mk13;
    public static final int questionMk13 = R.id.question_mk13;
    public static final int cr_answer13 = R.id.cr_answer13;
    public static final int crAnswer13 = R.id.cr_answer13;
    public static final int ans_lay14 = R.id.ans_lay14;
    public static final int ansLay14 = R.id.ans_lay14;
    public static final int question_mk14 = R.id.question_mk14;
    public static final int questionMk14 = R.id.question_mk14;
    public static final int cr_answer14 = R.id.cr_answer14;
    public static final int crAnswer14 = R.id.cr_answer14;

    /** The controls around the board, by the names each game gives them. */
    public static final int share_lay = R.id.shareLayout;
    public static final int share_layout = R.id.shareLayout;
    public static final int share_button = R.id.shareLayout;
    public static final int shareButton = R.id.shareLayout;
    public static final int share = R.id.shareLayout;
    /**
     * Four names, including backToSolliAdi, resolve to R.id.backButton.
     */
    public static final int back_img = R.id.backButton;
    public static final int back_button = R.id.backButton;
    public static final int backButton = R.id.backButton;
    public static final int backToSolliAdi = R.id.backButton;
    /**
     * txt_clear, delete_key, clear_button and backspaceButton are all the one backspace view; none
     * of them is a separate view.
     */
    public static final int txt_clear = R.id.backspaceButton;
    public static final int delete_key = R.id.backspaceButton;
    public static final int clear_button = R.id.backspaceButton;
    public static final int backspaceButton = R.id.backspaceButton;
    /**
     * submit_layout, submit_button and submitButton all resolve to R.id.btnSubmit, even though one
     * name suggests a layout.
     */
    public static final int submit_layout = R.id.btnSubmit;
    public static final int submit_button = R.id.btnSubmit;
    public static final int submitButton = R.id.btnSubmit;

    /** The buttons and message of the hint and download dialogs. */
    public static final int btn_yes = R.id.yesButton;
    /**
     * dialog_ok, positiveButton, btn_yes and yesButton all resolve to R.id.yesButton.
     */
    public static final int dialog_ok = R.id.yesButton;
    public static final int positiveButton = R.id.yesButton;
    public static final int yesButton = R.id.yesButton;
    /**
     * btn_no, dialog_cancel, negativeButton and noButton all resolve to R.id.noButton.
     */
    public static final int btn_no = R.id.noButton;
    public static final int dialog_cancel = R.id.noButton;
    public static final int negativeButton = R.id.noButton;
    public static final int noButton = R.id.noButton;
    /**
     * Four message names resolve to R.id.exitMessage, so the hint dialog and the download dialog
     * share one message view id.
     */
    public static final int txt_message = R.id.exitMessage;
    public static final int dialog_message = R.id.exitMessage;
    public static final int dialogMessage = R.id.exitMessage;
    public static final int messageText = R.id.exitMessage;

    /**
     * The private constructor stops instances; the class only holds constants.
     */
    private ViewIds() {
    }
}
