/*
 * Binds a layout whose root is a ConstraintLayout holding one TextView. Unlike the parent-merging
 * holders, it inflates a standalone root and lets the caller choose whether to attach it. bind
 * checks for the text view by id and casts the root to ConstraintLayout.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ImeSettingIndicatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv;

  private ImeSettingIndicatorBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSettingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false yields a detached view, which is what callers want when they
    // add it somewhere themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSettingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When parent is non-null it still supplies layout
    // parameters, and attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.ime_setting_indicator, parent, false);
    // attachToParent true needs a non-null parent. With a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSettingIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // The root must really be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, after the child lookup has passed.
      return new ImeSettingIndicatorBinding((ConstraintLayout) rootView, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
