/*
 * Holds typed references to the seven child views of the voice preview popup layout: an
 * AudioAmplitude view, four ImageViews and two TextViews. inflate adds the layout's views straight
 * into a caller-supplied container, and bind then looks each child up by resource ID under that
 * container. The private constructor only stores what bind found, so every public field is final
 * and non-null once an instance exists. Callers reach the container through getRoot and the
 * children through the fields.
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

public final class DecryptPopupVoicePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioAmplitude audioProgress;

  @NonNull
  public final ImageView ivClosePreview;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivReplay;

  @NonNull
  public final ImageView ivSpeaker;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvPreviewCountDown;

  private DecryptPopupVoicePreviewBinding(@NonNull View rootView,
      @NonNull AudioAmplitude audioProgress, @NonNull ImageView ivClosePreview,
      @NonNull ImageView ivPlay, @NonNull ImageView ivReplay, @NonNull ImageView ivSpeaker,
      @NonNull TextView tvDuration, @NonNull TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.audioProgress = audioProgress;
    this.ivClosePreview = ivClosePreview;
    this.ivPlay = ivPlay;
    this.ivReplay = ivReplay;
    this.ivSpeaker = ivSpeaker;
    this.tvDuration = tvDuration;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptPopupVoicePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws at once with the message "parent", before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the binding is built over
    // parent rather than over a returned view.
    inflater.inflate(R.layout.decrypt_popup_voice_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static DecryptPopupVoicePreviewBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break out of the labelled block, it still holds
    // the ID of the view that was missing.
    int id;
    missingId: {
      id = R.id.audio_progress;
      // Lookups run in field order and stop at the first absent view; with audio_progress present
      // but iv_close absent, id ends as R.id.iv_close, and only that name is reported.
      AudioAmplitude audioProgress = ViewBindings.findChildViewById(rootView, id);
      if (audioProgress == null) {
        break missingId;
      }

      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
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

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      return new DecryptPopupVoicePreviewBinding(rootView, audioProgress, ivClosePreview, ivPlay,
          ivReplay, ivSpeaker, tvDuration, tvPreviewCountDown);
    }
    // Turns the numeric ID into its package:type/entry name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
