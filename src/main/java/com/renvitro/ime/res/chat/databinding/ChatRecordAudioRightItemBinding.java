/*
 * Gives typed access to the five child views of chat_record_audio_right_item: the audio player,
 * the message source view, two state images and a state label. inflate inflates the layout into
 * parent and binds parent as the root. bind resolves the views in declaration order and throws if
 * any is missing, so no field is null once constructed.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.chat.AudioPlayerView;
import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordAudioRightItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioPlayerView audio;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final ImageView state;

  @NonNull
  public final ImageView state2;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this, after all five lookups succeeded.
   */
  private ChatRecordAudioRightItemBinding(@NonNull View rootView, @NonNull AudioPlayerView audio,
      @NonNull MsgSourceView msv, @NonNull ImageView state, @NonNull ImageView state2,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.audio = audio;
    this.msv = msv;
    this.state = state;
    this.state2 = state2;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordAudioRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, bind(parent) makes parent, not a new view, the
    // value of getRoot().
    inflater.inflate(R.layout.chat_record_audio_right_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordAudioRightItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run audio, msv, state, state2, tv_state. The first null breaks out with id naming
    // it, so if state and tv_state are both absent, only state is reported.
    missingId: {
      id = R.id.audio;
      AudioPlayerView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.msv;
      MsgSourceView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.state2;
      ImageView state2 = ViewBindings.findChildViewById(rootView, id);
      if (state2 == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ChatRecordAudioRightItemBinding(rootView, audio, msv, state, state2, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
