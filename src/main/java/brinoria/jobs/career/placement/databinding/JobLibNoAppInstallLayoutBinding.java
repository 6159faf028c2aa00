/*
 * Inflates the job_lib_no_app_install_layout layout and binds its LinearLayout root to two
 * required children: a CardView found by close_crd and a TextView found by install_job. bind
 * checks close_crd first, so when both are absent only close_crd is named in the
 * NullPointerException.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibNoAppInstallLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView closeCrd;

  @NonNull
  public final TextView installJob;

  /**
   * The constructor is private and only stores what bind found. bind is therefore the only way to
   * get an instance, and both children are checked before this runs.
   */
  private JobLibNoAppInstallLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView closeCrd, @NonNull TextView installJob) {
    this.rootView = rootView;
    this.closeCrd = closeCrd;
    this.installJob = installJob;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibNoAppInstallLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibNoAppInstallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot true would return the parent rather than the new root. The view is
    // therefore added separately, and bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.job_lib_no_app_install_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibNoAppInstallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close_crd;
      CardView closeCrd = ViewBindings.findChildViewById(rootView, id);
      if (closeCrd == null) {
        break missingId;
      }

      id = R.id.install_job;
      TextView installJob = ViewBindings.findChildViewById(rootView, id);
      if (installJob == null) {
        break missingId;
      }

      return new JobLibNoAppInstallLayoutBinding((LinearLayout) rootView, closeCrd, installJob);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
