/*
 * Holds typed references to the twelve views of the activity_team_invitation_from_qrcode layout
 * under a ConstraintLayout root, among them a Barrier and a plain View. inflate creates the layout
 * and defers to bind. bind looks up every id in turn and constructs the holder only when all
 * twelve are present. A missing id stops the search and is reported by name in a
 * NullPointerException.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;

public final class ActivityTeamInvitationFromQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier carries an id in the view tree, so bind looks it up like any other view, and it must
   * be present too.
   */
  @NonNull
  public final Barrier barrierCardBottom;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvAuditState;

  @NonNull
  public final TextView tvAuditStateTitle;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvOwnerName;

  @NonNull
  public final TextView tvOwnerPhone;

  @NonNull
  public final TextView tvTeamName;

  /**
   * Typed only as View, so a view of any class at v_bg_invite satisfies the lookup.
   */
  @NonNull
  public final View vBgInvite;

  /**
   * Called only from bind, after every lookup has returned non-null.
   */
  private ActivityTeamInvitationFromQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCardBottom, @NonNull ImageView ivAvatar,
      @NonNull TitleBar titleBar, @NonNull TextView tvAction, @NonNull TextView tvAuditState,
      @NonNull TextView tvAuditStateTitle, @NonNull TextView tvExpiration,
      @NonNull TextView tvOwner, @NonNull TextView tvOwnerName, @NonNull TextView tvOwnerPhone,
      @NonNull TextView tvTeamName, @NonNull View vBgInvite) {
    this.rootView = rootView;
    this.barrierCardBottom = barrierCardBottom;
    this.ivAvatar = ivAvatar;
    this.titleBar = titleBar;
    this.tvAction = tvAction;
    this.tvAuditState = tvAuditState;
    this.tvAuditStateTitle = tvAuditStateTitle;
    this.tvExpiration = tvExpiration;
    this.tvOwner = tvOwner;
    this.tvOwnerName = tvOwnerName;
    this.tvOwnerPhone = tvOwnerPhone;
    this.tvTeamName = tvTeamName;
    this.vBgInvite = vBgInvite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamInvitationFromQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeamInvitationFromQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root instead of parent, which bind needs; parent
    // only supplies layout params here.
    View root = inflater.inflate(R.layout.activity_team_invitation_from_qrcode, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeamInvitationFromQrcodeBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // id is reassigned before each search, so when the block is left early it holds the failing
    // id. Example: if tv_owner_name is missing, barrierCardBottom through tvOwner are found, the
    // break leaves id at R.id.tv_owner_name, and tv_owner_phone and the rest are never searched.
    missingId: {
      id = R.id.barrier_card_bottom;
      // The barrier is searched first, so if it is absent, no other view is looked up.
      Barrier barrierCardBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierCardBottom == null) {
        break missingId;
      }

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

      id = R.id.tv_audit_state;
      TextView tvAuditState = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditState == null) {
        break missingId;
      }

      id = R.id.tv_audit_state_title;
      TextView tvAuditStateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAuditStateTitle == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_owner_name;
      TextView tvOwnerName = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerName == null) {
        break missingId;
      }

      id = R.id.tv_owner_phone;
      TextView tvOwnerPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvOwnerPhone == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.v_bg_invite;
      View vBgInvite = ViewBindings.findChildViewById(rootView, id);
      if (vBgInvite == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; casting the root fails with
      // ClassCastException unless it is a ConstraintLayout.
      return new ActivityTeamInvitationFromQrcodeBinding((ConstraintLayout) rootView,
          barrierCardBottom, ivAvatar, titleBar, tvAction, tvAuditState, tvAuditStateTitle,
          tvExpiration, tvOwner, tvOwnerName, tvOwnerPhone, tvTeamName, vBgInvite);
    }
    // Turns the failed int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
