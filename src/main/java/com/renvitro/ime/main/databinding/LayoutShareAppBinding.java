/*
 * Binds the nine child views of layout_share_app into final fields that callers use directly.
 * inflate requires a parent and merges the layout into it. That parent then serves as the root for
 * the lookups and for getRoot. bind resolves the children in declaration order and stops at the
 * first one absent, turning its id into a readable resource name for the exception.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLView;

public final class LayoutShareAppBinding implements ViewBinding {
  /**
   * The root used for every lookup in bind; when reached through inflate, it is the caller's
   * parent group.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final View vBgBottom;

  @NonNull
  public final BLView vBgQrcode;

  @NonNull
  public final View vQrcodeLine;

  /**
   * Only bind calls this, after confirming all nine views exist, which is what justifies the
   * NonNull marks on the public fields.
   */
  private LayoutShareAppBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBg, @NonNull ImageView ivQrcode, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull TextView tvUserName, @NonNull View vBgBottom,
      @NonNull BLView vBgQrcode, @NonNull View vQrcodeLine) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivQrcode = ivQrcode;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.vBgBottom = vBgBottom;
    this.vBgQrcode = vBgQrcode;
    this.vQrcodeLine = vQrcodeLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareAppBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because a null parent would leave nothing to inflate into or to search
    // afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.layout_share_app, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutShareAppBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block, skipping the constructor and falling through to
    // the throw below.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      // If a view is found under this id but belongs to another class, this assignment fails with
      // ClassCastException, because the generic lookup casts to the declared type.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.v_qrcode_line;
      View vQrcodeLine = ViewBindings.findChildViewById(rootView, id);
      if (vQrcodeLine == null) {
        break missingId;
      }

      return new LayoutShareAppBinding(rootView, ivAvatar, ivBg, ivQrcode, tvDesc, tvTitle,
          tvUserName, vBgBottom, vBgQrcode, vQrcodeLine);
    }
    // getResourceName turns the numeric id into a package:id/name string. For example, if only
    // v_qrcode_line is absent, every earlier lookup passed and the message names v_qrcode_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
