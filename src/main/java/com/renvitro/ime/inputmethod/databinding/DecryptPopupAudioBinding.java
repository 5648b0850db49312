/*
 * Typed references to the five required views of the decrypt_popup_audio layout: the amplitude
 * view, three images and the duration text. inflate adds the layout's views to the given parent
 * and binds that parent, so getRoot returns the parent rather than a new top view. bind checks the
 * views one by one and throws on the first that is absent.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.common.view.audio.AudioAmplitude;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupAudioBinding implements ViewBinding {
  /**
   * The view bind was given, which is the parent when the binding is built through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioAmplitude audioProgress;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextView tvDuration;

  private DecryptPopupAudioBinding(@NonNull View rootView, @NonNull AudioAmplitude audioProgress,
      @NonNull ImageView ivPlay, @NonNull ImageView ivReplay, @NonNull ImageView ivSpeaker,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.audioProgress = audioProgress;
    this.ivPlay = ivPlay;
    this.ivReplay = ivReplay;
    this.ivSpeaker = ivSpeaker;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptPopupAudioBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views to it, and bind then
    // searches below that parent.
    inflater.inflate(R.layout.decrypt_popup_audio, parent);
    return bind(parent);
  }

  @NonNull
  public static DecryptPopupAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID the error names when several are absent: audio_progress is
      // checked first and tv_duration last.
      id = R.id.audio_progress;
      // The found view is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException instead of breaking out.
      AudioAmplitude audioProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioProgress == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_replay;
      ImageView ivReplay = ViewBindings.findChildViewById(rootView, id);
      if (ivReplay == null) {
        break missingId;
      }

      id = R.id.iv_speaker;
      ImageView ivSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeaker == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new DecryptPopupAudioBinding(rootView, audioProgress, ivPlay, ivReplay, ivSpeaker,
          tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
