/*
 * Binds R.layout.jobs_lib_pager_title_item, whose root LinearLayout is exposed twice, through
 * getRoot and through the field parentLay. Only app_head_txt and languageCrd are searched for.
 * bind throws naming the first of them that is absent, and otherwise returns an instance with all
 * fields set.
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

public final class JobsLibPagerTitleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appHeadTxt;

  @NonNull
  public final CardView languageCrd;

  @NonNull
  public final LinearLayout parentLay;

  private JobsLibPagerTitleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView appHeadTxt,
      @NonNull CardView languageCrd, @NonNull LinearLayout parentLay) {
    this.rootView = rootView;
    this.appHeadTxt = appHeadTxt;
    this.languageCrd = languageCrd;
    this.parentLay = parentLay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibPagerTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibPagerTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout's root rather than the parent; attaching
    // to a non-null parent happens on the next lines.
    View root = inflater.inflate(R.layout.jobs_lib_pager_title_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibPagerTitleItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Two lookups run here, app_head_txt before languageCrd, so a layout missing both reports
    // app_head_txt.
    missingId: {
      id = R.id.app_head_txt;
      TextView appHeadTxt = ViewBindings.findChildViewById(rootView, id);
      if (appHeadTxt == null) {
        break missingId;
      }

      id = R.id.languageCrd;
      CardView languageCrd = ViewBindings.findChildViewById(rootView, id);
      if (languageCrd == null) {
        break missingId;
      }

      // parentLay is the root itself rather than a lookup, because findChildViewById searches only
      // the root's descendants and would not match an id set on the root. As a result, parentLay
      // and getRoot() return the same object.
      LinearLayout parentLay = (LinearLayout) rootView;

      return new JobsLibPagerTitleItemBinding((LinearLayout) rootView, appHeadTxt, languageCrd,
          parentLay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
