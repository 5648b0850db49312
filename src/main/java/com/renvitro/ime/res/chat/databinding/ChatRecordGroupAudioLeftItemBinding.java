/*
 * Binds the four views of the chat_record_group_audio_left_item layout: the audio player, the
 * avatar, the source view and the name. inflate puts the layout into a given parent and binds
 * against it. bind finds each view by id, in the same order as the fields, and throws on the first
 * one that is absent.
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

public final class ChatRecordGroupAudioLeftItemBinding implements ViewBinding {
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

  /**
   * The constructor is private and called only once bind has resolved all four views.
   */
  private ChatRecordGroupAudioLeftItemBinding(@NonNull View rootView,
      @NonNull AudioPlayerView audio, @NonNull ImageView avatar, @NonNull MsgSourceView msv,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.audio = audio;
    this.avatar = avatar;
    this.msv = msv;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupAudioLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected explicitly, because the annotation alone does not stop a Java
    // caller.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_group_audio_left_item, parent);
    // Binding against parent works because the inflated views were just added to it, and parent is
    // what getRoot will return.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupAudioLeftItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path below with id left at the missing view's id.
    missingId: {
      id = R.id.audio;
      // The lookup result is cast to AudioPlayerView, so the layout must declare that class for
      // this id.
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

      return new ChatRecordGroupAudioLeftItemBinding(rootView, audio, avatar, msv, name);
    }
    // Example: a layout lacking name passes the first three lookups, and the message then ends
    // with id/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
