/*
 * Binds the item_index_style layout, a ConstraintLayout with a BLImageView style preview and an
 * ImageView switcher. inflate creates the layout, adds it to parent only when asked, and always
 * returns bind's result. bind looks up iv_style and then switcher, and casts the root.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLImageView;

public final class ItemIndexStyleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLImageView ivStyle;

  @NonNull
  public final ImageView switcher;

  private ItemIndexStyleBinding(@NonNull ConstraintLayout rootView, @NonNull BLImageView ivStyle,
      @NonNull ImageView switcher) {
    this.rootView = rootView;
    this.ivStyle = ivStyle;
    this.switcher = switcher;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIndexStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument form calls this with a null parent and no attaching. With attachToParent
   * true, the parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ItemIndexStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_index_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIndexStyleBinding bind(@NonNull View rootView) {
    int id;
    // If iv_style is missing, the switcher lookup is skipped and the error names iv_style. The
    // error text is built from the resource name, so it identifies the view even though only the
    // int id is kept.
    missingId: {
      id = R.id.iv_style;
      BLImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.switcher;
      ImageView switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      return new ItemIndexStyleBinding((ConstraintLayout) rootView, ivStyle, switcher);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
