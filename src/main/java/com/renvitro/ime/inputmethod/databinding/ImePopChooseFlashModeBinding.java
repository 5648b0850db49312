/*
 * Binds the ime_pop_choose_flash_mode layout to an object holding its ConstraintLayout root, four
 * TextViews and three plain separator Views. The two inflate overloads inflate without attaching,
 * add the root to the parent only when attachToParent is true, and call bind. bind looks up each
 * child by id in field order. When all are found it returns the binding. Otherwise the first
 * missing id ends it with a NullPointerException.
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

public final class ImePopChooseFlashModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoTv;

  @NonNull
  public final TextView closeTv;

  /**
   * line1 through line3 are typed as plain View, so any view class under those ids satisfies the
   * lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView openForeverTv;

  @NonNull
  public final TextView openTv;

  /**
   * Private, and invoked only from bind after all seven lookups succeed; its argument order must
   * match bind's call.
   */
  private ImePopChooseFlashModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView autoTv, @NonNull TextView closeTv, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull TextView openForeverTv,
      @NonNull TextView openTv) {
    this.rootView = rootView;
    this.autoTv = autoTv;
    this.closeTv = closeTv;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.openForeverTv = openForeverTv;
    this.openTv = openTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImePopChooseFlashModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImePopChooseFlashModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params but attach is false, so the addView below does the attaching
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_pop_choose_flash_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImePopChooseFlashModeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each id is written before its lookup, so when a lookup comes back null, breaking out leaves
    // id naming that view for the message below.
    missingId: {
      id = R.id.autoTv;
      TextView autoTv = ViewBindings.findChildViewById(rootView, id);
      if (autoTv == null) {
        break missingId;
      }

      id = R.id.closeTv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

      // The three separator lookups run between closeTv and openForeverTv, so a missing separator
      // stops the search before the later TextViews are checked.
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.openForeverTv;
      TextView openForeverTv = ViewBindings.findChildViewById(rootView, id);
      if (openForeverTv == null) {
        break missingId;
      }

      id = R.id.openTv;
      TextView openTv = ViewBindings.findChildViewById(rootView, id);
      if (openTv == null) {
        break missingId;
      }

      // Built only when every lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new ImePopChooseFlashModeBinding((ConstraintLayout) rootView, autoTv, closeTv, line1,
          line2, line3, openForeverTv, openTv);
    }
    // Only the first missing id is reported, because the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
