/*
 * Binds the transfer-owner dialog layout's avatar image, three text views and background view to
 * typed fields. Instances are built only through inflate or bind. Both inflate overloads hand the
 * root to bind, which checks the five children in order and stops at the first missing one, naming
 * its ID in a NullPointerException. Once all five are found, they go to the private constructor
 * together.
 */
package com.renvitro.ime.team.databinding;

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

import com.renvitro.ime.team.R;
import com.noober.background.view.BLView;

public final class DialogTransferTeamOwnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOwner;

  /**
   * Declared as BLView rather than plain View, so bind's assignment casts the found child to that
   * class. A view of another class with this ID fails with ClassCastException.
   */
  @NonNull
  public final BLView vBgContent;

  private DialogTransferTeamOwnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TextView tvLabel, @NonNull TextView tvName,
      @NonNull TextView tvOwner, @NonNull BLView vBgContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvLabel = tvLabel;
    this.tvName = tvName;
    this.tvOwner = tvOwner;
    this.vBgContent = vBgContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTransferTeamOwnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTransferTeamOwnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root rather than parent. Attaching
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_transfer_team_owner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTransferTeamOwnerBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    missingId: {
      // Example: if iv_avatar is found but tv_label is not, id is left as R.id.tv_label, and
      // tv_name, tv_owner and v_bg_content are never looked up.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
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

      id = R.id.v_bg_content;
      BLView vBgContent = ViewBindings.findChildViewById(rootView, id);
      if (vBgContent == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast fails if the root element is not a
      // ConstraintLayout.
      return new DialogTransferTeamOwnerBinding((ConstraintLayout) rootView, ivAvatar, tvLabel,
          tvName, tvOwner, vBgContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
