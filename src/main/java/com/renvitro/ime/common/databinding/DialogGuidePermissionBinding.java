/*
 * Binds the dialog_guide_permission layout to one object that exposes its ConstraintLayout root,
 * three ImageViews and two TextViews. Both inflate overloads create the tree and then call bind,
 * and bind also accepts an existing root. Either way, the five ids are looked up in a fixed order,
 * and the first one absent stops binding with an exception that names it. The private constructor
 * stores the views in final fields, so a binding is fixed once returned.
 */
package com.renvitro.ime.common.databinding;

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

import com.renvitro.ime.common.R;

public final class DialogGuidePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBkgPermission;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTip;

  private DialogGuidePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBkgPermission, @NonNull ImageView ivIcon, @NonNull ImageView ivSwitch,
      @NonNull TextView tvContent, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivBkgPermission = ivBkgPermission;
    this.ivIcon = ivIcon;
    this.ivSwitch = ivSwitch;
    this.tvContent = tvContent;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGuidePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is neither attached nor sized by a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGuidePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take matching layout params while the
    // inflater still returns the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_guide_permission, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGuidePermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // With iv_switch missing, iv_bkg_permission and iv_icon are found, id becomes R.id.iv_switch,
    // and the break skips the tv_content and tv_tip lookups entirely.
    missingId: {
      id = R.id.iv_bkg_permission;
      ImageView ivBkgPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivBkgPermission == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new DialogGuidePermissionBinding((ConstraintLayout) rootView, ivBkgPermission, ivIcon,
          ivSwitch, tvContent, tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
