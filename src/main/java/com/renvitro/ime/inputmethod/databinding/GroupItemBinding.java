/*
 * Holds references to four children of the group item layout: an avatar ImageView and three
 * TextViews for count, type and name. inflate places the layout's views directly inside a required
 * parent and binds over that parent, so getRoot returns the caller's container rather than a fresh
 * item view. bind looks the children up in field order and throws a NullPointerException naming
 * the first missing ID. The private constructor is reached only when all four are found.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class GroupItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGroupType;

  @NonNull
  public final TextView tvName;

  private GroupItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvCount, @NonNull TextView tvGroupType, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvGroupType = tvGroupType;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent; its returned view is ignored, and
    // bind searches parent instead.
    inflater.inflate(R.layout.group_item, parent);
    return bind(parent);
  }

  @NonNull
  public static GroupItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If iv_avatar and tv_count resolve but tv_group_type does not, id is R.id.tv_group_type on
      // exit, and tv_name is never looked up.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_group_type;
      TextView tvGroupType = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupType == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new GroupItemBinding(rootView, ivAvatar, tvCount, tvGroupType, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
