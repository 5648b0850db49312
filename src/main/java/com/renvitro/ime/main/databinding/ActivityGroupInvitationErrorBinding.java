/*
 * Binds the activity_group_invitation_error layout to typed fields: a ConstraintLayout root with
 * an avatar image, a title bar, a group-name text and a background view. The one-argument inflate
 * delegates to the three-argument one. That one inflates without attaching, adds the result to the
 * parent if asked and then calls bind. bind may also be called directly on an existing tree. Each
 * lookup must succeed in order before the private constructor runs, so every public field is
 * non-null.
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

public final class ActivityGroupInvitationErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final View vBgInvite;

  private ActivityGroupInvitationErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull TitleBar titleBar, @NonNull TextView tvGroupName,
      @NonNull View vBgInvite) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.titleBar = titleBar;
    this.tvGroupName = tvGroupName;
    this.vBgInvite = vBgInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupInvitationErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupInvitationErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the parent shape the layout params
    // while this method decides whether the view is added.
    View root = inflater.inflate(R.layout.activity_group_invitation_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupInvitationErrorBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the lookup that failed. For example, a missing title bar after a found avatar
    // reports id/title_bar.
    missingId: {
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

      return new ActivityGroupInvitationErrorBinding((ConstraintLayout) rootView, ivAvatar,
          titleBar, tvGroupName, vBgInvite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
