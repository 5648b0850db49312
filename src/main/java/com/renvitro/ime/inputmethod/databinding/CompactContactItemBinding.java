/*
 * Binds the compact_contact_item layout's avatar ImageView and three TextViews to fields, so list
 * code can fill them without further lookups. inflate puts the layout's views into the given
 * parent and binds that parent; bind validates any view that already contains the four ids.
 * Construction is private, so every instance comes out of bind with all four references present.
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

public final class CompactContactItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private CompactContactItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvMemberIdentity, @NonNull TextView tvName, @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the parent passed to inflate, or the view passed to bind.
    return rootView;
  }

  @NonNull
  public static CompactContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a named exception, since the annotation is not checked at runtime and
    // bind(parent) needs a real view.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.compact_contact_item, parent);
    return bind(parent);
  }

  @NonNull
  public static CompactContactItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Order is iv_avatar, tv_member_identity, tv_name, tv_phone. If tv_name is missing, id is left
    // as R.id.tv_name and tv_phone is never looked up.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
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

      return new CompactContactItemBinding(rootView, ivAvatar, tvMemberIdentity, tvName, tvPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
