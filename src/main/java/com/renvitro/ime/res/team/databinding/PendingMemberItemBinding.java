/*
 * Binds the pending_member_item layout's avatar, action, inviter, name and state views. inflate
 * places the layout's views into a required parent and binds the parent, which becomes the root.
 * bind checks each child in a fixed order and throws with the first missing id.
 */
package com.renvitro.ime.res.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.res.team.R;

public final class PendingMemberItemBinding implements ViewBinding {
  /**
   * After inflate this holds the caller's parent, because that parent is what bind receives.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvInviter;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private PendingMemberItemBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull TextView tvAction, @NonNull TextView tvInviter, @NonNull TextView tvName,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAction = tvAction;
    this.tvInviter = tvInviter;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PendingMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the annotation at run time. Without a parent there would be nothing to inflate into
    // or to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflater attaches the new views to parent as part of this call, so no addView step
    // follows and parent is bound directly.
    inflater.inflate(R.layout.pending_member_item, parent);
    return bind(parent);
  }

  @NonNull
  public static PendingMemberItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run avatar, action, inviter, name, state. For example, if tv_action and tv_inviter
    // are both missing, the break happens at tv_action, so only that id is reported.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_inviter;
      TextView tvInviter = ViewBindings.findChildViewById(rootView, id);
      if (tvInviter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // No cast is applied, so any View type works as the root.
      return new PendingMemberItemBinding(rootView, ivAvatar, tvAction, tvInviter, tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
