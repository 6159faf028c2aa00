/*
 * Binds R.layout.jobs_lib_register_activity, a RelativeLayout root holding a LinearLayout and a
 * ViewPager2. The inflate methods produce a detached root and hand it to bind. bind finds
 * bottom_lay, then register_viewpager, and throws naming the first absent one; otherwise every
 * field is set.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import brinoria.jobs.career.placement.R;

public final class JobsLibRegisterActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLay;

  @NonNull
  public final ViewPager2 registerViewpager;

  private JobsLibRegisterActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLay, @NonNull ViewPager2 registerViewpager) {
    this.rootView = rootView;
    this.bottomLay = bottomLay;
    this.registerViewpager = registerViewpager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobsLibRegisterActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to build layout params from,
    // and the view is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobsLibRegisterActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which bind casts; attaching
    // afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.jobs_lib_register_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobsLibRegisterActivityBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.bottom_lay;
      LinearLayout bottomLay = ViewBindings.findChildViewById(rootView, id);
      if (bottomLay == null) {
        break missingId;
      }

      // Searched only after bottom_lay is found, so a layout missing both reports bottom_lay.
      id = R.id.register_viewpager;
      ViewPager2 registerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (registerViewpager == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other type throws ClassCastException after
      // both lookups succeed.
      return new JobsLibRegisterActivityBinding((RelativeLayout) rootView, bottomLay,
          registerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
