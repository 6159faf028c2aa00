/*
 * Wraps the LinearLayout root of the job_lib_load_jobs_list layout with no child references, so
 * the binding is only a typed holder for getRoot. Inflation always runs with attachToRoot false
 * and then calls bind. The view is added to the parent afterwards only when attachToParent is
 * true.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import brinoria.jobs.career.placement.R;

public final class JobLibLoadJobsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JobLibLoadJobsListBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibLoadJobsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibLoadJobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_lib_load_jobs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibLoadJobsListBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Apart from the null check above, nothing is validated; a root that is not a LinearLayout
    // throws ClassCastException here.
    return new JobLibLoadJobsListBinding((LinearLayout) rootView);
  }
}
