/*
 * Binds the fragment_sn_info layout, a ConstraintLayout root with a logo image, a title bar, two
 * text views and a SettingItemView. bind looks up the five children in a fixed order and
 * constructs the binding only when all are present; the first missing one ends binding with a
 * NullPointerException carrying its resource name. The inflate overloads only produce a root view
 * and hand it to bind.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.SettingItemView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.user.R;

public final class FragmentSnInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvFirmware;

  @NonNull
  public final TextView tvSn;

  /**
   * bind assigns this straight from the generic lookup, which casts to SettingItemView, so a view
   * of another class under view_unbind_sn fails with ClassCastException.
   */
  @NonNull
  public final SettingItemView viewUnbindSn;

  private FragmentSnInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TitleBar titleBar, @NonNull TextView tvFirmware, @NonNull TextView tvSn,
      @NonNull SettingItemView viewUnbindSn) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.titleBar = titleBar;
    this.tvFirmware = tvFirmware;
    this.tvSn = tvSn;
    this.viewUnbindSn = viewUnbindSn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSnInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSnInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here; attaching is done separately, so bind receives
    // the layout's root.
    View root = inflater.inflate(R.layout.fragment_sn_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSnInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_firmware;
      TextView tvFirmware = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmware == null) {
        break missingId;
      }

      id = R.id.tv_sn;
      TextView tvSn = ViewBindings.findChildViewById(rootView, id);
      if (tvSn == null) {
        break missingId;
      }

      id = R.id.view_unbind_sn;
      SettingItemView viewUnbindSn = ViewBindings.findChildViewById(rootView, id);
      if (viewUnbindSn == null) {
        break missingId;
      }

      return new FragmentSnInfoBinding((ConstraintLayout) rootView, ivLogo, titleBar, tvFirmware,
          tvSn, viewUnbindSn);
    }
    // id still holds the last id tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
