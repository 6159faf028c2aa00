/*
 * Wraps the root of the job_lib_share_dialog layout together with its RecyclerView, retry TextView
 * and CardView, so callers reach them as typed fields instead of looking them up. Both inflate
 * overloads end in bind. bind checks every required child and either builds the instance or
 * throws, naming the first missing id. The constructor is private, so bind is the only way to get
 * an instance, and each field is non-null on any instance.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView retryTxt;

  @NonNull
  public final CardView shareCrd;

  private JobLibShareDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView retryTxt,
      @NonNull CardView shareCrd) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.retryTxt = retryTxt;
    this.shareCrd = shareCrd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, even when the caller asked to attach. parent is passed only
    // so the root gets layout params from it. The add is done by hand below, so bind always
    // receives the layout root rather than parent. When attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.job_lib_share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibShareDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retry_txt;
      TextView retryTxt = ViewBindings.findChildViewById(rootView, id);
      if (retryTxt == null) {
        break missingId;
      }

      id = R.id.share_crd;
      CardView shareCrd = ViewBindings.findChildViewById(rootView, id);
      if (shareCrd == null) {
        break missingId;
      }

      return new JobLibShareDialogBinding((LinearLayout) rootView, recyclerView, retryTxt,
          shareCrd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
