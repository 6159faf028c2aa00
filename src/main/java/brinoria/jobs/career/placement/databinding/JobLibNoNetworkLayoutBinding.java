/*
 * Inflates the job_lib_no_network_layout layout and binds its LinearLayout root to a single
 * required CardView found by the retry_crd ID. With only one child to find, bind uses a plain if
 * instead of a labeled block. It throws a NullPointerException with that ID's resource name when
 * the lookup returns null.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibNoNetworkLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Final and non-null once constructed; it is the only child field this binding exposes.
   */
  @NonNull
  public final CardView retryCrd;

  private JobLibNoNetworkLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView retryCrd) {
    this.rootView = rootView;
    this.retryCrd = retryCrd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibNoNetworkLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_lib_no_network_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibNoNetworkLayoutBinding bind(@NonNull View rootView) {
    int id = R.id.retry_crd;
    CardView retryCrd = ViewBindings.findChildViewById(rootView, id);
    if (retryCrd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast runs after the lookup, so a root that is not a LinearLayout fails with
    // ClassCastException only when retry_crd exists.
    return new JobLibNoNetworkLayoutBinding((LinearLayout) rootView, retryCrd);
  }
}
