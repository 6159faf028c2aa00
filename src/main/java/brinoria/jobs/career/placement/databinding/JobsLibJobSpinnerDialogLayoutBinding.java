/*
 * Binds the root LinearLayout of R.layout.jobs_lib_job_spinner_dialog_layout and fifteen views
 * below it into one object of final fields, so callers reach each view through a field instead of
 * repeated lookups. Both inflate methods parse that layout and hand the resulting root to bind,
 * and bind can also be called directly on a tree of this layout inflated elsewhere. bind searches
 * for the views in a fixed order and builds an instance only when all fifteen are found; otherwise
 * it throws. As a result, an instance never holds a null field. An instance holds references to
 * the live views and never changes them after construction.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout;

/**
 * Only bind creates instances, because the constructor is private, so every instance has passed
 * the full set of lookups.
 */
public final class JobsLibJobSpinnerDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView countTxt;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final CheckBox dncCheck;

  @NonNull
  public final TextView dncCheckTxt;

  @NonNull
  public final LinearLayout donotLay;

  @NonNull
  public final Job_lib_FlexboxLayout dynamicLay;

  @NonNull
  public final LinearLayout hideSkillLay;

  @NonNull
  public final ImageView iconImg;

  @NonNull
  public final CheckBox itemCheckbox;

  @NonNull
  public final CardView parentCrd;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchview;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final CardView yesCard;

  @NonNull
  public final TextView yesTxt;

  /**
   * Stores the references as given without checking them; bind calls this only after every lookup
   * has returned non-null.
   */
  private JobsLibJobSpinnerDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView countTxt, @NonNull TextView dialogTitle, @NonNull CheckBox dncCheck,
      @NonNull TextView dncCheckTxt, @NonNull LinearLayout donotLay,
      @NonNull Job_lib_FlexboxLayout dynamicLay, @NonNull LinearLayout hideSkillLay,
      @NonNull ImageView iconImg, @NonNull CheckBox itemCheckbox, @NonNull CardView parentCrd,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchview, @NonNull TextView titleTxt,
      @NonNull CardView yesCard, @NonNull TextView yesTxt) {
    this.rootView = rootView;
    this.countTxt = countTxt;
    this.dialogTitle = dialogTitle;
    this.dncCheck = dncCheck;
    this.dncCheckTxt = dncCheckTxt;
    this.donotLay = donotLay;
    this.dynamicLay = dynamicLay;
    this.hideSkillLay = hideSkillLay;
    this.iconImg = iconImg;
    this.itemCheckbox = itemCheckbox;
    this.parentCrd = parentCrd;
    this.recyclerView = recyclerView;
    this.searchview = searchview;
    this.titleTxt = titleTxt;
    this.yesCard = yesCard;
    this.yesTxt = yesTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibJobSpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root's layout_ attributes have no parent to build
    // layout params from, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibJobSpinnerDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, because with true the inflater would return the parent instead
    // of the layout's root, and bind would then cast and search the wrong view; a given parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.jobs_lib_job_spinner_dialog_layout, parent, false);
    // attachToParent true with a null parent fails at addView with a NullPointerException, so
    // callers passing true must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibJobSpinnerDialogLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is assigned before each lookup, so when a check breaks out of this block, id still names
    // the view that was not found, and the code after the block turns it into the message.
    missingId: {
      id = R.id.count_txt;
      TextView countTxt = ViewBindings.findChildViewById(rootView, id);
      if (countTxt == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      // Example: if the layout has count_txt and dialog_title but no dncCheck, this check breaks
      // out with id = R.id.dncCheck, the message ends with a name of the form package:id/dncCheck,
      // and the later twelve views are never searched.
      id = R.id.dncCheck;
      CheckBox dncCheck = ViewBindings.findChildViewById(rootView, id);
      if (dncCheck == null) {
        break missingId;
      }

      id = R.id.dncCheckTxt;
      TextView dncCheckTxt = ViewBindings.findChildViewById(rootView, id);
      if (dncCheckTxt == null) {
        break missingId;
      }

      id = R.id.donotLay;
      LinearLayout donotLay = ViewBindings.findChildViewById(rootView, id);
      if (donotLay == null) {
        break missingId;
      }

      id = R.id.dynamicLay;
      // The declared type on the left fixes the cast, so a view with this id that is not a
      // Job_lib_FlexboxLayout throws ClassCastException rather than the missing-view exception.
      Job_lib_FlexboxLayout dynamicLay = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLay == null) {
        break missingId;
      }

      id = R.id.hideSkillLay;
      LinearLayout hideSkillLay = ViewBindings.findChildViewById(rootView, id);
      if (hideSkillLay == null) {
        break missingId;
      }

      id = R.id.icon_img;
      ImageView iconImg = ViewBindings.findChildViewById(rootView, id);
      if (iconImg == null) {
        break missingId;
      }

      id = R.id.item_checkbox;
      CheckBox itemCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckbox == null) {
        break missingId;
      }

      id = R.id.parent_crd;
      CardView parentCrd = ViewBindings.findChildViewById(rootView, id);
      if (parentCrd == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchview;
      EditText searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.yes_card;
      CardView yesCard = ViewBindings.findChildViewById(rootView, id);
      if (yesCard == null) {
        break missingId;
      }

      id = R.id.yesTxt;
      TextView yesTxt = ViewBindings.findChildViewById(rootView, id);
      if (yesTxt == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even after all fifteen lookups succeed.
      return new JobsLibJobSpinnerDialogLayoutBinding((LinearLayout) rootView, countTxt,
          dialogTitle, dncCheck, dncCheckTxt, donotLay, dynamicLay, hideSkillLay, iconImg,
          itemCheckbox, parentCrd, recyclerView, searchview, titleTxt, yesCard, yesTxt);
    }
    // Reached only through a break, with id holding the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
