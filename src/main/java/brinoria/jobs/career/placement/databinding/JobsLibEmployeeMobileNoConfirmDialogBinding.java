/*
 * Binds the jobs_lib_employee_mobile_no_confirm_dialog layout, exposing its LinearLayout root plus
 * seven required children: two CardViews, two TextViews, a WebView, an ImageView and a
 * LinearLayout named one. Creation goes from inflate to bind to the private constructor. bind
 * checks the ids in a fixed order and throws on the first one absent, so no instance ever carries
 * a null field.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobsLibEmployeeMobileNoConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final WebView contentView;

  @NonNull
  public final CardView editCrd;

  @NonNull
  public final CardView okCrd;

  @NonNull
  public final TextView okTxt;

  @NonNull
  public final LinearLayout one;

  @NonNull
  public final ImageView warningImg;

  /**
   * Only bind calls this, after every lookup has succeeded. Each argument is stored once in a
   * final field.
   */
  private JobsLibEmployeeMobileNoConfirmDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancel, @NonNull WebView contentView, @NonNull CardView editCrd,
      @NonNull CardView okCrd, @NonNull TextView okTxt, @NonNull LinearLayout one,
      @NonNull ImageView warningImg) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentView = contentView;
    this.editCrd = editCrd;
    this.okCrd = okCrd;
    this.okTxt = okTxt;
    this.one = one;
    this.warningImg = warningImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibEmployeeMobileNoConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflate with no parent and no attach, leaving the root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibEmployeeMobileNoConfirmDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view equal to the layout root, which bind needs to cast.
    // The addView below does the attaching and requires parent to be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.jobs_lib_employee_mobile_no_confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibEmployeeMobileNoConfirmDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // The result is typed as WebView, so a view with this id of another type makes this
      // assignment fail with ClassCastException rather than giving null.
      id = R.id.content_view;
      WebView contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.edit_crd;
      CardView editCrd = ViewBindings.findChildViewById(rootView, id);
      if (editCrd == null) {
        break missingId;
      }

      id = R.id.ok_crd;
      CardView okCrd = ViewBindings.findChildViewById(rootView, id);
      if (okCrd == null) {
        break missingId;
      }

      id = R.id.ok_txt;
      TextView okTxt = ViewBindings.findChildViewById(rootView, id);
      if (okTxt == null) {
        break missingId;
      }

      id = R.id.one;
      LinearLayout one = ViewBindings.findChildViewById(rootView, id);
      if (one == null) {
        break missingId;
      }

      id = R.id.warning_img;
      ImageView warningImg = ViewBindings.findChildViewById(rootView, id);
      if (warningImg == null) {
        break missingId;
      }

      return new JobsLibEmployeeMobileNoConfirmDialogBinding((LinearLayout) rootView, cancel,
          contentView, editCrd, okCrd, okTxt, one, warningImg);
    }
    // id holds whichever lookup broke out of the block. For example, if cancel and content_view
    // exist but edit_crd does not, the message names edit_crd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
