/*
 * Binds the relative_screen layout, a RelativeLayout whose tree must hold twenty-six named
 * children. These include text views, nested RelativeLayout and LinearLayout panels, an ImageView
 * and a RecyclerView. bind resolves them strictly in sequence, each step nested inside the
 * previous success, and either builds the binding or throws naming the first absent id. The
 * binding exposes fifteen of those children as public final fields, plus the root through
 * getRootView. inflate inflates the layout detached, optionally adds it to the parent, then
 * delegates to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import res.Ids;
import res.Layouts;

public final class RelativeScreenBinding {
    /**
     * Holds the view given to bind, cast to RelativeLayout; getRootView returns it.
     */
    private final RelativeLayout rootView;

    /**
     * firstText and secondText are the views found at first_text and second_text. Like every field
     * here, they are non-null in any binding that bind returns.
     */
    public final TextView firstText;

    public final TextView secondText;

    public final RelativeLayout firstPanel;

    public final RelativeLayout secondPanel;

    public final RelativeLayout thirdPanel;

    public final TextView thirdText;

    public final LinearLayout linearPanel;

    public final TextView fourthText;

    public final RelativeLayout fourthPanel;

    /**
     * Looked up as an ImageView, so a view of another type under screen_icon_image makes bind
     * throw ClassCastException.
     */
    public final ImageView iconImage;

    public final RelativeLayout fifthPanel;

    public final TextView fifthText;

    public final RelativeLayout sixthPanel;

    /**
     * Found by id like the other children; this class only stores the reference and configures
     * nothing on it.
     */
    public final RecyclerView recyclerList;

    public final RelativeLayout seventhPanel;

    /**
     * Receives all twenty-six looked-up children in the same order bind finds them. bind is its
     * only caller, so every argument has already been checked non-null.
     */
    private RelativeScreenBinding(RelativeLayout rootView, TextView firstText, TextView secondText, RelativeLayout firstPanel, TextView secondLabel, RelativeLayout secondPanel, TextView thirdLabel, TextView fourthLabel, RelativeLayout thirdPanel, TextView thirdText, LinearLayout linearPanel, TextView fourthText, TextView fifthLabel, RelativeLayout fourthPanel, RelativeLayout fourthSpacer, ImageView iconImage, LinearLayout fifthLabel2, LinearLayout sixthLabel, LinearLayout metaLayout, RelativeLayout fifthPanel, TextView seventhLabel, TextView fifthText, RelativeLayout sixthPanel, TextView eighthLabel, RecyclerView recyclerList, RelativeLayout seventhPanel, TextView ninthLabel) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
        this.thirdPanel = thirdPanel;
        this.thirdText = thirdText;
        this.linearPanel = linearPanel;
        this.fourthText = fourthText;
        this.fourthPanel = fourthPanel;
        this.iconImage = iconImage;
        this.fifthPanel = fifthPanel;
        this.fifthText = fifthText;
        this.sixthPanel = sixthPanel;
        this.recyclerList = recyclerList;
        this.seventhPanel = seventhPanel;
    }

    /**
     * The nesting means a later lookup runs only after every earlier one found its view, and id
     * always holds the id tried last. Reordering the steps changes which id is reported when
     * several are missing, but not whether binding succeeds.
     */
    public static RelativeScreenBinding bind(View view) {
        // first_text and second_text are generic ids that the relative_row binding also looks up,
        // so both layouts must define them.
        int id = Ids.first_text;
        TextView firstText = ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = Ids.second_text;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                // Panels are requested as RelativeLayout, and the generic lookup result is cast at
                // assignment. A panel declared with another class in the layout therefore throws
                // ClassCastException here.
                id = Ids.screen_first_panel;
                RelativeLayout firstPanel = ViewBindings.findChildViewById(view, id);
                if (firstPanel != null) {
                    id = Ids.screen_second_label;
                    TextView secondLabel = ViewBindings.findChildViewById(view, id);
                    if (secondLabel != null) {
                        id = Ids.screen_second_panel;
                        RelativeLayout secondPanel = ViewBindings.findChildViewById(view, id);
                        if (secondPanel != null) {
                            id = Ids.screen_third_label;
                            TextView thirdLabel = ViewBindings.findChildViewById(view, id);
                            if (thirdLabel != null) {
                                // fourthLabel comes from detail_text, the same id the
                                // relative_form binding uses for its third text view, so it does
                                // not follow the screen_ naming.
                                id = Ids.detail_text;
                                TextView fourthLabel = ViewBindings.findChildViewById(view, id);
                                if (fourthLabel != null) {
                                    id = Ids.screen_third_panel;
                                    RelativeLayout thirdPanel = ViewBindings.findChildViewById(view, id);
                                    if (thirdPanel != null) {
                                        id = Ids.screen_third_text;
                                        TextView thirdText = ViewBindings.findChildViewById(view, id);
                                        if (thirdText != null) {
                                            // linearPanel is the one panel typed as LinearLayout
                                            // rather than RelativeLayout, so the layout must
                                            // declare it as a LinearLayout.
                                            id = Ids.screen_linear_panel;
                                            LinearLayout linearPanel = ViewBindings.findChildViewById(view, id);
                                            if (linearPanel != null) {
                                                id = Ids.screen_fourth_text;
                                                TextView fourthText = ViewBindings.findChildViewById(view, id);
                                                if (fourthText != null) {
                                                    id = Ids.screen_fifth_label;
                                                    // fifthLabel, a TextView, and fifthLabel2, a
                                                    // LinearLayout, come from different ids:
                                                    // screen_fifth_label and
                                                    // screen_fifth_label_container.
                                                    TextView fifthLabel = ViewBindings.findChildViewById(view, id);
                                                    if (fifthLabel != null) {
                                                        id = Ids.screen_fourth_panel;
                                                        RelativeLayout fourthPanel = ViewBindings.findChildViewById(view, id);
                                                        if (fourthPanel != null) {
                                                            // screen_fourth_spacer is required and typed
                                                            // RelativeLayout; if it is absent, bind throws
                                                            // naming it.
                                                            id = Ids.screen_fourth_spacer;
                                                            RelativeLayout fourthSpacer = ViewBindings.findChildViewById(view, id);
                                                            if (fourthSpacer != null) {
                                                                id = Ids.screen_icon_image;
                                                                ImageView iconImage = ViewBindings.findChildViewById(view, id);
                                                                if (iconImage != null) {
                                                                    // The two label_container ids resolve to
                                                                    // LinearLayout containers, held as fifthLabel2 and
                                                                    // sixthLabel.
                                                                    id = Ids.screen_fifth_label_container;
                                                                    LinearLayout fifthLabel2 = ViewBindings.findChildViewById(view, id);
                                                                    if (fifthLabel2 != null) {
                                                                        id = Ids.screen_sixth_label_container;
                                                                        LinearLayout sixthLabel = ViewBindings.findChildViewById(view, id);
                                                                        if (sixthLabel != null) {
                                                                            // action_row, the id the relative_row binding uses
                                                                            // for its action row, is required here too and is
                                                                            // held as metaLayout.
                                                                            id = Ids.action_row;
                                                                            LinearLayout metaLayout = ViewBindings.findChildViewById(view, id);
                                                                            if (metaLayout != null) {
                                                                                id = Ids.screen_fifth_panel;
                                                                                RelativeLayout fifthPanel = ViewBindings.findChildViewById(view, id);
                                                                                if (fifthPanel != null) {
                                                                                    id = Ids.screen_seventh_label;
                                                                                    TextView seventhLabel = ViewBindings.findChildViewById(view, id);
                                                                                    if (seventhLabel != null) {
                                                                                        id = Ids.screen_fifth_text;
                                                                                        TextView fifthText = ViewBindings.findChildViewById(view, id);
                                                                                        if (fifthText != null) {
                                                                                            id = Ids.screen_sixth_panel;
                                                                                            RelativeLayout sixthPanel = ViewBindings.findChildViewById(view, id);
                                                                                            if (sixthPanel != null) {
                                                                                                id = Ids.screen_eighth_label;
                                                                                                TextView eighthLabel = ViewBindings.findChildViewById(view, id);
                                                                                                if (eighthLabel != null) {
                                                                                                    // The list must be an androidx RecyclerView under
                                                                                                    // screen_recycler_list; any other view type fails
                                                                                                    // the cast.
                                                                                                    id = Ids.screen_recycler_list;
                                                                                                    RecyclerView recyclerList = ViewBindings.findChildViewById(view, id);
                                                                                                    if (recyclerList != null) {
                                                                                                        id = Ids.screen_seventh_panel;
                                                                                                        RelativeLayout seventhPanel = ViewBindings.findChildViewById(view, id);
                                                                                                        if (seventhPanel != null) {
                                                                                                            // ninthLabel is the last check, and the binding is
                                                                                                            // constructed only once it is found.
                                                                                                            id = Ids.screen_ninth_label;
                                                                                                            TextView ninthLabel = ViewBindings.findChildViewById(view, id);
                                                                                                            if (ninthLabel != null) {
                                                                                                                return new RelativeScreenBinding((RelativeLayout) view, firstText, secondText, firstPanel, secondLabel, secondPanel, thirdLabel, fourthLabel, thirdPanel, thirdText, linearPanel, fourthText, fifthLabel, fourthPanel, fourthSpacer, iconImage, fifthLabel2, sixthLabel, metaLayout, fifthPanel, seventhLabel, fifthText, sixthPanel, eighthLabel, recyclerList, seventhPanel, ninthLabel);
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. If the twenty-five earlier views exist but
        // screen_ninth_label does not, id holds screen_ninth_label and the message ends with that
        // id's resource name. If both screen_icon_image and screen_recycler_list are missing, only
        // the icon is reported because it is checked first.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static RelativeScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the screen root itself, which bind needs,
        // while parent still supplies layout parameters. The class offers no parent-less overload,
        // so callers pass null and false when no parent is wanted.
        View root = inflater.inflate(Layouts.relative_screen, parent, false);
        // Adding the root only after inflating detached keeps the returned view the root. parent
        // must be non-null whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the root given to bind; the child fields were all looked up beneath this view.
     */
    public RelativeLayout getRootView() {
        return rootView;
    }
}
