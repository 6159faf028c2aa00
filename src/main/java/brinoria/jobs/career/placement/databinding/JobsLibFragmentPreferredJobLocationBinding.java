/*
 * Binds the jobs_lib_fragment_preferred_job_location layout to typed fields: seventeen required
 * children under a LinearLayout root. Among them are text inputs with their TextInputLayouts,
 * CardViews, a RecyclerView and a Job_lib_FlexboxLayout. inflate builds the tree and returns bind
 * of its root. bind resolves each id in a fixed order, stops at the first one not found and throws
 * naming it, and otherwise passes all seventeen views to the private constructor. Every field on
 * an instance is therefore non-null, and the root must itself be a LinearLayout.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.job_common_helper.Job_lib_FlexboxLayout;

public final class JobsLibFragmentPreferredJobLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appHeadTxt;

  @NonNull
  public final TextInputLayout cityHint;

  @NonNull
  public final RelativeLayout cityLay;

  @NonNull
  public final TextInputEditText citySpinnerTxt;

  @NonNull
  public final CardView countinueCrd;

  /**
   * Typed as Job_lib_FlexboxLayout, so bind needs the view with id disDynamic to be of that class.
   */
  @NonNull
  public final Job_lib_FlexboxLayout disDynamic;

  @NonNull
  public final TextInputLayout districtHitnt;

  @NonNull
  public final TextInputEditText districtSpinnerTxt;

  @NonNull
  public final LinearLayout goBackLay;

  @NonNull
  public final TextView headTxt;

  @NonNull
  public final CardView languageCrd;

  @NonNull
  public final TextView nextTxt;

  @NonNull
  public final LinearLayout noDataLay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextInputEditText searchEdit;

  @NonNull
  public final TextInputLayout textInputLay;

  @NonNull
  public final TextView titleTxt;

  /**
   * Parameter order matches the lookup order in bind. The constructor only stores each reference
   * and does no checks of its own, relying on bind having rejected nulls.
   */
  private JobsLibFragmentPreferredJobLocationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView appHeadTxt, @NonNull TextInputLayout cityHint,
      @NonNull RelativeLayout cityLay, @NonNull TextInputEditText citySpinnerTxt,
      @NonNull CardView countinueCrd, @NonNull Job_lib_FlexboxLayout disDynamic,
      @NonNull TextInputLayout districtHitnt, @NonNull TextInputEditText districtSpinnerTxt,
      @NonNull LinearLayout goBackLay, @NonNull TextView headTxt, @NonNull CardView languageCrd,
      @NonNull TextView nextTxt, @NonNull LinearLayout noDataLay, @NonNull RecyclerView recyclerView,
      @NonNull TextInputEditText searchEdit, @NonNull TextInputLayout textInputLay,
      @NonNull TextView titleTxt) {
    this.rootView = rootView;
    this.appHeadTxt = appHeadTxt;
    this.cityHint = cityHint;
    this.cityLay = cityLay;
    this.citySpinnerTxt = citySpinnerTxt;
    this.countinueCrd = countinueCrd;
    this.disDynamic = disDynamic;
    this.districtHitnt = districtHitnt;
    this.districtSpinnerTxt = districtSpinnerTxt;
    this.goBackLay = goBackLay;
    this.headTxt = headTxt;
    this.languageCrd = languageCrd;
    this.nextTxt = nextTxt;
    this.noDataLay = noDataLay;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.textInputLay = textInputLay;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind cast to LinearLayout; it is the same object inflate added to
    // parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static JobsLibFragmentPreferredJobLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the root with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibFragmentPreferredJobLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false, so the view returned is the layout root and not parent, letting bind
    // cast it. The next step attaches only when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.jobs_lib_fragment_preferred_job_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibFragmentPreferredJobLocationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Seventeen lookups follow in a fixed order. The first null leaves the block with id still
      // set to that view's id, so only the earliest missing view is reported.
      id = R.id.app_head_txt;
      TextView appHeadTxt = ViewBindings.findChildViewById(rootView, id);
      if (appHeadTxt == null) {
        break missingId;
      }

      id = R.id.cityHint;
      TextInputLayout cityHint = ViewBindings.findChildViewById(rootView, id);
      if (cityHint == null) {
        break missingId;
      }

      id = R.id.city_lay;
      RelativeLayout cityLay = ViewBindings.findChildViewById(rootView, id);
      if (cityLay == null) {
        break missingId;
      }

      id = R.id.city_spinner_txt;
      TextInputEditText citySpinnerTxt = ViewBindings.findChildViewById(rootView, id);
      if (citySpinnerTxt == null) {
        break missingId;
      }

      id = R.id.countinue_crd;
      CardView countinueCrd = ViewBindings.findChildViewById(rootView, id);
      if (countinueCrd == null) {
        break missingId;
      }

      id = R.id.disDynamic;
      // The result is cast to Job_lib_FlexboxLayout on assignment, so a view of a different class
      // with this id throws ClassCastException instead of breaking out.
      Job_lib_FlexboxLayout disDynamic = ViewBindings.findChildViewById(rootView, id);
      if (disDynamic == null) {
        break missingId;
      }

      id = R.id.districtHitnt;
      TextInputLayout districtHitnt = ViewBindings.findChildViewById(rootView, id);
      if (districtHitnt == null) {
        break missingId;
      }

      id = R.id.district_spinner_txt;
      TextInputEditText districtSpinnerTxt = ViewBindings.findChildViewById(rootView, id);
      if (districtSpinnerTxt == null) {
        break missingId;
      }

      id = R.id.go_back_lay;
      LinearLayout goBackLay = ViewBindings.findChildViewById(rootView, id);
      if (goBackLay == null) {
        break missingId;
      }

      id = R.id.headTxt;
      TextView headTxt = ViewBindings.findChildViewById(rootView, id);
      if (headTxt == null) {
        break missingId;
      }

      id = R.id.languageCrd;
      CardView languageCrd = ViewBindings.findChildViewById(rootView, id);
      if (languageCrd == null) {
        break missingId;
      }

      id = R.id.nextTxt;
      TextView nextTxt = ViewBindings.findChildViewById(rootView, id);
      if (nextTxt == null) {
        break missingId;
      }

      id = R.id.noDataLay;
      LinearLayout noDataLay = ViewBindings.findChildViewById(rootView, id);
      if (noDataLay == null) {
        break missingId;
      }

      // The share dialog layout uses the same recyclerView id. Each binding looks it up only under
      // its own root, so the two do not clash.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      TextInputEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.textInputLay;
      TextInputLayout textInputLay = ViewBindings.findChildViewById(rootView, id);
      if (textInputLay == null) {
        break missingId;
      }

      id = R.id.titleTxt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups returned non-null; the cast of rootView is the
      // last check.
      return new JobsLibFragmentPreferredJobLocationBinding((LinearLayout) rootView, appHeadTxt,
          cityHint, cityLay, citySpinnerTxt, countinueCrd, disDynamic, districtHitnt,
          districtSpinnerTxt, goBackLay, headTxt, languageCrd, nextTxt, noDataLay, recyclerView,
          searchEdit, textInputLay, titleTxt);
    }
    // For example, if every view through go_back_lay exists but headTxt does not, id equals
    // R.id.headTxt here. getResourceName then yields its package:type/entry name for the message,
    // and getResourceName itself throws if the id has no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
