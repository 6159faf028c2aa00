/*
 * Binds the root LinearLayout of R.layout.jobs_lib_new_single_jobs_list and twenty-five views
 * below it into final public fields. The fields are image views, text views, a card view and
 * linear layouts. The inflate methods parse the layout and pass its root to bind, and bind may
 * also take an already inflated tree of that layout. bind searches for the views in the order the
 * fields are declared and stops at the first one absent, so a built instance always has every
 * field non-null. The object only holds references, so reading or changing what the views show is
 * done through the fields by the caller.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * With twenty-five required views, removing or renaming any one of these ids in the layout makes
 * every bind of this class throw, not only the code that reads that field.
 */
public final class JobsLibNewSingleJobsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnGo;

  @NonNull
  public final ImageView btnReminder;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnfavorite;

  @NonNull
  public final TextView companyname2;

  @NonNull
  public final TextView fromQuery;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView imgLogoTxt;

  @NonNull
  public final CardView joblay;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout readLay;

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
  public final TextView txtProfile;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtbadge;

  @NonNull
  public final TextView txtnoofvacancyTitle;

  @NonNull
  public final TextView txtread;

  @NonNull
  public final AppCompatImageView verifiedLogo;

  @NonNull
  public final LinearLayout viewAllBtn;

  /**
   * Parameter order must match the argument order in bind's constructor call. Since most
   * parameters share the type TextView, a swap still compiles and silently puts the wrong view in
   * a field.
   */
  private JobsLibNewSingleJobsListBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnGo,
      @NonNull ImageView btnReminder, @NonNull ImageView btnShare, @NonNull ImageView btnfavorite,
      @NonNull TextView companyname2, @NonNull TextView fromQuery, @NonNull ImageView imgLogo,
      @NonNull TextView imgLogoTxt, @NonNull CardView joblay, @NonNull LinearLayout layout,
      @NonNull LinearLayout readLay, @NonNull AppCompatImageView tagImg,
      @NonNull TextView txtCompanyLocation, @NonNull TextView txtCompanyName,
      @NonNull TextView txtDate, @NonNull TextView txtDateDiff, @NonNull TextView txtJobType,
      @NonNull TextView txtNoOfVacancy, @NonNull TextView txtProfile, @NonNull TextView txtTitle,
      @NonNull TextView txtbadge, @NonNull TextView txtnoofvacancyTitle, @NonNull TextView txtread,
      @NonNull AppCompatImageView verifiedLogo, @NonNull LinearLayout viewAllBtn) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnReminder = btnReminder;
    this.btnShare = btnShare;
    this.btnfavorite = btnfavorite;
    this.companyname2 = companyname2;
    this.fromQuery = fromQuery;
    this.imgLogo = imgLogo;
    this.imgLogoTxt = imgLogoTxt;
    this.joblay = joblay;
    this.layout = layout;
    this.readLay = readLay;
    this.tagImg = tagImg;
    this.txtCompanyLocation = txtCompanyLocation;
    this.txtCompanyName = txtCompanyName;
    this.txtDate = txtDate;
    this.txtDateDiff = txtDateDiff;
    this.txtJobType = txtJobType;
    this.txtNoOfVacancy = txtNoOfVacancy;
    this.txtProfile = txtProfile;
    this.txtTitle = txtTitle;
    this.txtbadge = txtbadge;
    this.txtnoofvacancyTitle = txtnoofvacancyTitle;
    this.txtread = txtread;
    this.verifiedLogo = verifiedLogo;
    this.viewAllBtn = viewAllBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibNewSingleJobsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent to build layout params for the
    // root, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibNewSingleJobsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, not the parent. A given
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.jobs_lib_new_single_jobs_list, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibNewSingleJobsListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The twenty-five checks run one after another. Each lookup searches below rootView again, so
    // the cost grows with both the number of views and the size of the tree.
    missingId: {
      id = R.id.btnGo;
      ImageView btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnReminder;
      ImageView btnReminder = ViewBindings.findChildViewById(rootView, id);
      if (btnReminder == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnfavorite;
      ImageView btnfavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnfavorite == null) {
        break missingId;
      }

      id = R.id.companyname2;
      TextView companyname2 = ViewBindings.findChildViewById(rootView, id);
      if (companyname2 == null) {
        break missingId;
      }

      id = R.id.fromQuery;
      TextView fromQuery = ViewBindings.findChildViewById(rootView, id);
      if (fromQuery == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgLogoTxt;
      TextView imgLogoTxt = ViewBindings.findChildViewById(rootView, id);
      if (imgLogoTxt == null) {
        break missingId;
      }

      id = R.id.joblay;
      CardView joblay = ViewBindings.findChildViewById(rootView, id);
      if (joblay == null) {
        break missingId;
      }

      // The field named layout is one of the looked-up descendants; it is not the root, which is
      // held separately in rootView.
      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.readLay;
      LinearLayout readLay = ViewBindings.findChildViewById(rootView, id);
      if (readLay == null) {
        break missingId;
      }

      // tagImg and verifiedLogo are declared as AppCompatImageView, so the views with these ids
      // must be that class or a subclass. A plain ImageView there throws ClassCastException at
      // this assignment, not the missing-view exception.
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

      id = R.id.txtProfile;
      TextView txtProfile = ViewBindings.findChildViewById(rootView, id);
      if (txtProfile == null) {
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

      // The id is txtnoofvacancy_title while the field is txtnoofvacancyTitle, so searching for
      // one name does not find the other.
      id = R.id.txtnoofvacancy_title;
      TextView txtnoofvacancyTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtnoofvacancyTitle == null) {
        break missingId;
      }

      id = R.id.txtread;
      TextView txtread = ViewBindings.findChildViewById(rootView, id);
      if (txtread == null) {
        break missingId;
      }

      id = R.id.verified_logo;
      AppCompatImageView verifiedLogo = ViewBindings.findChildViewById(rootView, id);
      if (verifiedLogo == null) {
        break missingId;
      }

      // This is the last check. If only viewAllBtn is absent, all twenty-four earlier lookups
      // still run before the exception names a resource of the form package:id/viewAllBtn.
      id = R.id.viewAllBtn;
      LinearLayout viewAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewAllBtn == null) {
        break missingId;
      }

      // Casting rootView requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException here after every lookup has passed.
      return new JobsLibNewSingleJobsListBinding((LinearLayout) rootView, btnGo, btnReminder,
          btnShare, btnfavorite, companyname2, fromQuery, imgLogo, imgLogoTxt, joblay, layout,
          readLay, tagImg, txtCompanyLocation, txtCompanyName, txtDate, txtDateDiff, txtJobType,
          txtNoOfVacancy, txtProfile, txtTitle, txtbadge, txtnoofvacancyTitle, txtread, verifiedLogo,
          viewAllBtn);
    }
    // Reachable only by a break out of the block above, with id set to the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
