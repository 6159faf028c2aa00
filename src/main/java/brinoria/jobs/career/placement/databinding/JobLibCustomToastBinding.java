/*
 * Binds the custom toast layout, whose root is a CardView that the binding exposes twice: as the
 * private root and as bgLineCrd. bind casts the root first, then looks up the ic_img image, the
 * line_crd card and two text views in order. It throws with the name of the first missing id.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import brinoria.jobs.career.placement.R;

import androidx.viewbinding.ViewBindings;

public final class JobLibCustomToastBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final CardView bgLineCrd;

  @NonNull
  public final AppCompatImageView icImg;

  @NonNull
  public final CardView lineCrd;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final TextView txtvw;

  private JobLibCustomToastBinding(@NonNull CardView rootView, @NonNull CardView bgLineCrd,
      @NonNull AppCompatImageView icImg, @NonNull CardView lineCrd, @NonNull TextView titleTxt,
      @NonNull TextView txtvw) {
    this.rootView = rootView;
    this.bgLineCrd = bgLineCrd;
    this.icImg = icImg;
    this.lineCrd = lineCrd;
    this.titleTxt = titleTxt;
    this.txtvw = txtvw;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public View getRoot_2() {
    return getRoot();
  }

  @NonNull
  public static JobLibCustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibCustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params for the card root. With attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.job_lib_custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibCustomToastBinding bind(@NonNull View rootView) {
    // The root card is also exposed as bgLineCrd; any missing child view breaks out to the exception below.
    CardView bgLineCrd = (CardView) rootView;
    // The root cast just above runs before any lookup, so a root that is not a CardView throws
    // ClassCastException even if every child id exists.
    int id;
    // The order is ic_img, line_crd, title_txt, txtvw, and id is left at the failing entry. For
    // example, a layout lacking only title_txt yields a message naming title_txt.
    missingId: {
      id = R.id.ic_img;
      AppCompatImageView icImg = ViewBindings.findChildViewById(rootView, id);
      if (icImg == null) {
        break missingId;
      }

      id = R.id.line_crd;
      CardView lineCrd = ViewBindings.findChildViewById(rootView, id);
      if (lineCrd == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.txtvw;
      TextView txtvw = ViewBindings.findChildViewById(rootView, id);
      if (txtvw == null) {
        break missingId;
      }

      // rootView and bgLineCrd receive the same CardView.
      return new JobLibCustomToastBinding((CardView) rootView, bgLineCrd, icImg, lineCrd, titleTxt,
          txtvw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
