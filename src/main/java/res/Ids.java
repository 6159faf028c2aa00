/*
 * Each constant holds the value of the R.id field of the same name, so Ids.x and R.id.x always
 * name the same view. An id dropped from the layouts stops this class from compiling. The private
 * constructor leaves only static access.
 */
package res;

import com.ixvemex.R;

/** View ids of the binding layouts (app.binding), as aapt numbers them. */
public final class Ids {
    /**
     * These four ids carry no layout prefix.
     */
    public static final int action_row = R.id.action_row;
    public static final int detail_text = R.id.detail_text;
    public static final int first_text = R.id.first_text;
    public static final int second_text = R.id.second_text;
    /**
     * The form_ ids cover first, second, fourth and fifth; there is no form_third_text.
     */
    public static final int form_fifth_text = R.id.form_fifth_text;
    public static final int form_first_text = R.id.form_first_text;
    public static final int form_fourth_text = R.id.form_fourth_text;
    public static final int form_second_text = R.id.form_second_text;
    /**
     * The linear_row_ ids are two panels and three texts.
     */
    public static final int linear_row_first_panel = R.id.linear_row_first_panel;
    public static final int linear_row_first_text = R.id.linear_row_first_text;
    public static final int linear_row_second_panel = R.id.linear_row_second_panel;
    public static final int linear_row_second_text = R.id.linear_row_second_text;
    public static final int linear_row_third_text = R.id.linear_row_third_text;
    /**
     * The screen_ ids mix labels, label containers, panels, texts, a spacer, an image and a
     * recycler list. The ordinals do not run in step across these kinds: screen_eighth_label, for
     * example, has no matching panel, so each id has to be looked up by its full name.
     */
    public static final int screen_eighth_label = R.id.screen_eighth_label;
    public static final int screen_fifth_label = R.id.screen_fifth_label;
    public static final int screen_fifth_label_container = R.id.screen_fifth_label_container;
    public static final int screen_fifth_panel = R.id.screen_fifth_panel;
    public static final int screen_fifth_text = R.id.screen_fifth_text;
    public static final int screen_first_panel = R.id.screen_first_panel;
    public static final int screen_fourth_panel = R.id.screen_fourth_panel;
    public static final int screen_fourth_spacer = R.id.screen_fourth_spacer;
    public static final int screen_fourth_text = R.id.screen_fourth_text;
    public static final int screen_icon_image = R.id.screen_icon_image;
    public static final int screen_linear_panel = R.id.screen_linear_panel;
    public static final int screen_ninth_label = R.id.screen_ninth_label;
    public static final int screen_recycler_list = R.id.screen_recycler_list;
    public static final int screen_second_label = R.id.screen_second_label;
    public static final int screen_second_panel = R.id.screen_second_panel;
    public static final int screen_seventh_label = R.id.screen_seventh_label;
    public static final int screen_seventh_panel = R.id.screen_seventh_panel;
    public static final int screen_sixth_label_container = R.id.screen_sixth_label_container;
    public static final int screen_sixth_panel = R.id.screen_sixth_panel;
    public static final int screen_third_label = R.id.screen_third_label;
    public static final int screen_third_panel = R.id.screen_third_panel;
    public static final int screen_third_text = R.id.screen_third_text;

    /**
     * No instances are made; the fields are read statically.
     */
    private Ids() {
    }
}
