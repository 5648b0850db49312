/*
 * Wraps the goto_chat_records_button layout, whose root is a FrameLayout and which exposes no
 * child views. inflate loads the layout, optionally attaches it to a parent, and passes it to
 * bind, which only checks and casts the root.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.contact.R;

public final class GotoChatRecordsButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private GotoChatRecordsButtonBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GotoChatRecordsButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GotoChatRecordsButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the FrameLayout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.goto_chat_records_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GotoChatRecordsButtonBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this check stops a null
    // from being stored as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new GotoChatRecordsButtonBinding((FrameLayout) rootView);
  }
}
