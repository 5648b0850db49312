/*
 * Binds the item_contact_mention layout's avatar, check mark and three text views into one object.
 * inflate adds the layout's views straight into the given parent and then binds against that
 * parent, so the parent itself becomes the root. bind walks the five ids in a fixed order and
 * fails fast on the first one it cannot find.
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

public final class ItemContactMentionBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwnerIdentity;

  private ItemContactMentionBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCheck, @NonNull TextView tvMemberIdentity, @NonNull TextView tvName,
      @NonNull TextView tvOwnerIdentity) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
    this.tvOwnerIdentity = tvOwnerIdentity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactMentionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it. That is
    // why the parent, not a new view, is passed to bind and later returned by getRoot.
    inflater.inflate(R.layout.item_contact_mention, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemContactMentionBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so breaking out of this block leaves the id of the first
    // missing view for the error message. Views later in the order are not checked.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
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

      id = R.id.tv_owner_identity;
      TextView tvOwnerIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerIdentity == null) {
        break missingId;
      }

      return new ItemContactMentionBinding(rootView, ivAvatar, ivCheck, tvMemberIdentity, tvName,
          tvOwnerIdentity);
    }
    // For example, if iv_check is absent, id is R.id.iv_check here and the message ends with that
    // id's full resource name, in package:id/iv_check form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
