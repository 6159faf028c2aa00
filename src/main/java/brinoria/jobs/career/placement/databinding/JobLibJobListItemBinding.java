/*
 * Binds the job_lib_job_list_item layout, whose root is a CardView, to a CheckBox, a LinearLayout,
 * an image view and a title TextView. inflate creates the tree and calls bind, which resolves
 * checkbox, checkboxLay, item_check and title in order. The root itself also fills bgLineCrd
 * without a lookup. A missing child makes bind throw a NullPointerException naming its id.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibJobListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Holds the same object as rootView, because bind assigns it from the root cast rather than from
   * a child lookup.
   */
  @NonNull
  public final CardView bgLineCrd;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout checkboxLay;

  @NonNull
  public final AppCompatImageView itemCheck;

  @NonNull
  public final TextView title;

  private JobLibJobListItemBinding(@NonNull CardView rootView, @NonNull CardView bgLineCrd,
      @NonNull CheckBox checkbox, @NonNull LinearLayout checkboxLay,
      @NonNull AppCompatImageView itemCheck, @NonNull TextView title) {
    this.rootView = rootView;
    this.bgLineCrd = bgLineCrd;
    this.checkbox = checkbox;
    this.checkboxLay = checkboxLay;
    this.itemCheck = itemCheck;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibJobListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibJobListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.job_lib_job_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibJobListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    missingId: {
      // The root is taken as bgLineCrd directly, since findChildViewById searches only below
      // rootView. This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException before any missing-id check.
      CardView bgLineCrd = (CardView) rootView;

      // Setting id before each lookup lets the code after the block name whichever view was
      // absent.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.checkboxLay;
      LinearLayout checkboxLay = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLay == null) {
        break missingId;
      }

      id = R.id.item_check;
      AppCompatImageView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as bgLineCrd, so both fields reference
      // the same CardView.
      return new JobLibJobListItemBinding((CardView) rootView, bgLineCrd, checkbox, checkboxLay,
          itemCheck, title);
    }
    // Reached only via a break. The id here is one of the four looked-up children, never the root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
