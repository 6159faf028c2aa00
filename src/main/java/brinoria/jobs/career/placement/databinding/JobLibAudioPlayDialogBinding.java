/*
 * Holds references into the audio play dialog layout: a RelativeLayout root with a CardView, a
 * logo LinearLayout, a play image, a SeekBar and three text views. inflate creates the tree and
 * hands it to bind, and bind can also wrap a tree the caller already has. bind checks the seven
 * ids in a fixed order and builds the object only when each one is present.
 */
package brinoria.jobs.career.placement.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import brinoria.jobs.career.placement.R;

import androidx.viewbinding.ViewBindings;

public final class JobLibAudioPlayDialogBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView callNwCrd;

  @NonNull
  public final LinearLayout logo;

  @NonNull
  public final AppCompatImageView playImg;

  @NonNull
  public final SeekBar seekbar;

  @NonNull
  public final TextView songTime;

  @NonNull
  public final TextView songTitle;

  @NonNull
  public final TextView startTime;

  /**
   * Private, so instances come only from bind after every lookup has returned a view.
   */
  private JobLibAudioPlayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView callNwCrd, @NonNull LinearLayout logo,
      @NonNull AppCompatImageView playImg, @NonNull SeekBar seekbar, @NonNull TextView songTime,
      @NonNull TextView songTitle, @NonNull TextView startTime) {
    this.rootView = rootView;
    this.callNwCrd = callNwCrd;
    this.logo = logo;
    this.playImg = playImg;
    this.seekbar = seekbar;
    this.songTime = songTime;
    this.songTitle = songTitle;
    this.startTime = startTime;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The same object as getRoot, returned as a View.
   */
  @NonNull
  public View getRoot_2() {
    return getRoot();
  }

  @NonNull
  public static JobLibAudioPlayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JobLibAudioPlayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens on the next lines.
    // Passing true with a null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.job_lib_audio_play_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobLibAudioPlayDialogBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the exception below.
    int id;
    // If call_nw_crd and logo are found but play_img is not, the break leaves id at R.id.play_img,
    // so the exception names that view and the remaining four are never searched.
    missingId: {
      id = R.id.call_nw_crd;
      CardView callNwCrd = ViewBindings.findChildViewById(rootView, id);
      if (callNwCrd == null) {
        break missingId;
      }

      id = R.id.logo;
      LinearLayout logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.play_img;
      AppCompatImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.seekbar;
      SeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.songTime;
      TextView songTime = ViewBindings.findChildViewById(rootView, id);
      if (songTime == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout and throws ClassCastException otherwise.
      return new JobLibAudioPlayDialogBinding((RelativeLayout) rootView, callNwCrd, logo, playImg,
          seekbar, songTime, songTitle, startTime);
    }
    // The resource name, not the raw integer, goes into the message so the missing view can be
    // found in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
