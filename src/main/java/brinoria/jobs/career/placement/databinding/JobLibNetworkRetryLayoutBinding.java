/*
 * Inflates the job_lib_network_retry_layout layout and binds its LinearLayout root to six required
 * children: two CardViews and four TextViews. Both inflate overloads funnel into bind, which
 * searches for each child by ID in field declaration order and stops at the first one not found.
 * On success the constructor stores every reference in a final field. On failure a
 * NullPointerException carries the resource name of that first missing ID, and the later children
 * are not checked.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibNetworkRetryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView exitCrd;

  @NonNull
  public final TextView networkDes;

  @NonNull
  public final TextView networkTitle;

  @NonNull
  public final TextView orderTxt;

  @NonNull
  public final CardView retryCrd;

  @NonNull
  public final TextView retryTxt;

  /**
   * Arguments are stored by position, so the call in bind must pass the views in exactly this
   * order. Swapping two of the TextViews would still compile but bind the wrong views.
   */
  private JobLibNetworkRetryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CardView exitCrd, @NonNull TextView networkDes, @NonNull TextView networkTitle,
      @NonNull TextView orderTxt, @NonNull CardView retryCrd, @NonNull TextView retryTxt) {
    this.rootView = rootView;
    this.exitCrd = exitCrd;
    this.networkDes = networkDes;
    this.networkTitle = networkTitle;
    this.orderTxt = orderTxt;
    this.retryCrd = retryCrd;
    this.retryTxt = retryTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibNetworkRetryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibNetworkRetryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false gives the root layout params suited to that
    // parent. With the one-argument inflate the parent is null, so the root's XML layout params
    // are not applied.
    View root = inflater.inflate(R.layout.job_lib_network_retry_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibNetworkRetryLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.exit_crd;
      CardView exitCrd = ViewBindings.findChildViewById(rootView, id);
      if (exitCrd == null) {
        break missingId;
      }

      id = R.id.network_des;
      TextView networkDes = ViewBindings.findChildViewById(rootView, id);
      if (networkDes == null) {
        break missingId;
      }

      id = R.id.network_title;
      TextView networkTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkTitle == null) {
        break missingId;
      }

      id = R.id.order_txt;
      TextView orderTxt = ViewBindings.findChildViewById(rootView, id);
      if (orderTxt == null) {
        break missingId;
      }

      id = R.id.retry_crd;
      CardView retryCrd = ViewBindings.findChildViewById(rootView, id);
      if (retryCrd == null) {
        break missingId;
      }

      id = R.id.retry_txt;
      TextView retryTxt = ViewBindings.findChildViewById(rootView, id);
      if (retryTxt == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, so a missing child is reported before a
      // root of the wrong type.
      return new JobLibNetworkRetryLayoutBinding((LinearLayout) rootView, exitCrd, networkDes,
          networkTitle, orderTxt, retryCrd, retryTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
