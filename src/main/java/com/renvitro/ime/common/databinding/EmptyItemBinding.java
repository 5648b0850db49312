/*
 * Inflates the empty-item layout straight into a caller's parent. It then binds ivEmpty, tvAction
 * and tvEmpty, found among that parent's children. Unlike bindings that inflate their own root,
 * this one uses the parent as its root.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;

public final class EmptyItemBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever ViewGroup was passed to inflate, or whatever view
   * was given to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvEmpty;

  private EmptyItemBinding(@NonNull View rootView, @NonNull ImageView ivEmpty,
      @NonNull TextView tvAction, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.tvAction = tvAction;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so this explicit check rejects a null parent with a
    // named exception before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind has to search
    // parent; the return value is not needed.
    inflater.inflate(R.layout.empty_item, parent);
    return bind(parent);
  }

  @NonNull
  public static EmptyItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new EmptyItemBinding(rootView, ivEmpty, tvAction, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
