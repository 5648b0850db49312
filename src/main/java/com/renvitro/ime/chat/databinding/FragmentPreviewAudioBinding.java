/*
 * Binds the fragment_preview_audio layout, which has seven required children: an amplitude view,
 * four image views and two text views, all under a ConstraintLayout root. Both inflate overloads
 * create the tree and pass its root to bind. bind checks the seven ids one after another and
 * builds the binding only when all are present. The first absent id is reported in a
 * NullPointerException. Each instance is an immutable holder of the references it was given.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.audio.AudioAmplitude;

public final class FragmentPreviewAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AudioAmplitude, so the audio_progress view in the layout must be of that class for
   * the assignment in bind to succeed.
   */
  @NonNull
  public final AudioAmplitude audioProgress;

  @NonNull
  public final ImageView ivClosePreview;

  /**
   * ivPlay, ivReplay and ivSpeaker share the ImageView type, so only their ids tell them apart.
   */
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

  private FragmentPreviewAudioBinding(@NonNull ConstraintLayout rootView,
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
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, with no copy or wrapper.
    return rootView;
  }

  @NonNull
  public static FragmentPreviewAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreviewAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater. The parent is used only for layout params, and
    // the explicit addView below attaches it.
    View root = inflater.inflate(R.layout.fragment_preview_audio, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreviewAudioBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // Views found before a failure are simply dropped. For example, if iv_replay is absent, the
    // block breaks with id equal to R.id.iv_replay even though the three earlier lookups
    // succeeded.
    missingId: {
      id = R.id.audio_progress;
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

      // This is the last check. Reaching the constructor means all seven lookups have returned
      // views.
      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout, and any other class throws
      // ClassCastException here.
      return new FragmentPreviewAudioBinding((ConstraintLayout) rootView, audioProgress,
          ivClosePreview, ivPlay, ivReplay, ivSpeaker, tvDuration, tvPreviewCountDown);
    }
    // getResourceName yields the package:id/name text of the failed id, appended to the message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
