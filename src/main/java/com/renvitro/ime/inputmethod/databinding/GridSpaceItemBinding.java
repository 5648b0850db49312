/*
 * Wraps a layout with no bound child views, so the binding carries only its root. inflate creates
 * that root separately and attaches it to parent only on request, and bind just checks for null
 * before wrapping the view.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class GridSpaceItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private GridSpaceItemBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridSpaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridSpaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_space_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridSpaceItemBinding bind(@NonNull View rootView) {
    // With no ID lookups that could fail, this null check is the only error bind can raise.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GridSpaceItemBinding(rootView);
  }
}
