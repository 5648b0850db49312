/*
 * Binds the contact_detail_item layout to eight named child views. The layout is inflated straight
 * into a required parent, and that parent becomes the binding's root, so getRoot returns the
 * parent and not a view of the layout itself. bind looks the views up one by one and fails on the
 * first one that is absent.
 */
package com.renvitro.ime.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.contact.R;

public final class ContactDetailItemBinding implements ViewBinding {
  /**
   * Whatever view bind was given; after inflate this is the parent, so only View is assumed.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imgGender;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOtherInfo;

  @NonNull
  public final TextView tvShownName;

  private ContactDetailItemBinding(@NonNull View rootView, @NonNull ImageView imgGender,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivVip, @NonNull TextView tvGroupName,
      @NonNull TextView tvMemberIdentity, @NonNull TextView tvName, @NonNull TextView tvOtherInfo,
      @NonNull TextView tvShownName) {
    this.rootView = rootView;
    this.imgGender = imgGender;
    this.ivAvatar = ivAvatar;
    this.ivVip = ivVip;
    this.tvGroupName = tvGroupName;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
    this.tvOtherInfo = tvOtherInfo;
    this.tvShownName = tvShownName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent cannot be omitted, since the layout's views are added straight into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating into the parent attaches the layout's views to it at once; this class has no
    // detached form.
    inflater.inflate(R.layout.contact_detail_item, parent);
    // Binding the parent finds the views that were just added among its children.
    return bind(parent);
  }

  @NonNull
  public static ContactDetailItemBinding bind(@NonNull View rootView) {
    int id;
    // The views are looked up in a fixed order, and the first missing one stops the lookups,
    // leaving id to name it in the error below. For example, if tv_name is absent, the message
    // names tv_name's resource whatever follows it.
    missingId: {
      id = R.id.img_gender;
      ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
      if (imgGender == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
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

      id = R.id.tv_other_info;
      TextView tvOtherInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherInfo == null) {
        break missingId;
      }

      id = R.id.tv_shown_name;
      TextView tvShownName = ViewBindings.findChildViewById(rootView, id);
      if (tvShownName == null) {
        break missingId;
      }

      // Reached only when all eight lookups found their view.
      return new ContactDetailItemBinding(rootView, imgGender, ivAvatar, ivVip, tvGroupName,
          tvMemberIdentity, tvName, tvOtherInfo, tvShownName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
