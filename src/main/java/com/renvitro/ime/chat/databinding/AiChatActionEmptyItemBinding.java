/*
 * Binds the ai_chat_action_empty_item layout, whose root is itself a TextView with no child views
 * to look up. inflate creates the root and passes it to bind, and bind wraps it after a null
 * check.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.chat.R;

public final class AiChatActionEmptyItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private AiChatActionEmptyItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AiChatActionEmptyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AiChatActionEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached; parent only lends layout parameters, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.ai_chat_action_empty_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AiChatActionEmptyItemBinding bind(@NonNull View rootView) {
    // The only check made here, because this layout has no children to look up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TextView.
    return new AiChatActionEmptyItemBinding((TextView) rootView);
  }
}
