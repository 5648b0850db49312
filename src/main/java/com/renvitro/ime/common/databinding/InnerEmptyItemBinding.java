/*
 * Inflates the inner empty-item layout into a caller's parent and binds ivEmpty, tvAction and
 * tvEmpty from that parent's children, using the parent itself as the root. It uses the same three
 * ids as the empty-item binding with a different layout resource. So bind on either class accepts
 * any view that contains those ids.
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

public final class InnerEmptyItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvEmpty;

  private InnerEmptyItemBinding(@NonNull View rootView, @NonNull ImageView ivEmpty,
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
  public static InnerEmptyItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater attaches the views to parent. The
    // following bind therefore searches parent, not the inflated layout.
    inflater.inflate(R.layout.inner_empty_item, parent);
    return bind(parent);
  }

  @NonNull
  public static InnerEmptyItemBinding bind(@NonNull View rootView) {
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

      // The root is kept as the plain View passed in, with no cast, so any parent type is
      // accepted.
      return new InnerEmptyItemBinding(rootView, ivEmpty, tvAction, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
