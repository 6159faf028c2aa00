/*
 * Inflates the job_lib_new_group_jobs_list layout and binds its LinearLayout root to seventeen
 * required child views: thirteen TextViews, two LinearLayouts, one ImageView and one
 * AppCompatImageView. bind walks the IDs in field declaration order and stops at the first one it
 * cannot find, throwing a NullPointerException with that ID's resource name. When every lookup
 * succeeds, the private constructor only stores the references. getRoot then returns the root the
 * lookups were made under.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibNewGroupJobsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every child field here, this one is final and assigned once from bind, so no binding
   * exists with a missing child.
   */
  @NonNull
  public final TextView fromQuery;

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
   * grpNoOfVacancy and the field grpnoofvacancy below differ only in letter case. Each comes from
   * its own ID, R.id.grpNoOfVacancy and R.id.grpnoofvacancy, so changing one leaves the other
   * untouched.
   */
  @NonNull
  public final TextView grpNoOfVacancy;

  @NonNull
  public final TextView grpTitles;

  @NonNull
  public final ImageView grpimgLogo;

  @NonNull
  public final TextView grpnoofvacancy;

  /**
   * Bound from the ID grpverified_logo; the field name drops the underscore and capitalizes the
   * next letter.
   */
  @NonNull
  public final AppCompatImageView grpverifiedLogo;

  @NonNull
  public final TextView imgLogoTxt;

  @NonNull
  public final LinearLayout readLay;

  @NonNull
  public final TextView txtProfile;

  @NonNull
  public final TextView txtbadge;

  @NonNull
  public final TextView txtread;

  @NonNull
  public final LinearLayout viewAllBtn;

  /**
   * The seventeen arguments are stored by position, and many neighbours share the TextView type. A
   * reordered call in bind would still compile while binding text views to the wrong fields.
   */
  private JobLibNewGroupJobsListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView fromQuery, @NonNull TextView grpCompanyLocation,
      @NonNull TextView grpCompanyName, @NonNull TextView grpDate, @NonNull TextView grpDateDiff,
      @NonNull TextView grpJobType, @NonNull TextView grpNoOfVacancy, @NonNull TextView grpTitles,
      @NonNull ImageView grpimgLogo, @NonNull TextView grpnoofvacancy,
      @NonNull AppCompatImageView grpverifiedLogo, @NonNull TextView imgLogoTxt,
      @NonNull LinearLayout readLay, @NonNull TextView txtProfile, @NonNull TextView txtbadge,
      @NonNull TextView txtread, @NonNull LinearLayout viewAllBtn) {
    this.rootView = rootView;
    this.fromQuery = fromQuery;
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
    this.imgLogoTxt = imgLogoTxt;
    this.readLay = readLay;
    this.txtProfile = txtProfile;
    this.txtbadge = txtbadge;
    this.txtread = txtread;
    this.viewAllBtn = viewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibNewGroupJobsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibNewGroupJobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only to derive layout params. The view is added to the
    // parent afterwards, and only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.job_lib_new_group_jobs_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibNewGroupJobsListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup, so on a break id names the missing child. For
    // example, if readLay is absent, the twelve earlier lookups succeed and id holds R.id.readLay.
    // The message then carries its resource name, and txtProfile onward are never checked.
    missingId: {
      id = R.id.fromQuery;
      TextView fromQuery = ViewBindings.findChildViewById(rootView, id);
      if (fromQuery == null) {
        break missingId;
      }

      id = R.id.grpCompanyLocation;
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
      ImageView grpimgLogo = ViewBindings.findChildViewById(rootView, id);
      if (grpimgLogo == null) {
        break missingId;
      }

      id = R.id.grpnoofvacancy;
      TextView grpnoofvacancy = ViewBindings.findChildViewById(rootView, id);
      if (grpnoofvacancy == null) {
        break missingId;
      }

      id = R.id.grpverified_logo;
      // findChildViewById is generic, so its result is cast to the declared variable type. A view
      // with this ID that is not an AppCompatImageView throws ClassCastException here instead of
      // being reported as missing.
      AppCompatImageView grpverifiedLogo = ViewBindings.findChildViewById(rootView, id);
      if (grpverifiedLogo == null) {
        break missingId;
      }

      id = R.id.imgLogoTxt;
      TextView imgLogoTxt = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoTxt == null) {
        break missingId;
      }

      id = R.id.readLay;
      LinearLayout readLay = ViewBindings.findChildViewById(rootView, id);
      if (readLay == null) {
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

      id = R.id.txtread;
      TextView txtread = ViewBindings.findChildViewById(rootView, id);
      if (txtread == null) {
        break missingId;
      }

      id = R.id.viewAllBtn;
      LinearLayout viewAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllBtn == null) {
        break missingId;
      }

      return new JobLibNewGroupJobsListBinding((LinearLayout) rootView, fromQuery,
          grpCompanyLocation, grpCompanyName, grpDate, grpDateDiff, grpJobType, grpNoOfVacancy,
          grpTitles, grpimgLogo, grpnoofvacancy, grpverifiedLogo, imgLogoTxt, readLay, txtProfile,
          txtbadge, txtread, viewAllBtn);
    }
    // Reached only by a break from the block above. getResourceName turns the numeric ID into its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
