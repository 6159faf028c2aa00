package app.util;

import com.ixvemex.R;

/** Layouts of the word games, by the names the screens use (several names share one dialog). */
public final class Layouts {
    public static final int activity_games_list = R.layout.activity_games_list;
    public static final int activity_daily_games = R.layout.activity_daily_games;
    public static final int activity_innai_sorkal = R.layout.activity_innai_sorkal;
    public static final int game_screen = R.layout.game_screen;
    public static final int activity_game = R.layout.activity_game;
    public static final int activityGame = R.layout.activity_solukul_sol;
    public static final int vinadiVinaLayout = R.layout.vinadi_vina;

    /** The yes/no question before a hint is revealed. */
    public static final int hint_dialog = R.layout.hint_dialog;
    public static final int dialog_hint = R.layout.hint_dialog;
    public static final int hintDialog = R.layout.hint_dialog;
    public static final int hintDialogLayout = R.layout.hint_dialog;

    /** The yes/no question to download more levels when a game has none left. */
    public static final int download_dialog = R.layout.download_dialog;
    public static final int dialog_download = R.layout.download_dialog;
    public static final int exitDialog = R.layout.download_dialog;
    public static final int exitDialogLayout = R.layout.download_dialog;

    private Layouts() {
    }
}
