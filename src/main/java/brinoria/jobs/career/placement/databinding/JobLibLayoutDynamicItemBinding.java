/*
 * Inflates the job_lib_layout_dynamic_item layout and keeps typed references to its RelativeLayout
 * root and three required child views. Both inflate overloads end in bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all three are found; otherwise it
 * throws a NullPointerException naming the first missing ID.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibLayoutDynamicItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView deleteImg;

  @NonNull
  public final CardView itemCrd;

  @NonNull
  public final TextView txtTitle;

  private JobLibLayoutDynamicItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView deleteImg, @NonNull CardView itemCrd, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.deleteImg = deleteImg;
    this.itemCrd = itemCrd;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibLayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibLayoutDynamicItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so it only supplies layout params
    // and the view is not added yet. The add happens below only when requested, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.job_lib_layout_dynamic_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibLayoutDynamicItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break out of this block leaves id holding the
    // ID that failed. The code after the block turns that ID into the resource name for the
    // message.
    missingId: {
      id = R.id.deleteImg;
      ImageView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.itemCrd;
      CardView itemCrd = ViewBindings.findChildViewById(rootView, id);
      if (itemCrd == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all three lookups succeed, so a root
      // of another type fails with ClassCastException rather than a missing-ID error.
      return new JobLibLayoutDynamicItemBinding((RelativeLayout) rootView, deleteImg, itemCrd,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
