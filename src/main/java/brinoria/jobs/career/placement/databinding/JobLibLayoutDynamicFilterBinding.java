/*
 * Binds the job_lib_layout_dynamic_filter layout, whose LinearLayout root holds a
 * Job_lib_FlexboxLayout, an image view, a TextView and another LinearLayout. The inflate overloads
 * inflate the layout and delegate to bind. bind resolves common_dynamic_lay, common_img,
 * common_txt and dynamic_clr_lay in order, and it throws a NullPointerException naming the first
 * id it cannot find.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout;

public final class JobLibLayoutDynamicFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the package's own Job_lib_FlexboxLayout class, so the view declared under
   * common_dynamic_lay in the layout must be of that type for the assignment in bind to succeed.
   */
  @NonNull
  public final Job_lib_FlexboxLayout commonDynamicLay;

  @NonNull
  public final AppCompatImageView commonImg;

  @NonNull
  public final TextView commonTxt;

  @NonNull
  public final LinearLayout dynamicClrLay;

  private JobLibLayoutDynamicFilterBinding(@NonNull LinearLayout rootView,
      @NonNull Job_lib_FlexboxLayout commonDynamicLay, @NonNull AppCompatImageView commonImg,
      @NonNull TextView commonTxt, @NonNull LinearLayout dynamicClrLay) {
    this.rootView = rootView;
    this.commonDynamicLay = commonDynamicLay;
    this.commonImg = commonImg;
    this.commonTxt = commonTxt;
    this.dynamicClrLay = dynamicClrLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibLayoutDynamicFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibLayoutDynamicFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false yields layout params from the parent without
    // attaching the root during inflation.
    View root = inflater.inflate(R.layout.job_lib_layout_dynamic_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibLayoutDynamicFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // Leaving this block by break skips the return and falls through to the throw, with id set to
    // the view that was missing.
    missingId: {
      id = R.id.common_dynamic_lay;
      // findChildViewById is generic, so the result is typed from the assignment target. A view
      // with this id of another class would fail at this assignment rather than return null.
      Job_lib_FlexboxLayout commonDynamicLay = ViewBindings.findChildViewById(rootView, id);
      if (commonDynamicLay == null) {
        break missingId;
      }

      id = R.id.common_img;
      AppCompatImageView commonImg = ViewBindings.findChildViewById(rootView, id);
      if (commonImg == null) {
        break missingId;
      }

      id = R.id.common_txt;
      TextView commonTxt = ViewBindings.findChildViewById(rootView, id);
      if (commonTxt == null) {
        break missingId;
      }

      id = R.id.dynamic_clr_lay;
      LinearLayout dynamicClrLay = ViewBindings.findChildViewById(rootView, id);
      if (dynamicClrLay == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The root must be a LinearLayout for the
      // cast.
      return new JobLibLayoutDynamicFilterBinding((LinearLayout) rootView, commonDynamicLay,
          commonImg, commonTxt, dynamicClrLay);
    }
    // Resolves the numeric id to its full resource name so the error identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
