/*
 * Binds the check_group_member_item layout. inflate attaches it to a parent and binds that parent,
 * and bind checks for five views in a fixed order. It keeps the found views in public fields or
 * throws a NullPointerException for the first absent one. The parent, not a separate inflated
 * view, is the root that getRoot returns.
 */
package com.renvitro.ime.res.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.contact.R;

public final class CheckGroupMemberItemBinding implements ViewBinding {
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
  public final TextView tvPhone;

  private CheckGroupMemberItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCheck, @NonNull TextView tvMemberIdentity, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCheck = ivCheck;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns whatever view bind received; after inflate, that is the parent.
    return rootView;
  }

  @NonNull
  public static CheckGroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name before inflating, despite the non-null annotation, since
    // Java callers can still pass null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.check_group_member_item, parent);
    // Binding the whole parent means that if it already held a view with one of these IDs, the
    // lookup returns that earlier child instead.
    return bind(parent);
  }

  @NonNull
  public static CheckGroupMemberItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // When several views are missing, only the first in this order is reported.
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

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      return new CheckGroupMemberItemBinding(rootView, ivAvatar, ivCheck, tvMemberIdentity, tvName,
          tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
