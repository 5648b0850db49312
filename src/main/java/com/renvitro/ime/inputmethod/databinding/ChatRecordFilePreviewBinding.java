/*
 * Wraps the chat_record_file_preview layout, whose root must be a ConstraintLayout, in a binding
 * with no child references. Both inflate overloads build the view and pass it to bind, which only
 * checks and casts the root.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class ChatRecordFilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ChatRecordFilePreviewBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecordFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_record_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecordFilePreviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ChatRecordFilePreviewBinding((ConstraintLayout) rootView);
  }
}
