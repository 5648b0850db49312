/*
 * Wraps the item_login_device_text layout, whose root is a single AppCompatTextView. The binding
 * therefore has no child fields, and getRoot returns that text view directly. Inflation always
 * ends in bind, which only checks for null and casts.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.user.R;

public final class ItemLoginDeviceTextBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemLoginDeviceTextBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoginDeviceTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoginDeviceTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is needed when attachToParent is true; the one-argument inflate passes
    // false and never reaches addView.
    View root = inflater.inflate(R.layout.item_login_device_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoginDeviceTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not an AppCompatTextView.
    return new ItemLoginDeviceTextBinding((AppCompatTextView) rootView);
  }
}
