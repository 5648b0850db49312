/*
 * Wraps the clipboard_content_item layout, whose root is itself a TextView, so the binding has no
 * children to look up and getRoot returns that TextView typed. inflate builds the view and
 * optionally attaches it; bind only null-checks and casts.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class ClipboardContentItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ClipboardContentItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipboardContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipboardContentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clipboard_content_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipboardContentItemBinding bind(@NonNull View rootView) {
    // Explicit check because @NonNull is not enforced at runtime; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type fails with ClassCastException here.
    return new ClipboardContentItemBinding((TextView) rootView);
  }
}
