/*
 * Wraps the no_more_contact_text layout, whose root is a single TextView that getRoot returns with
 * that type. No child views are looked up.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class NoMoreContactTextBinding implements ViewBinding {
  private final TextView rootView;

  private NoMoreContactTextBinding(TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }

  public static NoMoreContactTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is added to parent only when attachToParent is true, which needs a non-null parent.
   * Otherwise the caller must attach it.
   */
  public static NoMoreContactTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.no_more_contact_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NoMoreContactTextBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new NoMoreContactTextBinding((TextView) rootView);
  }
}
