/*
 * Binds a team-invitation row with a ConstraintLayout root and eleven child views: an avatar, a
 * delete icon and delete text, a plain View named vDeleteClickable, and texts for expiration,
 * join, member count, member identity, name, owner and phone. inflate creates the row detached and
 * adds it to the parent only when attachToParent is true, then bind looks up every child by id in
 * a fixed order. The binding is built only once all eleven are found. Otherwise bind throws with
 * the resource name of the first missing id.
 */
package com.renvitro.ime.main.databinding;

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

import com.renvitro.ime.main.R;

public final class ItemTeamInvitationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvJoin;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvPhone;

  /**
   * Typed only as View, so callers get no widget-specific API from it; it is the last lookup in
   * bind.
   */
  @NonNull
  public final View vDeleteClickable;

  /**
   * Private; each instance comes from bind after all eleven lookups succeed, so no field is null.
   */
  private ItemTeamInvitationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivDelete, @NonNull TextView tvDelete,
      @NonNull TextView tvExpiration, @NonNull TextView tvJoin, @NonNull TextView tvMemberCount,
      @NonNull TextView tvMemberIdentity, @NonNull TextView tvName, @NonNull TextView tvOwner,
      @NonNull TextView tvPhone, @NonNull View vDeleteClickable) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivDelete = ivDelete;
    this.tvDelete = tvDelete;
    this.tvExpiration = tvExpiration;
    this.tvJoin = tvJoin;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
    this.tvPhone = tvPhone;
    this.vDeleteClickable = vDeleteClickable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTeamInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTeamInvitationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here; attaching happens separately below.
    View root = inflater.inflate(R.layout.item_team_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTeamInvitationBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw after it. The block itself
    // always ends in a return, so the throw is reached only through a break.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_join;
      TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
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

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // As the last lookup, this one is reported only when the ten views above it were all found.
      id = R.id.v_delete_clickable;
      View vDeleteClickable = ViewBindings.findChildViewById(rootView, id);
      if (vDeleteClickable == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException even
      // though every child was already found.
      return new ItemTeamInvitationBinding((ConstraintLayout) rootView, ivAvatar, ivDelete,
          tvDelete, tvExpiration, tvJoin, tvMemberCount, tvMemberIdentity, tvName, tvOwner, tvPhone,
          vDeleteClickable);
    }
    // For example, if tv_join and tv_owner are both absent, the block breaks at tv_join, so id
    // holds R.id.tv_join and only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
