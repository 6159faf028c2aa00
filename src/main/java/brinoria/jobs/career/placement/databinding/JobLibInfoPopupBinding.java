/*
 * Binds the job_lib_info_popup layout, a LinearLayout holding one WebView and two TextViews. The
 * inflate overloads build the tree and hand it to bind. bind resolves info_text, text_ok and txtfd
 * in that order and throws a NullPointerException naming the first one it cannot find.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import brinoria.jobs.career.placement.R;

public final class JobLibInfoPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A WebView rather than a TextView, so its content is loaded through the WebView, not set as
   * plain text.
   */
  @NonNull
  public final WebView infoText;

  @NonNull
  public final TextView textOk;

  @NonNull
  public final TextView txtfd;

  private JobLibInfoPopupBinding(@NonNull LinearLayout rootView, @NonNull WebView infoText,
      @NonNull TextView textOk, @NonNull TextView txtfd) {
    this.rootView = rootView;
    this.infoText = infoText;
    this.textOk = textOk;
    this.txtfd = txtfd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from the parent
    // without attaching it yet.
    View root = inflater.inflate(R.layout.job_lib_info_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibInfoPopupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name whichever one is missing.
    int id;
    // The id variable is reassigned before each lookup, so once a break leaves this block, it
    // holds the view that was missing.
    missingId: {
      id = R.id.info_text;
      WebView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.text_ok;
      TextView textOk = ViewBindings.findChildViewById(rootView, id);
      if (textOk == null) {
        break missingId;
      }

      id = R.id.txtfd;
      TextView txtfd = ViewBindings.findChildViewById(rootView, id);
      if (txtfd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding any other root type throws
      // ClassCastException.
      return new JobLibInfoPopupBinding((LinearLayout) rootView, infoText, textOk, txtfd);
    }
    // Gives the full resource name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
