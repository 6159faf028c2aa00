/*
 * Holds typed references to the fifteen required views of the job_lib_single_jobs_list layout,
 * whose root must be a LinearLayout. inflate builds the view tree and hands its root to bind. bind
 * looks each id up in a fixed order. It either passes all fifteen views to the private constructor
 * or throws for the first one it cannot find, so every public field is set and non-null on any
 * instance.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibSingleJobsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnShare;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final LinearLayout joblay;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final AppCompatImageView tagImg;

  @NonNull
  public final TextView txtCompanyLocation;

  @NonNull
  public final TextView txtCompanyName;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateDiff;

  @NonNull
  public final TextView txtJobType;

  @NonNull
  public final TextView txtNoOfVacancy;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtbadge;

  @NonNull
  public final TextView txtnoofvacancyTitle;

  @NonNull
  public final AppCompatImageView verifiedLogo;

  /**
   * Private, so bind is the only caller. The arguments arrive in the same order bind looks them
   * up, and each one is stored as-is into its final field.
   */
  private JobLibSingleJobsListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnShare, @NonNull AppCompatImageView imgLogo,
      @NonNull LinearLayout joblay, @NonNull LinearLayout layout,
      @NonNull AppCompatImageView tagImg, @NonNull TextView txtCompanyLocation,
      @NonNull TextView txtCompanyName, @NonNull TextView txtDate, @NonNull TextView txtDateDiff,
      @NonNull TextView txtJobType, @NonNull TextView txtNoOfVacancy, @NonNull TextView txtTitle,
      @NonNull TextView txtbadge, @NonNull TextView txtnoofvacancyTitle,
      @NonNull AppCompatImageView verifiedLogo) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.imgLogo = imgLogo;
    this.joblay = joblay;
    this.layout = layout;
    this.tagImg = tagImg;
    this.txtCompanyLocation = txtCompanyLocation;
    this.txtCompanyName = txtCompanyName;
    this.txtDate = txtDate;
    this.txtDateDiff = txtDateDiff;
    this.txtJobType = txtJobType;
    this.txtNoOfVacancy = txtNoOfVacancy;
    this.txtTitle = txtTitle;
    this.txtbadge = txtbadge;
    this.txtnoofvacancyTitle = txtnoofvacancyTitle;
    this.verifiedLogo = verifiedLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, which is also the view inflate added to
    // parent when asked to attach.
    return rootView;
  }

  @NonNull
  public static JobLibSingleJobsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibSingleJobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attachment, so the returned view is this layout's root and not
    // parent; parent still supplies layout params. The manual addView runs only when
    // attachToParent is true, and it then needs a non-null parent.
    View root = inflater.inflate(R.layout.job_lib_single_jobs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibSingleJobsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so when several views are
      // absent the exception names only the earliest. For example, with txtDate and txtTitle both
      // gone, the message reports txtDate.
      id = R.id.btnShare;
      ImageButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.joblay;
      LinearLayout joblay = ViewBindings.findChildViewById(rootView, id);
      if (joblay == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.tagImg;
      AppCompatImageView tagImg = ViewBindings.findChildViewById(rootView, id);
      if (tagImg == null) {
        break missingId;
      }

      id = R.id.txtCompanyLocation;
      TextView txtCompanyLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyLocation == null) {
        break missingId;
      }

      id = R.id.txtCompanyName;
      TextView txtCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (txtCompanyName == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateDiff;
      TextView txtDateDiff = ViewBindings.findChildViewById(rootView, id);
      if (txtDateDiff == null) {
        break missingId;
      }

      id = R.id.txtJobType;
      TextView txtJobType = ViewBindings.findChildViewById(rootView, id);
      if (txtJobType == null) {
        break missingId;
      }

      id = R.id.txtNoOfVacancy;
      TextView txtNoOfVacancy = ViewBindings.findChildViewById(rootView, id);
      if (txtNoOfVacancy == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtbadge;
      TextView txtbadge = ViewBindings.findChildViewById(rootView, id);
      if (txtbadge == null) {
        break missingId;
      }

      id = R.id.txtnoofvacancy_title;
      TextView txtnoofvacancyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtnoofvacancyTitle == null) {
        break missingId;
      }

      id = R.id.verified_logo;
      AppCompatImageView verifiedLogo = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLogo == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a LinearLayout. A view of any other type fails here
      // with ClassCastException, after all fifteen lookups have succeeded.
      return new JobLibSingleJobsListBinding((LinearLayout) rootView, btnShare, imgLogo, joblay,
          layout, tagImg, txtCompanyLocation, txtCompanyName, txtDate, txtDateDiff, txtJobType,
          txtNoOfVacancy, txtTitle, txtbadge, txtnoofvacancyTitle, verifiedLogo);
    }
    // Only reached through a break, with id holding the lookup that failed. getResourceName turns
    // that id into the package:type/entry string used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException instead of returning a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
