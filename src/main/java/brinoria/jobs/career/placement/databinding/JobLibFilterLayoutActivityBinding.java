/*
 * Binds the views of the job_lib_filter_layout_activity layout to typed final fields, so callers
 * need no repeated id lookups. Both inflate overloads build the view tree and hand its root to
 * bind, and bind can also be called on a tree inflated elsewhere. bind resolves each required id
 * in a fixed order and stops at the first one it cannot find, throwing with that id's name. Only
 * when every lookup succeeds does it call the private constructor. The result holds plain
 * references and does no further lookups, so it reflects the tree only as it stood when bind ran.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import brinoria.jobs.career.placement.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and bind checks every
 * view first, so no field is ever null.
 */
public final class JobLibFilterLayoutActivityBinding implements ViewBinding {
  /**
   * This is the same object as mainContent, because bind casts the root it was given to
   * CoordinatorLayout for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout adview;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final LinearLayout category;

  @NonNull
  public final TextView categoryCountTxt;

  @NonNull
  public final LinearLayout dynamicContent;

  @NonNull
  public final LinearLayout experience;

  @NonNull
  public final TextView experienceCountTxt;

  @NonNull
  public final LinearLayout genderLay;

  @NonNull
  public final AppCompatImageView infoBtn;

  @NonNull
  public final LinearLayout jobMode;

  @NonNull
  public final TextView jobModeCountTxt;

  @NonNull
  public final LinearLayout listLay;

  @NonNull
  public final LinearLayout location;

  @NonNull
  public final TextView locationCountTxt;

  /**
   * This view is not found by id: bind assigns the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView personalCountTxt;

  @NonNull
  public final LinearLayout qualification;

  @NonNull
  public final TextView qualificationCountTxt;

  @NonNull
  public final Spinner qualificationSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView refreshBtn;

  @NonNull
  public final SearchView searchview;

  @NonNull
  public final Button setBtn;

  @NonNull
  public final LinearLayout skills;

  @NonNull
  public final TextView skillsCountTxt;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout workmode;

  @NonNull
  public final TextView workmodeCountTxt;

  /**
   * Many parameters share a type, such as LinearLayout or TextView, so the argument order in bind
   * must match this list exactly; if two were swapped the code would still compile but the fields
   * would point at the wrong views.
   */
  private JobLibFilterLayoutActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout adview, @NonNull AppBarLayout appbar, @NonNull LinearLayout category,
      @NonNull TextView categoryCountTxt, @NonNull LinearLayout dynamicContent,
      @NonNull LinearLayout experience, @NonNull TextView experienceCountTxt,
      @NonNull LinearLayout genderLay, @NonNull AppCompatImageView infoBtn,
      @NonNull LinearLayout jobMode, @NonNull TextView jobModeCountTxt,
      @NonNull LinearLayout listLay, @NonNull LinearLayout location,
      @NonNull TextView locationCountTxt, @NonNull CoordinatorLayout mainContent,
      @NonNull TextView personalCountTxt, @NonNull LinearLayout qualification,
      @NonNull TextView qualificationCountTxt, @NonNull Spinner qualificationSpinner,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView refreshBtn,
      @NonNull SearchView searchview, @NonNull Button setBtn, @NonNull LinearLayout skills,
      @NonNull TextView skillsCountTxt, @NonNull Toolbar toolbar, @NonNull LinearLayout workmode,
      @NonNull TextView workmodeCountTxt) {
    this.rootView = rootView;
    this.adview = adview;
    this.appbar = appbar;
    this.category = category;
    this.categoryCountTxt = categoryCountTxt;
    this.dynamicContent = dynamicContent;
    this.experience = experience;
    this.experienceCountTxt = experienceCountTxt;
    this.genderLay = genderLay;
    this.infoBtn = infoBtn;
    this.jobMode = jobMode;
    this.jobModeCountTxt = jobModeCountTxt;
    this.listLay = listLay;
    this.location = location;
    this.locationCountTxt = locationCountTxt;
    this.mainContent = mainContent;
    this.personalCountTxt = personalCountTxt;
    this.qualification = qualification;
    this.qualificationCountTxt = qualificationCountTxt;
    this.qualificationSpinner = qualificationSpinner;
    this.recyclerView = recyclerView;
    this.refreshBtn = refreshBtn;
    this.searchview = searchview;
    this.setBtn = setBtn;
    this.skills = skills;
    this.skillsCountTxt = skillsCountTxt;
    this.toolbar = toolbar;
    this.workmode = workmode;
    this.workmodeCountTxt = workmodeCountTxt;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibFilterLayoutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout_ attributes on the root have no container to build
    // LayoutParams from; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibFilterLayoutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot as false keeps the inflater returning the layout root, not parent,
    // which is the view bind needs; parent is still used to build suitable LayoutParams.
    View root = inflater.inflate(R.layout.job_lib_filter_layout_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after addView, so if a required view is missing, the exception is thrown with the
    // inflated root already added to parent.
    return bind(root);
  }

  @NonNull
  public static JobLibFilterLayoutActivityBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Labeled block: any failed lookup jumps past the return to the error path, and reaching the
    // return means every lookup succeeded.
    missingId: {
      id = R.id.adview;
      // Lookups run in this order, so when several views are missing only the first one is
      // reported; if adview and toolbar were both absent, the message would name adview.
      LinearLayout adview = ViewBindings.findChildViewById(rootView, id);
      if (adview == null) {
        break missingId;
      }

      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.category;
      LinearLayout category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_count_txt;
      TextView categoryCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (categoryCountTxt == null) {
        break missingId;
      }

      id = R.id.dynamic_content;
      LinearLayout dynamicContent = ViewBindings.findChildViewById(rootView, id);
      if (dynamicContent == null) {
        break missingId;
      }

      id = R.id.experience;
      LinearLayout experience = ViewBindings.findChildViewById(rootView, id);
      if (experience == null) {
        break missingId;
      }

      id = R.id.experience_count_txt;
      TextView experienceCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (experienceCountTxt == null) {
        break missingId;
      }

      id = R.id.gender_lay;
      LinearLayout genderLay = ViewBindings.findChildViewById(rootView, id);
      if (genderLay == null) {
        break missingId;
      }

      id = R.id.info_btn;
      AppCompatImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.job_mode;
      LinearLayout jobMode = ViewBindings.findChildViewById(rootView, id);
      if (jobMode == null) {
        break missingId;
      }

      id = R.id.job_mode_count_txt;
      TextView jobModeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (jobModeCountTxt == null) {
        break missingId;
      }

      id = R.id.listLay;
      LinearLayout listLay = ViewBindings.findChildViewById(rootView, id);
      if (listLay == null) {
        break missingId;
      }

      id = R.id.location;
      LinearLayout location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.location_count_txt;
      TextView locationCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (locationCountTxt == null) {
        break missingId;
      }

      // If rootView is not a CoordinatorLayout, this throws ClassCastException, but only after the
      // lookups above succeed; a view missing earlier is reported as the NullPointerException
      // instead.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.personal_count_txt;
      TextView personalCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (personalCountTxt == null) {
        break missingId;
      }

      id = R.id.qualification;
      LinearLayout qualification = ViewBindings.findChildViewById(rootView, id);
      if (qualification == null) {
        break missingId;
      }

      id = R.id.qualification_count_txt;
      TextView qualificationCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (qualificationCountTxt == null) {
        break missingId;
      }

      id = R.id.qualification_spinner;
      Spinner qualificationSpinner = ViewBindings.findChildViewById(rootView, id);
      if (qualificationSpinner == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_btn;
      AppCompatImageView refreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (refreshBtn == null) {
        break missingId;
      }

      id = R.id.searchview;
      SearchView searchview = ViewBindings.findChildViewById(rootView, id);
      if (searchview == null) {
        break missingId;
      }

      id = R.id.set_btn;
      Button setBtn = ViewBindings.findChildViewById(rootView, id);
      if (setBtn == null) {
        break missingId;
      }

      id = R.id.skills;
      LinearLayout skills = ViewBindings.findChildViewById(rootView, id);
      if (skills == null) {
        break missingId;
      }

      id = R.id.skills_count_txt;
      TextView skillsCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (skillsCountTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.workmode;
      LinearLayout workmode = ViewBindings.findChildViewById(rootView, id);
      if (workmode == null) {
        break missingId;
      }

      id = R.id.workmode_count_txt;
      TextView workmodeCountTxt = ViewBindings.findChildViewById(rootView, id);
      if (workmodeCountTxt == null) {
        break missingId;
      }

      // rootView is cast again here for the private root field, so root and mainContent refer to
      // one object.
      return new JobLibFilterLayoutActivityBinding((CoordinatorLayout) rootView, adview, appbar,
          category, categoryCountTxt, dynamicContent, experience, experienceCountTxt, genderLay,
          infoBtn, jobMode, jobModeCountTxt, listLay, location, locationCountTxt, mainContent,
          personalCountTxt, qualification, qualificationCountTxt, qualificationSpinner, recyclerView,
          refreshBtn, searchview, setBtn, skills, skillsCountTxt, toolbar, workmode,
          workmodeCountTxt);
    }
    // Reached only through a break; getResourceName turns the int id into a qualified name of the
    // form package:id/entry, so a missing toolbar gives a message ending in id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so inflate and bind declare nothing, and a layout that lacks a view
    // fails at once instead of leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
