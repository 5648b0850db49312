/*
 * Binds a layout that consists of a single TextView with no children. The TextView is both the
 * root and the only view exposed. The inflate overloads return an unattached view by default or
 * add it to a parent on request, and bind only checks for null and casts.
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

public final class ImeSettingItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ImeSettingItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    // Returns the TextView itself, since there are no child fields.
    return rootView;
  }

  @NonNull
  public static ImeSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. When a parent is given, it is used only for layout parameters
    // until addView below.
    View root = inflater.inflate(R.layout.ime_setting_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeSettingItemBinding bind(@NonNull View rootView) {
    // No child lookups exist to fail, so the only check is on the argument itself. Null is
    // rejected with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    return new ImeSettingItemBinding((TextView) rootView);
  }
}
