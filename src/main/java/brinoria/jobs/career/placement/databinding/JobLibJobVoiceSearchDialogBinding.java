/*
 * Binds the job_lib_job_voice_search_dialog layout, a LinearLayout holding a title TextView, a
 * RecyclerView and a CardView with its own text. The inflate overloads build the tree and call
 * bind. bind resolves network_title, recyclerView, retry_crd and retry_txt in that order. It
 * constructs the binding only if all four are found, otherwise it throws a NullPointerException
 * naming the first missing id.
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

public final class JobLibJobVoiceSearchDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView networkTitle;

  /**
   * Looked up by the id recyclerView, whose spelling differs in style from the snake_case ids
   * around it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView retryCrd;

  @NonNull
  public final TextView retryTxt;

  private JobLibJobVoiceSearchDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView networkTitle, @NonNull RecyclerView recyclerView,
      @NonNull CardView retryCrd, @NonNull TextView retryTxt) {
    this.rootView = rootView;
    this.networkTitle = networkTitle;
    this.recyclerView = recyclerView;
    this.retryCrd = retryCrd;
    this.retryTxt = retryTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibJobVoiceSearchDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibJobVoiceSearchDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params, and attaching happens only through addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.job_lib_job_voice_search_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibJobVoiceSearchDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // Each break leaves id pointing at the failed view. For example, a missing retry_crd stops the
    // lookups before retry_txt is tried.
    missingId: {
      id = R.id.network_title;
      TextView networkTitle = ViewBindings.findChildViewById(rootView, id);
      if (networkTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // All four children were verified non-null by this point. The root must be a LinearLayout,
      // or the cast throws.
      return new JobLibJobVoiceSearchDialogBinding((LinearLayout) rootView, networkTitle,
          recyclerView, retryCrd, retryTxt);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
