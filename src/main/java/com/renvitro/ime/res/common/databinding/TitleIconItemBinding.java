/*
 * Holds typed references to the title text and two image views of the title_icon_item layout,
 * whose root is a ConstraintLayout. Callers either inflate the layout with one of the two inflate
 * methods or pass an existing view to bind. Both paths end in bind, which looks up each child by
 * id and fails with the resource name of the first one it cannot find. All fields are final and
 * set once in the private constructor.
 */
package com.renvitro.ime.res.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.common.R;

public final class TitleIconItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreView;

  @NonNull
  public final ImageView ivRightIcon;

  @NonNull
  public final TextView tvTitle;

  private TitleIconItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMoreView,
      @NonNull ImageView ivRightIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMoreView = ivMoreView;
    this.ivRightIcon = ivRightIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static TitleIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached and only added afterwards when asked. parent may be
    // null only when attachToParent is false, because it is dereferenced otherwise. A parent
    // passed with false still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.title_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleIconItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    missingId: {
      id = R.id.iv_more_view;
      ImageView ivMoreView = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreView == null) {
        break missingId;
      }

      id = R.id.iv_right_icon;
      ImageView ivRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new TitleIconItemBinding((ConstraintLayout) rootView, ivMoreView, ivRightIcon,
          tvTitle);
    }
    // Control only reaches this point after a lookup returned null, and id still holds that view's
    // id. For example, a layout without tv_title produces a message ending in tv_title's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
