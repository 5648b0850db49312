/*
 * Holds typed references to the seven views of the audio_record layout, so callers need no
 * findViewById. inflate adds the layout's views straight into parent and then runs bind on parent,
 * so parent itself becomes the root. bind looks up each view in a fixed order. It either returns a
 * fully populated binding or throws, naming the first id it could not find.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.chat.R;
import com.renvitro.ime.res.chat.VoiceAmplitude;

public final class AudioRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCancelLeft;

  @NonNull
  public final ImageView ivCancelRight;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final CardView recorderBkg;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VoiceAmplitude voiceRecorder;

  /**
   * Private: instances come only from bind, which has already checked every view for null.
   */
  private AudioRecordBinding(@NonNull View rootView, @NonNull ImageView ivCancelLeft,
      @NonNull ImageView ivCancelRight, @NonNull ImageView ivRecord, @NonNull CardView recorderBkg,
      @NonNull TextView tvAction, @NonNull TextView tvTime, @NonNull VoiceAmplitude voiceRecorder) {
    this.rootView = rootView;
    this.ivCancelLeft = ivCancelLeft;
    this.ivCancelRight = ivCancelRight;
    this.ivRecord = ivRecord;
    this.recorderBkg = recorderBkg;
    this.tvAction = tvAction;
    this.tvTime = tvTime;
    this.voiceRecorder = voiceRecorder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked before inflating, so a null parent fails with an NPE naming "parent"
    // rather than deep inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its return value is not kept, and the
    // binding is built from parent.
    inflater.inflate(R.layout.audio_record, parent);
    return bind(parent);
  }

  @NonNull
  public static AudioRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id set to the missing view.
    // With iv_cancel_left present but iv_record absent, the error names iv_record.
    missingId: {
      id = R.id.iv_cancel_left;
      ImageView ivCancelLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelLeft == null) {
        break missingId;
      }

      id = R.id.iv_cancel_right;
      ImageView ivCancelRight = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelRight == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.recorder_bkg;
      CardView recorderBkg = ViewBindings.findChildViewById(rootView, id);
      if (recorderBkg == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.voice_recorder;
      VoiceAmplitude voiceRecorder = ViewBindings.findChildViewById(rootView, id);
      if (voiceRecorder == null) {
        break missingId;
      }

      return new AudioRecordBinding(rootView, ivCancelLeft, ivCancelRight, ivRecord, recorderBkg,
          tvAction, tvTime, voiceRecorder);
    }
    // getResourceName turns the int id into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
