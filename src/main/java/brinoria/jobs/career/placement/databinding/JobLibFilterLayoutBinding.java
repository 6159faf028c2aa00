/*
 * Binds the card and text views of the job_lib_filter_layout layout, whose root is a LinearLayout,
 * to typed final fields. Either inflate overload builds the tree and passes its root to bind. bind
 * looks up each id in a fixed order and either builds the binding or throws naming the first view
 * it could not find, so no field is ever null. It holds no other state and does no work after
 * construction.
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

/**
 * The constructor is private, so every instance comes from bind.
 */
public final class JobLibFilterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardDateAsc;

  @NonNull
  public final CardView cardDateDesc;

  @NonNull
  public final CardView cardoneweek;

  @NonNull
  public final CardView cardtoday;

  @NonNull
  public final CardView cardtwodays;

  @NonNull
  public final CardView cardvacancyasc;

  @NonNull
  public final CardView cardvacancydesc;

  @NonNull
  public final TextView txtAscending;

  @NonNull
  public final TextView txtDescending;

  @NonNull
  public final TextView txtoneweek;

  @NonNull
  public final TextView txttoday;

  @NonNull
  public final TextView txttwodays;

  @NonNull
  public final TextView txtvacancyasc;

  @NonNull
  public final TextView txtvacancydesc;

  /**
   * After rootView, every parameter is either a CardView or a TextView, so the argument order in
   * bind must match this list exactly; if two were swapped the code would compile silently but
   * bind the wrong views.
   */
  private JobLibFilterLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cardDateAsc,
      @NonNull CardView cardDateDesc, @NonNull CardView cardoneweek, @NonNull CardView cardtoday,
      @NonNull CardView cardtwodays, @NonNull CardView cardvacancyasc,
      @NonNull CardView cardvacancydesc, @NonNull TextView txtAscending,
      @NonNull TextView txtDescending, @NonNull TextView txtoneweek, @NonNull TextView txttoday,
      @NonNull TextView txttwodays, @NonNull TextView txtvacancyasc,
      @NonNull TextView txtvacancydesc) {
    this.rootView = rootView;
    this.cardDateAsc = cardDateAsc;
    this.cardDateDesc = cardDateDesc;
    this.cardoneweek = cardoneweek;
    this.cardtoday = cardtoday;
    this.cardtwodays = cardtwodays;
    this.cardvacancyasc = cardvacancyasc;
    this.cardvacancydesc = cardvacancydesc;
    this.txtAscending = txtAscending;
    this.txtDescending = txtDescending;
    this.txtoneweek = txtoneweek;
    this.txttoday = txttoday;
    this.txttwodays = txttwodays;
    this.txtvacancyasc = txtvacancyasc;
    this.txtvacancydesc = txtvacancydesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobLibFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes cannot become LayoutParams until the
    // caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching; otherwise the inflater would return parent
    // instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.job_lib_filter_layout, parent, false);
    // Precondition: parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibFilterLayoutBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error can name the missing one.
    int id;
    // Labeled block: a failed lookup breaks out to the error path, and reaching the return means
    // all fourteen views were found.
    missingId: {
      // The order sets which view gets reported; if cardDateAsc and txttoday were both missing,
      // only cardDateAsc would be named.
      id = R.id.cardDateAsc;
      CardView cardDateAsc = ViewBindings.findChildViewById(rootView, id);
      if (cardDateAsc == null) {
        break missingId;
      }

      id = R.id.cardDateDesc;
      CardView cardDateDesc = ViewBindings.findChildViewById(rootView, id);
      if (cardDateDesc == null) {
        break missingId;
      }

      id = R.id.cardoneweek;
      CardView cardoneweek = ViewBindings.findChildViewById(rootView, id);
      if (cardoneweek == null) {
        break missingId;
      }

      id = R.id.cardtoday;
      CardView cardtoday = ViewBindings.findChildViewById(rootView, id);
      if (cardtoday == null) {
        break missingId;
      }

      id = R.id.cardtwodays;
      CardView cardtwodays = ViewBindings.findChildViewById(rootView, id);
      if (cardtwodays == null) {
        break missingId;
      }

      id = R.id.cardvacancyasc;
      CardView cardvacancyasc = ViewBindings.findChildViewById(rootView, id);
      if (cardvacancyasc == null) {
        break missingId;
      }

      id = R.id.cardvacancydesc;
      CardView cardvacancydesc = ViewBindings.findChildViewById(rootView, id);
      if (cardvacancydesc == null) {
        break missingId;
      }

      id = R.id.txtAscending;
      TextView txtAscending = ViewBindings.findChildViewById(rootView, id);
      if (txtAscending == null) {
        break missingId;
      }

      id = R.id.txtDescending;
      TextView txtDescending = ViewBindings.findChildViewById(rootView, id);
      if (txtDescending == null) {
        break missingId;
      }

      id = R.id.txtoneweek;
      TextView txtoneweek = ViewBindings.findChildViewById(rootView, id);
      if (txtoneweek == null) {
        break missingId;
      }

      id = R.id.txttoday;
      TextView txttoday = ViewBindings.findChildViewById(rootView, id);
      if (txttoday == null) {
        break missingId;
      }

      id = R.id.txttwodays;
      TextView txttwodays = ViewBindings.findChildViewById(rootView, id);
      if (txttwodays == null) {
        break missingId;
      }

      id = R.id.txtvacancyasc;
      TextView txtvacancyasc = ViewBindings.findChildViewById(rootView, id);
      if (txtvacancyasc == null) {
        break missingId;
      }

      id = R.id.txtvacancydesc;
      TextView txtvacancydesc = ViewBindings.findChildViewById(rootView, id);
      if (txtvacancydesc == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameter list one for one.
      return new JobLibFilterLayoutBinding((LinearLayout) rootView, cardDateAsc, cardDateDesc,
          cardoneweek, cardtoday, cardtwodays, cardvacancyasc, cardvacancydesc, txtAscending,
          txtDescending, txtoneweek, txttoday, txttwodays, txtvacancyasc, txtvacancydesc);
    }
    // Reached only through a break; getResourceName expands the int id into a package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
