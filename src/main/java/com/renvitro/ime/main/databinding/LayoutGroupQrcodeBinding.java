/*
 * Binds a QR-code layout that is inflated directly into a caller-supplied parent, exposing its
 * background image and views, the QR image, and the expiration and group-name texts. inflate
 * attaches the layout's views to the parent and then binds the parent itself. As a result, getRoot
 * returns the parent and every lookup searches everything under it. bind checks six ids in order
 * and throws with the name of the first one not found.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLView;

public final class LayoutGroupQrcodeBinding implements ViewBinding {
  /**
   * When built through inflate this is the caller's parent, not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final View vBgBottom;

  /**
   * Typed as BLView, so the view at v_bg_qrcode must be that class or a subclass, while vBgBottom
   * may be any View.
   */
  @NonNull
  public final BLView vBgQrcode;

  private LayoutGroupQrcodeBinding(@NonNull View rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivQrcode, @NonNull TextView tvExpiration, @NonNull TextView tvGroupName,
      @NonNull View vBgBottom, @NonNull BLView vBgQrcode) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivQrcode = ivQrcode;
    this.tvExpiration = tvExpiration;
    this.tvGroupName = tvGroupName;
    this.vBgBottom = vBgBottom;
    this.vBgQrcode = vBgQrcode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The parent is mandatory because the inflated views are attached to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent and returns parent, so its return value adds
    // nothing and is not kept.
    inflater.inflate(R.layout.layout_group_qrcode, parent);
    // Because parent itself is bound rather than an inflated view, the ids must resolve to the
    // intended views among all of parent's children, old and new.
    return bind(parent);
  }

  @NonNull
  public static LayoutGroupQrcodeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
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

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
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

      // No cast is needed because the root is typed as View, so any view containing all six
      // children can be bound.
      return new LayoutGroupQrcodeBinding(rootView, ivBg, ivQrcode, tvExpiration, tvGroupName,
          vBgBottom, vBgQrcode);
    }
    // id names the child whose lookup failed. For example, it is R.id.tv_group_name when the first
    // three lookups succeed and the fourth returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
