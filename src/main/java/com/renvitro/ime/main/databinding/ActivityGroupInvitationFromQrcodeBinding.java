/*
 * Binds the activity_group_invitation_from_qrcode layout: a ConstraintLayout root plus an avatar,
 * a title bar, an action text, a group-name text and a background view. Inflation goes through the
 * three-argument inflate, which adds the view to the parent only when asked and then hands it to
 * bind. bind resolves the five views in a fixed order and builds the holder only if all of them
 * are found, so its public fields are never null.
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

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class ActivityGroupInvitationFromQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final View vBgInvite;

  private ActivityGroupInvitationFromQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TitleBar titleBar, @NonNull TextView tvAction,
      @NonNull TextView tvGroupName, @NonNull View vBgInvite) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvGroupName = tvGroupName;
    this.vBgInvite = vBgInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInvitationFromQrcodeBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInvitationFromQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the layout params here; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.activity_group_invitation_from_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInvitationFromQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // findChildViewById searches below rootView, so an id placed on the root itself would not be
      // found here.
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.v_bg_invite;
      View vBgInvite = ViewBindings.findChildViewById(rootView, id);
      if (vBgInvite == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ActivityGroupInvitationFromQrcodeBinding((ConstraintLayout) rootView, ivAvatar,
          titleBar, tvAction, tvGroupName, vBgInvite);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_action yields a
    // message ending in id/tv_action.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
