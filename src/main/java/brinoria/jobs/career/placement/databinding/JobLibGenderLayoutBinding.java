/*
 * Binds the card and image views of the job_lib_gender_layout layout, whose root is a
 * LinearLayout, to typed final fields. Either inflate overload creates the tree and passes its
 * root to bind. bind resolves each id in order and throws naming the first one absent, so a built
 * binding never holds a null view.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

/**
 * The constructor is private, so instances come only from bind, after every view has been checked.
 */
public final class JobLibGenderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView cmnImg;

  @NonNull
  public final CardView femaleCrd;

  @NonNull
  public final AppCompatImageView femaleImg;

  @NonNull
  public final CardView maleCrd;

  @NonNull
  public final AppCompatImageView maleImg;

  @NonNull
  public final CardView marriedCrd;

  @NonNull
  public final AppCompatImageView marriedImg;

  @NonNull
  public final CardView singleCrd;

  @NonNull
  public final AppCompatImageView singleImg;

  /**
   * cmnImg and the other image fields share the type AppCompatImageView, and the cards share
   * CardView, so the argument order in bind must match this list or the views would be bound to
   * the wrong fields.
   */
  private JobLibGenderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView cmnImg, @NonNull CardView femaleCrd,
      @NonNull AppCompatImageView femaleImg, @NonNull CardView maleCrd,
      @NonNull AppCompatImageView maleImg, @NonNull CardView marriedCrd,
      @NonNull AppCompatImageView marriedImg, @NonNull CardView singleCrd,
      @NonNull AppCompatImageView singleImg) {
    this.rootView = rootView;
    this.cmnImg = cmnImg;
    this.femaleCrd = femaleCrd;
    this.femaleImg = femaleImg;
    this.maleCrd = maleCrd;
    this.maleImg = maleImg;
    this.marriedCrd = marriedCrd;
    this.marriedImg = marriedImg;
    this.singleCrd = singleCrd;
    this.singleImg = singleImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibGenderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a container here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibGenderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root, not parent; attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.job_lib_gender_layout, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibGenderLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // If only single_img is missing, the eight earlier lookups succeed, the break leaves id at
    // R.id.single_img, and the message names single_img.
    missingId: {
      id = R.id.cmn_img;
      AppCompatImageView cmnImg = ViewBindings.findChildViewById(rootView, id);
      if (cmnImg == null) {
        break missingId;
      }

      id = R.id.female_crd;
      CardView femaleCrd = ViewBindings.findChildViewById(rootView, id);
      if (femaleCrd == null) {
        break missingId;
      }

      id = R.id.female_img;
      AppCompatImageView femaleImg = ViewBindings.findChildViewById(rootView, id);
      if (femaleImg == null) {
        break missingId;
      }

      id = R.id.male_crd;
      CardView maleCrd = ViewBindings.findChildViewById(rootView, id);
      if (maleCrd == null) {
        break missingId;
      }

      id = R.id.male_img;
      AppCompatImageView maleImg = ViewBindings.findChildViewById(rootView, id);
      if (maleImg == null) {
        break missingId;
      }

      id = R.id.married_crd;
      CardView marriedCrd = ViewBindings.findChildViewById(rootView, id);
      if (marriedCrd == null) {
        break missingId;
      }

      id = R.id.married_img;
      AppCompatImageView marriedImg = ViewBindings.findChildViewById(rootView, id);
      if (marriedImg == null) {
        break missingId;
      }

      id = R.id.single_crd;
      CardView singleCrd = ViewBindings.findChildViewById(rootView, id);
      if (singleCrd == null) {
        break missingId;
      }

      id = R.id.single_img;
      AppCompatImageView singleImg = ViewBindings.findChildViewById(rootView, id);
      if (singleImg == null) {
        break missingId;
      }

      return new JobLibGenderLayoutBinding((LinearLayout) rootView, cmnImg, femaleCrd, femaleImg,
          maleCrd, maleImg, marriedCrd, marriedImg, singleCrd, singleImg);
    }
    // Reached only through a break; getResourceName expands the int id into a package:id/entry
    // name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
