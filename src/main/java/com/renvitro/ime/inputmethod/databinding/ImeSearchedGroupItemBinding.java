/*
 * Keeps typed references to the five child views of a list item layout: an avatar ImageView and
 * TextViews for name, count, type and search info. inflate writes the layout's views into the
 * supplied parent and binds that parent as the root. bind resolves every child by id and throws on
 * the first one that is missing.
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

public final class ImeSearchedGroupItemBinding implements ViewBinding {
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

  @NonNull
  public final TextView tvSearchInfo;

  private ImeSearchedGroupItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvCount, @NonNull TextView tvGroupType, @NonNull TextView tvName,
      @NonNull TextView tvSearchInfo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCount = tvCount;
    this.tvGroupType = tvGroupType;
    this.tvName = tvName;
    this.tvSearchInfo = tvSearchInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeSearchedGroupItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Guards the required parent. Without it the layout would have nowhere to attach, and bind
    // would have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation places the layout's views directly under parent, and the parent
    // is then bound in place of a separate inflated root.
    inflater.inflate(R.layout.ime_searched_group_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeSearchedGroupItemBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so the code after the block can report exactly which id
    // was absent.
    int id;
    // iv_avatar, tv_name and tv_search_info also appear in the contact item holder. Each lookup
    // searches only beneath the rootView given here, so the shared names do not clash.
    missingId: {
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

      id = R.id.tv_search_info;
      TextView tvSearchInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchInfo == null) {
        break missingId;
      }

      return new ImeSearchedGroupItemBinding(rootView, ivAvatar, tvCount, tvGroupType, tvName,
          tvSearchInfo);
    }
    // Reached only through a break. The failing id is converted to its resource name, for example
    // one ending in id/tv_group_type, and thrown inside a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
