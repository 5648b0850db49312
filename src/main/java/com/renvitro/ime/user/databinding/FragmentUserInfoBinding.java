/*
 * Binds the fragment_user_info layout, rooted in a LinearLayout, to an avatar image, five
 * SettingItemView rows and a title bar. bind resolves those seven ids one after another. It
 * returns a binding only when all of them exist and otherwise throws a NullPointerException with
 * the name of the first missing id. The inflate overloads differ only in whether a parent supplies
 * layout params and receives the view.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentUserInfoBinding implements ViewBinding {
  /**
   * getRoot returns this LinearLayout; the binding adds no listeners or state beyond these
   * references.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatarIv;

  @NonNull
  public final SettingItemView birthView;

  @NonNull
  public final SettingItemView locationView;

  @NonNull
  public final SettingItemView nickNameView;

  @NonNull
  public final SettingItemView qrCodeView;

  @NonNull
  public final SettingItemView sexItemView;

  @NonNull
  public final TitleBar titleBar;

  private FragmentUserInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatarIv,
      @NonNull SettingItemView birthView, @NonNull SettingItemView locationView,
      @NonNull SettingItemView nickNameView, @NonNull SettingItemView qrCodeView,
      @NonNull SettingItemView sexItemView, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.birthView = birthView;
    this.locationView = locationView;
    this.nickNameView = nickNameView;
    this.qrCodeView = qrCodeView;
    this.sexItemView = sexItemView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_info, parent, false);
    // addView appends root as the last child of parent; passing true with a null parent throws at
    // this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInfoBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup lets the shared failure path below report the right resource
    // name.
    missingId: {
      id = R.id.avatarIv;
      ImageView avatarIv = ViewBindings.findChildViewById(rootView, id);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.birthView;
      SettingItemView birthView = ViewBindings.findChildViewById(rootView, id);
      if (birthView == null) {
        break missingId;
      }

      id = R.id.locationView;
      SettingItemView locationView = ViewBindings.findChildViewById(rootView, id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.nickNameView;
      SettingItemView nickNameView = ViewBindings.findChildViewById(rootView, id);
      if (nickNameView == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      SettingItemView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.sexItemView;
      SettingItemView sexItemView = ViewBindings.findChildViewById(rootView, id);
      if (sexItemView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast, even
      // after all seven children were found.
      return new FragmentUserInfoBinding((LinearLayout) rootView, avatarIv, birthView, locationView,
          nickNameView, qrCodeView, sexItemView, titleBar);
    }
    // getResourceName yields a package:type/name string; for example, a missing birthView gives a
    // message ending in :id/birthView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
