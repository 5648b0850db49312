/*
 * Binds the searched contact item layout, whose children are merged into a caller's parent instead
 * of being wrapped in a root view of their own. A call to inflate adds those children to the
 * parent and binds against that parent, so getRoot returns the caller's own container. bind
 * fetches the avatar, a Space and three text views by ID, in a fixed order, and fails on the first
 * one it cannot find.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class SearchedContactItemBinding implements ViewBinding {
  /**
   * Points at the caller's container rather than at a view created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSearchInfo;

  private SearchedContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull Space space, @NonNull TextView tvMemberIdentity, @NonNull TextView tvName,
      @NonNull TextView tvSearchInfo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.space = space;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
    this.tvSearchInfo = tvSearchInfo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchedContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent there is nowhere to merge the children, so null is rejected explicitly with
    // a NullPointerException.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The result of inflate is ignored; passing parent as the root attaches the new children to
    // it, and parent is what gets bound.
    inflater.inflate(R.layout.searched_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SearchedContactItemBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early by break jumps to the error path below, with id set to the
    // view that was missing.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tv_member_identity;
      TextView tvMemberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberIdentity == null) {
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

      // Reached only when all five lookups returned non-null views.
      return new SearchedContactItemBinding(rootView, ivAvatar, space, tvMemberIdentity, tvName,
          tvSearchInfo);
    }
    // Converts the failing ID to its resource name for the message; for example, a layout without
    // tv_name makes the message end with that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
