/*
 * Wraps a list-item layout whose root is a ConstraintLayout holding one TextView, found by the
 * double_pinyin ID. Unlike bindings that inflate into a parent, inflate here creates a separate
 * root, adds it to parent only when asked, and binds that root. As a result, getRoot returns the
 * layout's own top view, typed as ConstraintLayout.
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

public final class DoublePinyinItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView doublePinyin;

  private DoublePinyinItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView doublePinyin) {
    this.rootView = rootView;
    this.doublePinyin = doublePinyin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DoublePinyinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DoublePinyinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so parent only supplies layout parameters; attaching happens through
    // addView below, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.double_pinyin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoublePinyinItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.double_pinyin;
      TextView doublePinyin = ViewBindings.findChildViewById(rootView, id);
      if (doublePinyin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new DoublePinyinItemBinding((ConstraintLayout) rootView, doublePinyin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
