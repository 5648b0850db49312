/*
 * Wraps the chat_record_msg_source layout, whose root is itself a single AppCompatTextView, so the
 * binding exposes no child fields and getRoot is the only view. Inflation, with optional attach,
 * ends in bind, which only null-checks and casts.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.res.chat.R;

public final class ChatRecordMsgSourceBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ChatRecordMsgSourceBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordMsgSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecordMsgSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is never attached here; attaching, when asked for, is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.chat_record_msg_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecordMsgSourceBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are needed; a root of any other type fails this cast with
    // ClassCastException.
    return new ChatRecordMsgSourceBinding((AppCompatTextView) rootView);
  }
}
