/*
 * Wraps the input_view layout, whose root must be a FrameLayout holding an InputView with id
 * input_view. Both inflate overloads inflate without attaching, add the result to parent only on
 * request, and then bind it.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.InputView;

public final class InputViewBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final InputView inputView;

  private InputViewBinding(FrameLayout rootView, InputView inputView) {
    this.rootView = rootView;
    this.inputView = inputView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static InputViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static InputViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while attachment
    // stays under the flag. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.input_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static InputViewBinding bind(View rootView) {
    int id = R.id.input_view;
    InputView inputView = ViewBindings.findChildViewById(rootView, id);
    if (inputView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast throws ClassCastException if the given root is not a FrameLayout.
    return new InputViewBinding((FrameLayout) rootView, inputView);
  }
}
