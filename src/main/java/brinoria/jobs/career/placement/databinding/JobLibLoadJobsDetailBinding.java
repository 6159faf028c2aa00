/*
 * Inflates the job_lib_load_jobs_detail layout and wraps its LinearLayout root; no child views are
 * looked up, so bind only checks for null and casts. The one-argument inflate passes no parent and
 * never attaches. The three-argument form inflates against the parent without attaching, then adds
 * the view itself only when asked.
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

public final class JobLibLoadJobsDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JobLibLoadJobsDetailBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibLoadJobsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibLoadJobsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_lib_load_jobs_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibLoadJobsDetailBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView, before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new JobLibLoadJobsDetailBinding((LinearLayout) rootView);
  }
}
