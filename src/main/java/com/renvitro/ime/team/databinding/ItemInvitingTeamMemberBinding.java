/*
 * Inflates a layout into a given container and resolves four children there: an avatar image, a
 * BLTextView and two text views. The container is kept as root. inflate requires the container,
 * adds the layout's views to it, then runs bind on the container itself. bind can also be called
 * directly on any view that already holds these children.
 */
package com.renvitro.ime.team.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.team.R;
import com.noober.background.view.BLTextView;

public final class ItemInvitingTeamMemberBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final BLTextView tvCancelInvite;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvState;

  private ItemInvitingTeamMemberBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull BLTextView tvCancelInvite, @NonNull TextView tvName, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvCancelInvite = tvCancelInvite;
    this.tvName = tvName;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInvitingTeamMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit null check gives a clear "parent" message, since inflation below needs a
    // container to attach into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this attaches the inflated views to parent. The return value is not
    // needed because bind is handed parent directly.
    inflater.inflate(R.layout.item_inviting_team_member, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemInvitingTeamMemberBinding bind(@NonNull View rootView) {
    int id;
    // id always names the lookup in progress, so the error after a break reports the first child
    // not found. For example, a missing tv_name stops the search before tv_state.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_cancel_invite;
      // The view under tv_cancel_invite must be a BLTextView or a subclass. A plain TextView there
      // would pass the null check but fail the implicit cast.
      BLTextView tvCancelInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelInvite == null) {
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

      // All four lookups succeeded, so every field of the new binding is non-null.
      return new ItemInvitingTeamMemberBinding(rootView, ivAvatar, tvCancelInvite, tvName, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
