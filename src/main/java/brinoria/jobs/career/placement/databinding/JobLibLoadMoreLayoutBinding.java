/*
 * Inflates the job_lib_load_more_layout layout, whose root must be a CardView, and exposes one
 * required child, a Job_lib_ShimmerFrameLayout found by the loadmore_shimmer ID. Inflation goes
 * through bind. bind either returns a binding holding both references or throws a
 * NullPointerException naming the missing ID.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;
import brinoria.jobs.career.placement.shimmer.Job_lib_ShimmerFrameLayout;

public final class JobLibLoadMoreLayoutBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set once in the constructor from bind's lookup, so it is non-null for the life of the binding.
   */
  @NonNull
  public final Job_lib_ShimmerFrameLayout loadmoreShimmer;

  private JobLibLoadMoreLayoutBinding(@NonNull CardView rootView,
      @NonNull Job_lib_ShimmerFrameLayout loadmoreShimmer) {
    this.rootView = rootView;
    this.loadmoreShimmer = loadmoreShimmer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibLoadMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_lib_load_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibLoadMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only one lookup sits in this labeled block. A break lands on the code after it, where id
    // still holds loadmore_shimmer and becomes the resource name in the exception message.
    missingId: {
      id = R.id.loadmore_shimmer;
      Job_lib_ShimmerFrameLayout loadmoreShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreShimmer == null) {
        break missingId;
      }

      return new JobLibLoadMoreLayoutBinding((CardView) rootView, loadmoreShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
