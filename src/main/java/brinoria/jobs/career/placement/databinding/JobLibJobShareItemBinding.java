/*
 * Binds the job_lib_job_share_item layout, a LinearLayout with an app logo, an app name and a
 * nested LinearLayout. inflate creates the tree and passes it to bind. bind looks up app_logo,
 * app_name and checkboxLay, and it fills bgLineCrd from the root itself. A missing child makes it
 * throw a NullPointerException naming that id.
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

public final class JobLibJobShareItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView appLogo;

  @NonNull
  public final TextView appName;

  /**
   * The same object as rootView, because bind assigns it from the root rather than finding it by
   * id.
   */
  @NonNull
  public final LinearLayout bgLineCrd;

  @NonNull
  public final LinearLayout checkboxLay;

  private JobLibJobShareItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView appLogo, @NonNull TextView appName,
      @NonNull LinearLayout bgLineCrd, @NonNull LinearLayout checkboxLay) {
    this.rootView = rootView;
    this.appLogo = appLogo;
    this.appName = appName;
    this.bgLineCrd = bgLineCrd;
    this.checkboxLay = checkboxLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibJobShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibJobShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_lib_job_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibJobShareItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    missingId: {
      id = R.id.app_logo;
      AppCompatImageView appLogo = ViewBindings.findChildViewById(rootView, id);
      if (appLogo == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      // No id is set here, because this is the root, not a lookup that can fail, so a missing-id
      // error never names bgLineCrd. The cast throws ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout bgLineCrd = (LinearLayout) rootView;

      // Looked up after the root assignment, but a missing checkboxLay is still reported by its
      // own id, which this line sets.
      id = R.id.checkboxLay;
      LinearLayout checkboxLay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLay == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as bgLineCrd.
      return new JobLibJobShareItemBinding((LinearLayout) rootView, appLogo, appName, bgLineCrd,
          checkboxLay);
    }
    // Only app_logo, app_name or checkboxLay can reach this point, depending on which was missing
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
