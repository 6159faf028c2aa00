/*
 * Holds typed references to the views of the job_lib_group_jobs_list layout, whose root is a
 * LinearLayout. Both inflate overloads create the view tree and then call bind, which looks up
 * each of thirteen child ids in a fixed order. If every lookup succeeds, bind passes the root and
 * all children to the private constructor, so every public field of a returned instance is
 * non-null. The first id that cannot be found ends the lookups, and bind throws a
 * NullPointerException naming that id.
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

public final class JobLibGroupJobsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView grpCompanyLocation;

  @NonNull
  public final TextView grpCompanyName;

  @NonNull
  public final TextView grpDate;

  @NonNull
  public final TextView grpDateDiff;

  @NonNull
  public final TextView grpJobType;

  /**
   * The layout has two separate ids, grpNoOfVacancy and grpnoofvacancy, so this field and
   * grpnoofvacancy further down refer to two different TextViews.
   */
  @NonNull
  public final TextView grpNoOfVacancy;

  @NonNull
  public final TextView grpTitles;

  @NonNull
  public final AppCompatImageView grpimgLogo;

  @NonNull
  public final TextView grpnoofvacancy;

  /**
   * Filled from the id grpverified_logo, so the field name and the resource id are spelled
   * differently.
   */
  @NonNull
  public final AppCompatImageView grpverifiedLogo;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtbadge;

  @NonNull
  public final LinearLayout viewAllBtn;

  /**
   * Private, so the only way to get an instance is through bind, which checks every argument
   * first.
   */
  private JobLibGroupJobsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView grpCompanyLocation, @NonNull TextView grpCompanyName,
      @NonNull TextView grpDate, @NonNull TextView grpDateDiff, @NonNull TextView grpJobType,
      @NonNull TextView grpNoOfVacancy, @NonNull TextView grpTitles,
      @NonNull AppCompatImageView grpimgLogo, @NonNull TextView grpnoofvacancy,
      @NonNull AppCompatImageView grpverifiedLogo, @NonNull TextView txtProfile,
      @NonNull TextView txtbadge, @NonNull LinearLayout viewAllBtn) {
    this.rootView = rootView;
    this.grpCompanyLocation = grpCompanyLocation;
    this.grpCompanyName = grpCompanyName;
    this.grpDate = grpDate;
    this.grpDateDiff = grpDateDiff;
    this.grpJobType = grpJobType;
    this.grpNoOfVacancy = grpNoOfVacancy;
    this.grpTitles = grpTitles;
    this.grpimgLogo = grpimgLogo;
    this.grpnoofvacancy = grpnoofvacancy;
    this.grpverifiedLogo = grpverifiedLogo;
    this.txtProfile = txtProfile;
    this.txtbadge = txtbadge;
    this.viewAllBtn = viewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibGroupJobsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attachToParent must
    // stay false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibGroupJobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so LayoutInflater still builds the root's
    // layout params from the parent while the attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.job_lib_group_jobs_list, parent, false);
    // The root is added only after inflation, so when attachToParent is true, parent must be
    // non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibGroupJobsListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw only when a view is missing.
    missingId: {
      id = R.id.grpCompanyLocation;
      // findChildViewById searches the views below rootView and returns null when the id is not
      // found. For example, if grpDate is absent, the first two lookups succeed, id is set to
      // R.id.grpDate, and the break happens there.
      TextView grpCompanyLocation = ViewBindings.findChildViewById(rootView, id);
      if (grpCompanyLocation == null) {
        break missingId;
      }

      id = R.id.grpCompanyName;
      TextView grpCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (grpCompanyName == null) {
        break missingId;
      }

      id = R.id.grpDate;
      TextView grpDate = ViewBindings.findChildViewById(rootView, id);
      if (grpDate == null) {
        break missingId;
      }

      id = R.id.grpDateDiff;
      TextView grpDateDiff = ViewBindings.findChildViewById(rootView, id);
      if (grpDateDiff == null) {
        break missingId;
      }

      id = R.id.grpJobType;
      TextView grpJobType = ViewBindings.findChildViewById(rootView, id);
      if (grpJobType == null) {
        break missingId;
      }

      id = R.id.grpNoOfVacancy;
      TextView grpNoOfVacancy = ViewBindings.findChildViewById(rootView, id);
      if (grpNoOfVacancy == null) {
        break missingId;
      }

      id = R.id.grpTitles;
      TextView grpTitles = ViewBindings.findChildViewById(rootView, id);
      if (grpTitles == null) {
        break missingId;
      }

      id = R.id.grpimgLogo;
      AppCompatImageView grpimgLogo = ViewBindings.findChildViewById(rootView, id);
      if (grpimgLogo == null) {
        break missingId;
      }

      id = R.id.grpnoofvacancy;
      TextView grpnoofvacancy = ViewBindings.findChildViewById(rootView, id);
      if (grpnoofvacancy == null) {
        break missingId;
      }

      id = R.id.grpverified_logo;
      AppCompatImageView grpverifiedLogo = ViewBindings.findChildViewById(rootView, id);
      if (grpverifiedLogo == null) {
        break missingId;
      }

      id = R.id.txtProfile;
      TextView txtProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile == null) {
        break missingId;
      }

      id = R.id.txtbadge;
      TextView txtbadge = ViewBindings.findChildViewById(rootView, id);
      if (txtbadge == null) {
        break missingId;
      }

      id = R.id.viewAllBtn;
      LinearLayout viewAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllBtn == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout, otherwise it throws
      // ClassCastException.
      return new JobLibGroupJobsListBinding((LinearLayout) rootView, grpCompanyLocation,
          grpCompanyName, grpDate, grpDateDiff, grpJobType, grpNoOfVacancy, grpTitles, grpimgLogo,
          grpnoofvacancy, grpverifiedLogo, txtProfile, txtbadge, viewAllBtn);
    }
    // getResourceName returns the full name in package:type/entry form. Only the first missing id
    // in lookup order gets reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
