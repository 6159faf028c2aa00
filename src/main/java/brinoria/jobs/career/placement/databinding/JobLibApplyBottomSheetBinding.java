/*
 * Wraps the inflated apply bottom-sheet layout: a RelativeLayout root and thirteen child views
 * found by id. There are two ways in. The inflate overloads build the tree from the layout
 * resource, and bind wraps a tree the caller already has. Both end in bind, which looks up every
 * child in a fixed order and only then calls the private constructor. The object only holds those
 * references, so they stay valid while the caller keeps the same view tree.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import brinoria.jobs.career.placement.R;

import androidx.viewbinding.ViewBindings;

public final class JobLibApplyBottomSheetBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView applyBtn;

  @NonNull
  public final LinearLayout defaultAudio;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final AppCompatImageView playImg;

  @NonNull
  public final RelativeLayout postJobLay;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tLocation;

  @NonNull
  public final TextView tqualification;

  @NonNull
  public final TextView tskills;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtQualification;

  @NonNull
  public final TextView txtSkills;

  /**
   * Private, so an instance exists only after bind has found all thirteen views; the constructor
   * stores the references without further checks.
   */
  private JobLibApplyBottomSheetBinding(@NonNull RelativeLayout rootView, @NonNull TextView applyBtn,
      @NonNull LinearLayout defaultAudio, @NonNull TextView hintText,
      @NonNull LinearLayout layoutBottom, @NonNull AppCompatImageView playImg,
      @NonNull RelativeLayout postJobLay, @NonNull ScrollView scrollView,
      @NonNull TextView tLocation, @NonNull TextView tqualification, @NonNull TextView tskills,
      @NonNull TextView txtLocation, @NonNull TextView txtQualification,
      @NonNull TextView txtSkills) {
    this.rootView = rootView;
    this.applyBtn = applyBtn;
    this.defaultAudio = defaultAudio;
    this.hintText = hintText;
    this.layoutBottom = layoutBottom;
    this.playImg = playImg;
    this.postJobLay = postJobLay;
    this.scrollView = scrollView;
    this.tLocation = tLocation;
    this.tqualification = tqualification;
    this.tskills = tskills;
    this.txtLocation = txtLocation;
    this.txtQualification = txtQualification;
    this.txtSkills = txtSkills;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns the same RelativeLayout as getRoot, typed as a plain View.
   */
  @NonNull
  public View getRoot_2() {
    return getRoot();
  }

  /**
   * Inflates with no parent, so the root is not attached and its layout_ attributes are not
   * resolved against a container; the caller must add the root somewhere itself.
   */
  @NonNull
  public static JobLibApplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibApplyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params for the root, while
    // attaching is left to the next lines. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.job_lib_apply_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout that lacks any expected id fails at inflation
    // rather than on later use of a field.
    return bind(root);
  }

  @NonNull
  public static JobLibApplyBottomSheetBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw, with id still holding
    // the id that was not found. For example, if applyBtn, default_audio and hintText are found
    // but layoutBottom is not, id equals R.id.layoutBottom at the break, the message names that
    // entry, and later views are never searched.
    missingId: {
      id = R.id.applyBtn;
      TextView applyBtn = ViewBindings.findChildViewById(rootView, id);
      if (applyBtn == null) {
        break missingId;
      }

      id = R.id.default_audio;
      LinearLayout defaultAudio = ViewBindings.findChildViewById(rootView, id);
      if (defaultAudio == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.play_img;
      AppCompatImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.postJobLay;
      RelativeLayout postJobLay = ViewBindings.findChildViewById(rootView, id);
      if (postJobLay == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tLocation;
      TextView tLocation = ViewBindings.findChildViewById(rootView, id);
      if (tLocation == null) {
        break missingId;
      }

      id = R.id.tqualification;
      TextView tqualification = ViewBindings.findChildViewById(rootView, id);
      if (tqualification == null) {
        break missingId;
      }

      id = R.id.tskills;
      TextView tskills = ViewBindings.findChildViewById(rootView, id);
      if (tskills == null) {
        break missingId;
      }

      id = R.id.txtLocation;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txtQualification;
      TextView txtQualification = ViewBindings.findChildViewById(rootView, id);
      if (txtQualification == null) {
        break missingId;
      }

      id = R.id.txtSkills;
      TextView txtSkills = ViewBindings.findChildViewById(rootView, id);
      if (txtSkills == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException if
      // the supplied root is not a RelativeLayout.
      return new JobLibApplyBottomSheetBinding((RelativeLayout) rootView, applyBtn, defaultAudio,
          hintText, layoutBottom, playImg, postJobLay, scrollView, tLocation, tqualification,
          tskills, txtLocation, txtQualification, txtSkills);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
