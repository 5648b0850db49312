/*
 * Wraps the ime_index_style_item layout in an object whose final fields hold its ConstraintLayout
 * root, a BLImageView and an ImageView. Both inflate overloads end in bind, which looks up each
 * child by id. If every child is found it builds the binding; otherwise it throws, naming the
 * first id it could not find.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.noober.background.view.BLImageView;

public final class ImeIndexStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView iv;

  @NonNull
  public final ImageView switcher;

  /**
   * Private, so instances come only from bind, which supplies every argument only after all of its
   * lookups succeed.
   */
  private ImeIndexStyleItemBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView iv,
      @NonNull ImageView switcher) {
    this.rootView = rootView;
    this.iv = iv;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeIndexStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeIndexStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the parent can supply layout params while
    // this method decides whether to add the view; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ime_index_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeIndexStyleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and a null result leaves this labeled block for the throw below,
    // so only the first missing view is ever reported.
    missingId: {
      id = R.id.iv;
      BLImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.switcher;
      ImageView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type ends in a
      // ClassCastException here rather than the missing-view error.
      return new ImeIndexStyleItemBinding((ConstraintLayout) rootView, iv, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
