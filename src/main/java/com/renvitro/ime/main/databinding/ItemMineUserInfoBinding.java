/*
 * Wraps a user-info layout that is inflated straight into a caller-supplied parent, and holds
 * typed references to its two Groups, three images and five text views. inflate adds the layout's
 * views to the parent and then passes the parent itself to bind, so the binding's root is that
 * parent rather than a view of its own. bind resolves every child by id through ViewBindings. It
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;
import com.noober.background.view.BLTextView;

public final class ItemMineUserInfoBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Group groupLogin;

  @NonNull
  public final Group groupNormal;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvLoginDesc;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final BLTextView tvTeamName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private ItemMineUserInfoBinding(@NonNull View rootView, @NonNull Group groupLogin,
      @NonNull Group groupNormal, @NonNull ImageView ivArrow, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivQrcode, @NonNull TextView tvLogin, @NonNull TextView tvLoginDesc,
      @NonNull TextView tvName, @NonNull TextView tvPhone, @NonNull BLTextView tvTeamName) {
    this.rootView = rootView;
    this.groupLogin = groupLogin;
    this.groupNormal = groupNormal;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivQrcode = ivQrcode;
    this.tvLogin = tvLogin;
    this.tvLoginDesc = tvLoginDesc;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A parent is required because the views are attached to it and it becomes the binding's root;
    // without one there would be nothing to return.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so they join parent's
    // existing hierarchy.
    inflater.inflate(R.layout.item_mine_user_info, parent);
    // The lookups search everything under parent, so these ids must identify the intended views
    // among all of parent's children, old and new.
    return bind(parent);
  }

  @NonNull
  public static ItemMineUserInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.group_login;
      Group groupLogin = ViewBindings.findChildViewById(rootView, id);
      if (groupLogin == null) {
        break missingId;
      }

      id = R.id.group_normal;
      Group groupNormal = ViewBindings.findChildViewById(rootView, id);
      if (groupNormal == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_login_desc;
      TextView tvLoginDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginDesc == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      BLTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      return new ItemMineUserInfoBinding(rootView, groupLogin, groupNormal, ivArrow, ivAvatar,
          ivQrcode, tvLogin, tvLoginDesc, tvName, tvPhone, tvTeamName);
    }
    // id still holds the last id assigned before the break, which is the one that failed. For
    // example, if tv_phone is absent, every earlier lookup succeeded, id equals R.id.tv_phone, and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
