/*
 * Collects the nine child views of layout_team_qrcode, including a ConstraintLayout Group and an
 * AppCompatTextView, into typed final fields. inflate puts the layout directly into a required
 * parent. That parent then acts both as the search root for bind and as the value getRoot returns.
 * bind fetches each child in a fixed order and either returns a complete binding or throws, naming
 * the first child that was not found.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLView;

public final class LayoutTeamQrcodeBinding implements ViewBinding {
  /**
   * Holds the parent from inflate, or whatever view bind was given; no view of its own is created
   * for this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupQrcodeState;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvQrcodeState;

  @NonNull
  public final View vBgBottom;

  @NonNull
  public final BLView vBgQrcode;

  @NonNull
  public final View vBgQrcodeState;

  /**
   * Reachable only through bind, so the NonNull fields are guaranteed to be filled once an
   * instance exists.
   */
  private LayoutTeamQrcodeBinding(@NonNull View rootView, @NonNull Group groupQrcodeState,
      @NonNull ImageView ivBg, @NonNull ImageView ivQrcode, @NonNull TextView tvExpiration,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvQrcodeState, @NonNull View vBgBottom,
      @NonNull BLView vBgQrcode, @NonNull View vBgQrcodeState) {
    this.rootView = rootView;
    this.groupQrcodeState = groupQrcodeState;
    this.ivBg = ivBg;
    this.ivQrcode = ivQrcode;
    this.tvExpiration = tvExpiration;
    this.tvName = tvName;
    this.tvQrcodeState = tvQrcodeState;
    this.vBgBottom = vBgBottom;
    this.vBgQrcode = vBgQrcode;
    this.vBgQrcodeState = vBgQrcodeState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTeamQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the NonNull contract at run time; without a parent, there is no container for the
    // inflated views and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored: with a non-null root, this overload attaches the views to
    // parent, which is what bind searches next.
    inflater.inflate(R.layout.layout_team_qrcode, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutTeamQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup leaves this labeled block early; the constructor call runs
    // only if all nine lookups succeed.
    missingId: {
      id = R.id.group_qrcode_state;
      Group groupQrcodeState = ViewBindings.findChildViewById(rootView, id);
      if (groupQrcodeState == null) {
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

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_state;
      // The generic lookup casts to AppCompatTextView, so a view of another class under
      // tv_qrcode_state throws ClassCastException here instead of breaking out.
      AppCompatTextView tvQrcodeState = ViewBindings.findChildViewById(rootView, id);
      if (tvQrcodeState == null) {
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

      id = R.id.v_bg_qrcode_state;
      View vBgQrcodeState = ViewBindings.findChildViewById(rootView, id);
      if (vBgQrcodeState == null) {
        break missingId;
      }

      return new LayoutTeamQrcodeBinding(rootView, groupQrcodeState, ivBg, ivQrcode, tvExpiration,
          tvName, tvQrcodeState, vBgBottom, vBgQrcode, vBgQrcodeState);
    }
    // Example: if only v_bg_qrcode_state is missing, the first eight lookups succeed, id is
    // R.id.v_bg_qrcode_state, and its package:id/name string ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
