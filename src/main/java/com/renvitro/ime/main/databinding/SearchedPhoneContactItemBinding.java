/*
 * Binds the searched phone contact item layout, which merges its views into a caller-supplied
 * parent. inflate adds those views to the parent and binds that parent, so the parent serves as
 * the root. bind requires an avatar and two text views and throws on the first one missing.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class SearchedPhoneContactItemBinding implements ViewBinding {
  /**
   * The parent or view this binding was created from.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearchInfo;

  private SearchedPhoneContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvName, @NonNull TextView tvSearchInfo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvSearchInfo = tvSearchInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchedPhoneContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, because the merged children need a container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children directly to parent, which is why parent, not a fresh view, is
    // handed to bind.
    inflater.inflate(R.layout.searched_phone_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchedPhoneContactItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it identifies the missing view; with
    // three lookups, a missing tv_search_info is reported only if the first two were found.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      return new SearchedPhoneContactItemBinding(rootView, ivAvatar, tvName, tvSearchInfo);
    }
    // Resolves the missing ID's resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
