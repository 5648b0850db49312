/*
 * Connects the dialog_choice_call_type layout to five typed view fields: two FrameLayout
 * containers and three TextViews. inflate creates the layout without attaching it, optionally adds
 * it to a parent, and then calls bind. bind finds each child by id and either builds the instance
 * or throws on the first missing one, and getRoot returns the LinearLayout at the top of the
 * layout.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;

public final class DialogChoiceCallTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flVideoCall;

  @NonNull
  public final FrameLayout flVoiceCall;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvVideoCall;

  @NonNull
  public final TextView tvVoiceCall;

  private DialogChoiceCallTypeBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flVideoCall, @NonNull FrameLayout flVoiceCall,
      @NonNull TextView tvCancel, @NonNull TextView tvVideoCall, @NonNull TextView tvVoiceCall) {
    this.rootView = rootView;
    this.flVideoCall = flVideoCall;
    this.flVoiceCall = flVoiceCall;
    this.tvCancel = tvCancel;
    this.tvVideoCall = tvVideoCall;
    this.tvVoiceCall = tvVoiceCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoiceCallTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the caller adds the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoiceCallTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_choice_call_type, parent, false);
    // Attaching after inflation keeps root pointing at this layout's own root view. A true flag
    // with a null parent throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoiceCallTypeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // The two FrameLayouts are resolved before the TextViews, so when several views are missing
      // the message names the first in this order, for example fl_video_call before tv_cancel.
      id = R.id.fl_video_call;
      FrameLayout flVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (flVideoCall == null) {
        break missingId;
      }

      id = R.id.fl_voice_call;
      FrameLayout flVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (flVoiceCall == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_video_call;
      TextView tvVideoCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoCall == null) {
        break missingId;
      }

      id = R.id.tv_voice_call;
      TextView tvVoiceCall = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceCall == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; binding a view of another
      // type throws ClassCastException.
      return new DialogChoiceCallTypeBinding((LinearLayout) rootView, flVideoCall, flVoiceCall,
          tvCancel, tvVideoCall, tvVoiceCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
