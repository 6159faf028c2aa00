/*
 * Binds the child header layout, whose LinearLayout root must contain a cmn_txt text view and a
 * parent_lay linear layout. Both inflate overloads route through bind. bind fails with a
 * NullPointerException that names the first id it cannot find.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import brinoria.jobs.career.placement.R;

import androidx.viewbinding.ViewBindings;

public final class JobLibChildHeaderLayBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cmnTxt;

  @NonNull
  public final LinearLayout parentLay;

  private JobLibChildHeaderLayBinding(@NonNull LinearLayout rootView, @NonNull TextView cmnTxt,
      @NonNull LinearLayout parentLay) {
    this.rootView = rootView;
    this.cmnTxt = cmnTxt;
    this.parentLay = parentLay;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the root LinearLayout again, typed as a View.
   */
  @NonNull
  public View getRoot_2() {
    return getRoot();
  }

  @NonNull
  public static JobLibChildHeaderLayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibChildHeaderLayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.job_lib_child_header_lay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibChildHeaderLayBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // cmn_txt is checked before parent_lay, so when both are missing the message names cmn_txt.
    missingId: {
      id = R.id.cmn_txt;
      TextView cmnTxt = ViewBindings.findChildViewById(rootView, id);
      if (cmnTxt == null) {
        break missingId;
      }

      id = R.id.parent_lay;
      LinearLayout parentLay = ViewBindings.findChildViewById(rootView, id);
      if (parentLay == null) {
        break missingId;
      }

      // The search skips the root itself, so parent_lay must be a descendant, not the root; the
      // root is then cast to LinearLayout.
      return new JobLibChildHeaderLayBinding((LinearLayout) rootView, cmnTxt, parentLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
