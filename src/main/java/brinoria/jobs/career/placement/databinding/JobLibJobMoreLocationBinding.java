/*
 * Binds the job_lib_job_more_location layout, a RelativeLayout holding a close image and a
 * ListView. The inflate overloads inflate the layout and delegate to bind. bind finds close_btn,
 * then listview, and throws a NullPointerException naming the first id that is absent.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibJobMoreLocationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView closeBtn;

  /**
   * A ListView, so its rows come from whatever adapter the caller sets on it.
   */
  @NonNull
  public final ListView listview;

  private JobLibJobMoreLocationBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView closeBtn, @NonNull ListView listview) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.listview = listview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibJobMoreLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibJobMoreLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false and a non-null parent, the root receives the parent's layout params
    // but is attached only by the addView below.
    View root = inflater.inflate(R.layout.job_lib_job_more_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibJobMoreLocationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // If close_btn is missing, the listview lookup never runs, and the error names close_btn.
    missingId: {
      id = R.id.close_btn;
      AppCompatImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.listview;
      ListView listview = ViewBindings.findChildViewById(rootView, id);
      if (listview == null) {
        break missingId;
      }

      // Needs a RelativeLayout root for the cast, matching the getRoot return type.
      return new JobLibJobMoreLocationBinding((RelativeLayout) rootView, closeBtn, listview);
    }
    // Builds the exception message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
