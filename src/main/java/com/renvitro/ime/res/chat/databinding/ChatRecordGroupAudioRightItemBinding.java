/*
 * Binds the six views of the chat_record_group_audio_right_item layout. Compared with the
 * left-hand audio item, it adds state and tvState. inflate attaches the layout to the caller's
 * parent and then calls bind on that parent. bind checks each id in turn and either returns the
 * fully populated binding or throws, naming the first missing id.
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

public final class ChatRecordGroupAudioRightItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioPlayerView audio;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvState;

  /**
   * The constructor is private, so every instance passes through bind's checks, and all six fields
   * are non-null.
   */
  private ChatRecordGroupAudioRightItemBinding(@NonNull View rootView,
      @NonNull AudioPlayerView audio, @NonNull ImageView avatar, @NonNull MsgSourceView msv,
      @NonNull TextView name, @NonNull ImageView state, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.audio = audio;
    this.avatar = avatar;
    this.msv = msv;
    this.name = name;
    this.state = state;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupAudioRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with a clear message instead of failing
    // somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_group_audio_right_item, parent);
    // parent now contains the layout's views, so it is both the search root for bind and the value
    // of getRoot.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupAudioRightItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block by break means one lookup failed, and id tells the error path
    // which one it was.
    missingId: {
      id = R.id.audio;
      // Each lookup is by id under rootView and is cast to the declared class, so an id reused for
      // a different view type throws ClassCastException.
      AudioPlayerView audio = ViewBindings.findChildViewById(rootView, id);
      if (audio == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.msv;
      MsgSourceView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // This line runs only after all six lookups succeed; the argument order follows the
      // constructor's parameter order.
      return new ChatRecordGroupAudioRightItemBinding(rootView, audio, avatar, msv, name, state,
          tvState);
    }
    // Example: if tv_state is missing but state is present, the jump happens at the last lookup,
    // and the message ends with id/tv_state.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
