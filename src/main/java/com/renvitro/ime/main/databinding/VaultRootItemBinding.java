/*
 * Binds the vault root item layout, a ConstraintLayout row holding an image, an arrow icon, a top
 * Space, title and description texts and a divider view. Both inflate overloads create the
 * layout's own root without attaching it, add it to a parent only when asked, and then bind that
 * root. bind resolves the six child views by ID in a fixed order, casts the root to
 * ConstraintLayout and returns a binding whose fields are all non-null, or it throws naming the
 * first missing ID.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class VaultRootItemBinding implements ViewBinding {
  /**
   * Declared as ConstraintLayout so getRoot returns the concrete type; bind casts the root it
   * receives to match.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * A plain View, so any view class with the v_divider ID satisfies bind.
   */
  @NonNull
  public final View vDivider;

  private VaultRootItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivArrow, @NonNull Space topSpace, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vDivider) {
    this.rootView = rootView;
    this.image = image;
    this.ivArrow = ivArrow;
    this.topSpace = topSpace;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VaultRootItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VaultRootItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachment lets parent only supply layout params; attaching happens in the
    // explicit addView below.
    View root = inflater.inflate(R.layout.vault_root_item, parent, false);
    // With attachToParent true, a null parent would fail in addView, so callers that request
    // attaching must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VaultRootItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so breaking out of this block on a null result leaves it
    // naming the missing view for the message below.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.top_space;
      Space topSpace = ViewBindings.findChildViewById(rootView, id);
      if (topSpace == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; a different root class throws a
      // ClassCastException here even when all six children were found.
      return new VaultRootItemBinding((ConstraintLayout) rootView, image, ivArrow, topSpace, tvDesc,
          tvTitle, vDivider);
    }
    // Turns the missing ID into its resource name so the exception message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
