/*
 * Wraps the line_item layout, which exposes no child views. bind only checks the root for null and
 * stores it. inflate inflates unattached and adds the root to parent only when asked.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class LineItemBinding implements ViewBinding {
  private final View rootView;

  private LineItemBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LineItemBinding inflate(LayoutInflater inflater) {
    // Without a parent, the layout params declared on the layout's root are not applied.
    return inflate(inflater, null, false);
  }

  public static LineItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.line_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LineItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LineItemBinding(rootView);
  }
}
