/*
 * Binds the job_lib_job_filter_show_dialog layout, whose root is a RelativeLayout, to two image
 * views and three LinearLayouts. inflate builds the tree and calls bind. bind resolves cancel_img,
 * dummy, dummy2, dynamic_layout and filter_img in order, constructing the binding only when all
 * five exist, and otherwise throws a NullPointerException naming the first missing one.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibJobFilterShowDialogBinding implements ViewBinding {
  /**
   * The root type here is RelativeLayout, unlike the LinearLayout roots of most layouts bound in
   * this package, so getRoot returns a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView cancelImg;

  @NonNull
  public final LinearLayout dummy;

  @NonNull
  public final LinearLayout dummy2;

  @NonNull
  public final LinearLayout dynamicLayout;

  @NonNull
  public final AppCompatImageView filterImg;

  private JobLibJobFilterShowDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView cancelImg, @NonNull LinearLayout dummy,
      @NonNull LinearLayout dummy2, @NonNull LinearLayout dynamicLayout,
      @NonNull AppCompatImageView filterImg) {
    this.rootView = rootView;
    this.cancelImg = cancelImg;
    this.dummy = dummy;
    this.dummy2 = dummy2;
    this.dynamicLayout = dynamicLayout;
    this.filterImg = filterImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibJobFilterShowDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibJobFilterShowDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. A true attachToParent then
    // adds the root explicitly and requires a non-null parent.
    View root = inflater.inflate(R.layout.job_lib_job_filter_show_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibJobFilterShowDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // Lookups run in declaration order. For example, if dummy2 is missing, cancel_img and dummy
    // are found first, id becomes R.id.dummy2, and the block is left with that value.
    missingId: {
      id = R.id.cancel_img;
      AppCompatImageView cancelImg = ViewBindings.findChildViewById(rootView, id);
      if (cancelImg == null) {
        break missingId;
      }

      id = R.id.dummy;
      LinearLayout dummy = ViewBindings.findChildViewById(rootView, id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.dummy2;
      LinearLayout dummy2 = ViewBindings.findChildViewById(rootView, id);
      if (dummy2 == null) {
        break missingId;
      }

      id = R.id.dynamic_layout;
      LinearLayout dynamicLayout = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLayout == null) {
        break missingId;
      }

      id = R.id.filter_img;
      AppCompatImageView filterImg = ViewBindings.findChildViewById(rootView, id);
      if (filterImg == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, so the constructor's NonNull
      // parameters hold, and the root must be a RelativeLayout for the cast.
      return new JobLibJobFilterShowDialogBinding((RelativeLayout) rootView, cancelImg, dummy,
          dummy2, dynamicLayout, filterImg);
    }
    // Converts the numeric id left by the failed lookup into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
