/*
 * Binds the dialog_forward_thumb_contact_card layout, whose root is a BLConstraintLayout, to an
 * avatar ImageView, two TextViews and a plain divider View. Instances come from inflate or bind.
 * bind looks up the four children in declaration order and throws a NullPointerException naming
 * the first one that is absent, and the object holds nothing beyond these references.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.noober.background.view.BLConstraintLayout;

public final class DialogForwardThumbContactCardBinding implements ViewBinding {
  @NonNull
  private final BLConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvMemberIdentity;

  @NonNull
  public final TextView tvName;

  /**
   * Typed as a plain View, so any view class under v_divider satisfies bind without a narrower
   * cast.
   */
  @NonNull
  public final View vDivider;

  private DialogForwardThumbContactCardBinding(@NonNull BLConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvMemberIdentity, @NonNull TextView tvName,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvMemberIdentity = tvMemberIdentity;
    this.tvName = tvName;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public BLConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForwardThumbContactCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardThumbContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root and not parent.
    // Adding it afterwards keeps that root for bind.
    View root = inflater.inflate(R.layout.dialog_forward_thumb_contact_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardThumbContactCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // If iv_avatar was found but tv_member_identity is not, the block breaks here with id set to
      // R.id.tv_member_identity, and tv_name is never searched.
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

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Cast to BLConstraintLayout, the root class that getRoot declares; a different root type
      // fails with ClassCastException.
      return new DialogForwardThumbContactCardBinding((BLConstraintLayout) rootView, ivAvatar,
          tvMemberIdentity, tvName, vDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
