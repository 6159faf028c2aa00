/*
 * Binds the job_lib_job_filter_load layout, which exposes no child views, only its LinearLayout
 * root. The inflate overloads inflate the layout, attach it to the parent if asked, and pass it to
 * bind.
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

public final class JobLibJobFilterLoadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private JobLibJobFilterLoadBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibJobFilterLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibJobFilterLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_lib_job_filter_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibJobFilterLoadBinding bind(@NonNull View rootView) {
    // An explicit check that fails with the message "rootView" instead of letting the cast or
    // constructor receive null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed, so the only remaining condition is that the root is a
    // LinearLayout, or the cast throws.
    return new JobLibJobFilterLoadBinding((LinearLayout) rootView);
  }
}
