/*
 * Keeps typed references to the five child views of a list item layout (an avatar ImageView, a
 * Space and three TextViews) so callers can fill them without repeated lookups. inflate adds the
 * layout's views straight into the given parent and then binds that parent, so the parent becomes
 * the root. bind finds each required child by id, in field order, and either builds the holder or
 * throws, naming the first id it could not find.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class ImeSearchedContactItemBinding implements ViewBinding {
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

  private ImeSearchedContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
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
  public static ImeSearchedContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be optional here, because the layout's views are attached into it and it
    // then serves as the root. A null parent stops here with a NullPointerException whose message
    // is parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so its return value is not needed
    // and parent itself is passed to bind.
    inflater.inflate(R.layout.ime_searched_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ImeSearchedContactItemBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so when a lookup breaks out of the labelled block it
    // still holds the id that failed.
    int id;
    // Any missing child ends the block early. If both iv_avatar and tv_name are absent, only
    // iv_avatar is reported because it is checked first.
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

      return new ImeSearchedContactItemBinding(rootView, ivAvatar, space, tvMemberIdentity, tvName,
          tvSearchInfo);
    }
    // getResourceName turns the failing int id into its full resource name for the message, so a
    // missing tv_search_info yields a name ending in id/tv_search_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
