/*
 * Binds the audio player and message source views of chat_record_audio_left_item. inflate places
 * the layout's views into parent and binds them with parent as root. bind finds audio and then
 * msv, and throws naming the first one that is absent.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.chat.AudioPlayerView;
import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordAudioLeftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AudioPlayerView audio;

  @NonNull
  public final MsgSourceView msv;

  private ChatRecordAudioLeftItemBinding(@NonNull View rootView, @NonNull AudioPlayerView audio,
      @NonNull MsgSourceView msv) {
    this.rootView = rootView;
    this.audio = audio;
    this.msv = msv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordAudioLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, despite the @NonNull mark, with an NPE whose message is
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_audio_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordAudioLeftItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds that
    // view's id. For example, it holds R.id.msv when only audio was found.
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

      return new ChatRecordAudioLeftItemBinding(rootView, audio, msv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
