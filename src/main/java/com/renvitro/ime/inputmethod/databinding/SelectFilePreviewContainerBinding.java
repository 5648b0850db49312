/*
 * Wraps the select_file_preview_container layout, whose root must be a ConstraintLayout, and
 * exposes only that root; it looks up no child views. The one-argument inflate calls the
 * three-argument form with no parent, and that form inflates detached and adds the root to a
 * parent only when asked.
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

public final class SelectFilePreviewContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SelectFilePreviewContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFilePreviewContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFilePreviewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, so parent only supplies layout
    // parameters. If attachToParent is true while parent is null, the addView call below throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.select_file_preview_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFilePreviewContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If the root is not a ConstraintLayout, this cast throws a ClassCastException.
    return new SelectFilePreviewContainerBinding((ConstraintLayout) rootView);
  }
}
