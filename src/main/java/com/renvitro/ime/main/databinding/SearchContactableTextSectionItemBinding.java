/*
 * Wraps search_contactable_text_section_item, whose root is a FrameLayout with no children
 * referenced by id, so the binding carries only that root.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.main.R;

public final class SearchContactableTextSectionItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SearchContactableTextSectionItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContactableTextSectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContactableTextSectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the FrameLayout itself. parent, if any, only supplies layout
    // parameters, and attaching happens below when requested.
    View root = inflater.inflate(R.layout.search_contactable_text_section_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContactableTextSectionItemBinding bind(@NonNull View rootView) {
    // No child lookup happens, so the only checks are this null test and the cast below, which
    // throws ClassCastException for a root other than a FrameLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SearchContactableTextSectionItemBinding((FrameLayout) rootView);
  }
}
