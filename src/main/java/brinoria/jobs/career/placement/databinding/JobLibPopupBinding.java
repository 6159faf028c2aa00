/*
 * Inflates the job_lib_popup layout and binds its RelativeLayout root to six required children:
 * two AppCompatImageViews, two LinearLayouts and two TextViews. A seventh field, cardView, is
 * filled without any lookup and ends up being the same object that getRoot returns. bind checks
 * the six IDs in a fixed order and throws a NullPointerException naming the first missing one.
 * Otherwise the private constructor stores every reference.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same instance as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout cardView;

  @NonNull
  public final AppCompatImageView img1;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final LinearLayout paymentDetails;

  @NonNull
  public final LinearLayout paymentHistory;

  @NonNull
  public final TextView txt1;

  @NonNull
  public final TextView txt2;

  private JobLibPopupBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cardView,
      @NonNull AppCompatImageView img1, @NonNull AppCompatImageView img2,
      @NonNull LinearLayout paymentDetails, @NonNull LinearLayout paymentHistory,
      @NonNull TextView txt1, @NonNull TextView txt2) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.img1 = img1;
    this.img2 = img2;
    this.paymentDetails = paymentDetails;
    this.paymentHistory = paymentHistory;
    this.txt1 = txt1;
    this.txt2 = txt2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; the view is added to it separately
    // and only on request.
    View root = inflater.inflate(R.layout.job_lib_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibPopupBinding bind(@NonNull View rootView) {
    int id;
    // The cardView cast runs before any ID is checked, so a root of another type throws
    // ClassCastException even if every child ID is present.
    missingId: {
      // The root layout itself serves as the card view
      RelativeLayout cardView = (RelativeLayout) rootView;

      id = R.id.img1;
      AppCompatImageView img1 = ViewBindings.findChildViewById(rootView, id);
      if (img1 == null) {
        break missingId;
      }

      id = R.id.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = R.id.payment_details;
      LinearLayout paymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (paymentDetails == null) {
        break missingId;
      }

      id = R.id.payment_history;
      LinearLayout paymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistory == null) {
        break missingId;
      }

      id = R.id.txt1;
      TextView txt1 = ViewBindings.findChildViewById(rootView, id);
      if (txt1 == null) {
        break missingId;
      }

      id = R.id.txt2;
      TextView txt2 = ViewBindings.findChildViewById(rootView, id);
      if (txt2 == null) {
        break missingId;
      }

      return new JobLibPopupBinding((RelativeLayout) rootView, cardView, img1, img2, paymentDetails,
          paymentHistory, txt1, txt2);
    }
    // Reached only through a break, with id still holding the last ID assigned. For example, if
    // payment_history is absent, id is R.id.payment_history and txt1 and txt2 are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
