/*
 * Binds the invite-dialog layout to typed fields, so callers can reach its image, text and share
 * views without repeated lookups. Either inflate overload turns the layout resource into a view
 * tree and hands the root to bind. bind looks up every required child by ID, checks each one, and
 * passes them all to the private constructor in a single call. An instance is therefore only built
 * with every field filled, and because each field is final, the references stay fixed for the life
 * of the object.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.team.R;

public final class DialogTeamMemberInviteBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind receives the root as a plain View and casts
   * it, so the layout's top element has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by searching under the root like every other child, so it may sit at any depth below the
   * root, not only directly under it.
   */
  @NonNull
  public final ConstraintLayout clImage;

  /**
   * A constraint Group draws nothing of its own. Changing its visibility applies to whatever views
   * the layout lists as its members.
   */
  @NonNull
  public final Group groupShareText;

  /**
   * This field, the QR image and the five share icons are typed as ImageView, and each assignment
   * in bind enforces that type. A child with the right ID but an unrelated class fails with
   * ClassCastException, not with the missing-view error.
   */
  @NonNull
  public final ImageView ivImageInvite;

  @NonNull
  public final ImageView ivImageQrcode;

  @NonNull
  public final ImageView ivShareCopy;

  @NonNull
  public final ImageView ivShareMore;

  @NonNull
  public final ImageView ivSharePic;

  @NonNull
  public final ImageView ivShareSms;

  @NonNull
  public final ImageView ivShareWechat;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvImageAppName;

  @NonNull
  public final TextView tvImageInviteToUse;

  @NonNull
  public final TextView tvInviteContent;

  @NonNull
  public final TextView tvInviteSuccessTip;

  @NonNull
  public final TextView tvShareCopy;

  @NonNull
  public final TextView tvShareMore;

  @NonNull
  public final TextView tvSharePic;

  @NonNull
  public final TextView tvShareSms;

  @NonNull
  public final TextView tvShareWechat;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTitle;

  /**
   * This field and the vShareClick and vTopBorder fields are typed only as View. Any view class in
   * the layout passes the check, but only base View calls such as setOnClickListener or
   * setVisibility are available without a cast.
   */
  @NonNull
  public final View vBgContent;

  @NonNull
  public final View vShareClickCopy;

  @NonNull
  public final View vShareClickMore;

  @NonNull
  public final View vShareClickPic;

  @NonNull
  public final View vShareClickSms;

  @NonNull
  public final View vShareClickWechat;

  @NonNull
  public final View vTopBorder;

  /**
   * Private, so bind is the only path that creates an instance. It stores each argument as given
   * and checks nothing itself, relying on bind to have rejected any null lookup first.
   */
  private DialogTeamMemberInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clImage, @NonNull Group groupShareText,
      @NonNull ImageView ivImageInvite, @NonNull ImageView ivImageQrcode,
      @NonNull ImageView ivShareCopy, @NonNull ImageView ivShareMore, @NonNull ImageView ivSharePic,
      @NonNull ImageView ivShareSms, @NonNull ImageView ivShareWechat, @NonNull TextView tvCancel,
      @NonNull TextView tvImageAppName, @NonNull TextView tvImageInviteToUse,
      @NonNull TextView tvInviteContent, @NonNull TextView tvInviteSuccessTip,
      @NonNull TextView tvShareCopy, @NonNull TextView tvShareMore, @NonNull TextView tvSharePic,
      @NonNull TextView tvShareSms, @NonNull TextView tvShareWechat, @NonNull TextView tvTeamName,
      @NonNull TextView tvTitle, @NonNull View vBgContent, @NonNull View vShareClickCopy,
      @NonNull View vShareClickMore, @NonNull View vShareClickPic, @NonNull View vShareClickSms,
      @NonNull View vShareClickWechat, @NonNull View vTopBorder) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.groupShareText = groupShareText;
    this.ivImageInvite = ivImageInvite;
    this.ivImageQrcode = ivImageQrcode;
    this.ivShareCopy = ivShareCopy;
    this.ivShareMore = ivShareMore;
    this.ivSharePic = ivSharePic;
    this.ivShareSms = ivShareSms;
    this.ivShareWechat = ivShareWechat;
    this.tvCancel = tvCancel;
    this.tvImageAppName = tvImageAppName;
    this.tvImageInviteToUse = tvImageInviteToUse;
    this.tvInviteContent = tvInviteContent;
    this.tvInviteSuccessTip = tvInviteSuccessTip;
    this.tvShareCopy = tvShareCopy;
    this.tvShareMore = tvShareMore;
    this.tvSharePic = tvSharePic;
    this.tvShareSms = tvShareSms;
    this.tvShareWechat = tvShareWechat;
    this.tvTeamName = tvTeamName;
    this.tvTitle = tvTitle;
    this.vBgContent = vBgContent;
    this.vShareClickCopy = vShareClickCopy;
    this.vShareClickMore = vShareClickMore;
    this.vShareClickPic = vShareClickPic;
    this.vShareClickSms = vShareClickSms;
    this.vShareClickWechat = vShareClickWechat;
    this.vTopBorder = vTopBorder;
  }

  /**
   * Returns the same root object on every call, namely the view bind was given, which is the top
   * of the tree all the other fields belong to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with no attaching, so the inflated root gets no LayoutParams from a
   * parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static DialogTeamMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static DialogTeamMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. With true, LayoutInflater would return
    // the parent instead of the layout root, and bind would then search and cast the wrong view.
    // The parent is still passed so the root's layout attributes become LayoutParams suited to it.
    View root = inflater.inflate(R.layout.dialog_team_member_invite, parent, false);
    if (attachToParent) {
      // addView with no index places the root after the parent's existing children.
      parent.addView(root);
    }
    // bind runs after attaching, so if a required child is missing, the root stays attached to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. It inflates nothing and only looks up and
   * checks the children.
   */
  @NonNull
  public static DialogTeamMemberInviteBinding bind(@NonNull View rootView) {
    // Stops at the first required child that is missing and reports its resource name.
    int id;
    // The labeled block lets any failed check skip the constructor call and reach the error code
    // with one break. Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // id is set before each lookup so that after a break it still holds the ID that failed. The
      // checks run in this fixed order, so when several views are missing, only the first one in
      // this order is reported.
      id = R.id.cl_image;
      ConstraintLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.group_share_text;
      Group groupShareText = ViewBindings.findChildViewById(rootView, id);
      if (groupShareText == null) {
        break missingId;
      }

      id = R.id.iv_image_invite;
      ImageView ivImageInvite = ViewBindings.findChildViewById(rootView, id);
      if (ivImageInvite == null) {
        break missingId;
      }

      id = R.id.iv_image_qrcode;
      ImageView ivImageQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivImageQrcode == null) {
        break missingId;
      }

      id = R.id.iv_share_copy;
      ImageView ivShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (ivShareCopy == null) {
        break missingId;
      }

      id = R.id.iv_share_more;
      ImageView ivShareMore = ViewBindings.findChildViewById(rootView, id);
      if (ivShareMore == null) {
        break missingId;
      }

      id = R.id.iv_share_pic;
      ImageView ivSharePic = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePic == null) {
        break missingId;
      }

      id = R.id.iv_share_sms;
      ImageView ivShareSms = ViewBindings.findChildViewById(rootView, id);
      if (ivShareSms == null) {
        break missingId;
      }

      id = R.id.iv_share_wechat;
      ImageView ivShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechat == null) {
        break missingId;
      }

      // Example: if cl_image through iv_share_wechat are all found but tv_cancel is not, the break
      // leaves id equal to R.id.tv_cancel, the lookups after it never run, and the message names
      // tv_cancel.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_image_app_name;
      TextView tvImageAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvImageAppName == null) {
        break missingId;
      }

      id = R.id.tv_image_invite_to_use;
      TextView tvImageInviteToUse = ViewBindings.findChildViewById(rootView, id);
      if (tvImageInviteToUse == null) {
        break missingId;
      }

      id = R.id.tv_invite_content;
      TextView tvInviteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteContent == null) {
        break missingId;
      }

      id = R.id.tv_invite_success_tip;
      TextView tvInviteSuccessTip = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteSuccessTip == null) {
        break missingId;
      }

      id = R.id.tv_share_copy;
      TextView tvShareCopy = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCopy == null) {
        break missingId;
      }

      id = R.id.tv_share_more;
      TextView tvShareMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShareMore == null) {
        break missingId;
      }

      id = R.id.tv_share_pic;
      TextView tvSharePic = ViewBindings.findChildViewById(rootView, id);
      if (tvSharePic == null) {
        break missingId;
      }

      id = R.id.tv_share_sms;
      TextView tvShareSms = ViewBindings.findChildViewById(rootView, id);
      if (tvShareSms == null) {
        break missingId;
      }

      id = R.id.tv_share_wechat;
      TextView tvShareWechat = ViewBindings.findChildViewById(rootView, id);
      if (tvShareWechat == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg_content;
      View vBgContent = ViewBindings.findChildViewById(rootView, id);
      if (vBgContent == null) {
        break missingId;
      }

      id = R.id.v_share_click_copy;
      View vShareClickCopy = ViewBindings.findChildViewById(rootView, id);
      if (vShareClickCopy == null) {
        break missingId;
      }

      id = R.id.v_share_click_more;
      View vShareClickMore = ViewBindings.findChildViewById(rootView, id);
      if (vShareClickMore == null) {
        break missingId;
      }

      id = R.id.v_share_click_pic;
      View vShareClickPic = ViewBindings.findChildViewById(rootView, id);
      if (vShareClickPic == null) {
        break missingId;
      }

      id = R.id.v_share_click_sms;
      View vShareClickSms = ViewBindings.findChildViewById(rootView, id);
      if (vShareClickSms == null) {
        break missingId;
      }

      id = R.id.v_share_click_wechat;
      View vShareClickWechat = ViewBindings.findChildViewById(rootView, id);
      if (vShareClickWechat == null) {
        break missingId;
      }

      id = R.id.v_top_border;
      View vTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (vTopBorder == null) {
        break missingId;
      }

      // Reached only after all 28 children are found. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogTeamMemberInviteBinding((ConstraintLayout) rootView, clImage,
          groupShareText, ivImageInvite, ivImageQrcode, ivShareCopy, ivShareMore, ivSharePic,
          ivShareSms, ivShareWechat, tvCancel, tvImageAppName, tvImageInviteToUse, tvInviteContent,
          tvInviteSuccessTip, tvShareCopy, tvShareMore, tvSharePic, tvShareSms, tvShareWechat,
          tvTeamName, tvTitle, vBgContent, vShareClickCopy, vShareClickMore, vShareClickPic,
          vShareClickSms, vShareClickWechat, vTopBorder);
    }
    // Only reached through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry, so the message names the view, and it throws Resources.NotFoundException
    // for an ID these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned, so a caller never holds an instance with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
