/*
 * Gives typed, non-null references to the eight child views of the layout_my_qrcode layout.
 * inflate puts that layout's views directly into a parent the caller supplies, then binds the
 * parent itself, so getRoot returns that parent rather than a newly created view. bind looks the
 * children up in a fixed order. It either builds the binding with all eight or throws, naming the
 * first child it could not find.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLView;

public final class LayoutMyQrcodeBinding implements ViewBinding {
  /**
   * Holds whatever view bind received; when reached through inflate, this is the parent group,
   * because no separate root view is kept for this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vBgBottom;

  @NonNull
  public final BLView vBgQrcode;

  /**
   * Private, so every instance comes from bind, which has already checked each reference for null.
   */
  private LayoutMyQrcodeBinding(@NonNull View rootView, @NonNull Guideline guideLine,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivBg, @NonNull ImageView ivQrcode,
      @NonNull TextView tvTeamName, @NonNull TextView tvUserName, @NonNull View vBgBottom,
      @NonNull BLView vBgQrcode) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivQrcode = ivQrcode;
    this.tvTeamName = tvTeamName;
    this.tvUserName = tvUserName;
    this.vBgBottom = vBgBottom;
    this.vBgQrcode = vBgQrcode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMyQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The NonNull annotation is not enforced at run time, so a null parent is rejected here with
    // an exception that names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the inflated views to it. The
    // returned view is ignored because bind searches parent for them next.
    inflater.inflate(R.layout.layout_my_qrcode, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMyQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before every lookup. When a lookup returns null and the break leaves this
    // block, id still holds the identifier that was missing.
    missingId: {
      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_bg_bottom;
      View vBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (vBgBottom == null) {
        break missingId;
      }

      id = R.id.v_bg_qrcode;
      BLView vBgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (vBgQrcode == null) {
        break missingId;
      }

      return new LayoutMyQrcodeBinding(rootView, guideLine, ivAvatar, ivBg, ivQrcode, tvTeamName,
          tvUserName, vBgBottom, vBgQrcode);
    }
    // Example: if guide_line is found but iv_avatar is not, id equals R.id.iv_avatar here, and the
    // exception message ends with that resource's package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
