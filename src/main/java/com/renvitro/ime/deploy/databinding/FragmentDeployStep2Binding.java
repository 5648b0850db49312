/*
 * Gives typed, non-null access to the child views of the fragment_deploy_step_2 layout, whose root
 * is a ConstraintLayout. The inflate overloads inflate that layout and pass the root to bind,
 * which callers with an existing root can also use directly. bind looks up 18 required children
 * one after another. It then either builds the binding through the private constructor or throws
 * with the name of the first ID it did not find.
 */
package com.renvitro.ime.deploy.databinding;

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

import com.renvitro.ime.deploy.R;
import com.renvitro.ime.deploy.view.DeviceErrorLayout;

/**
 * Only bind can create an instance, so every public view field is non-null once a caller holds
 * one.
 */
public final class FragmentDeployStep2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DeviceErrorLayout clDeviceError;

  /**
   * groupActivate and groupError are ConstraintLayout Groups. A Group's visibility applies to all
   * the views it references, so a caller can switch those sets of views together.
   */
  @NonNull
  public final Group groupActivate;

  @NonNull
  public final Group groupError;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivWarning;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvActivateTip;

  @NonNull
  public final TextView tvCurrentAccount;

  @NonNull
  public final TextView tvExpiration;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgTop;

  @NonNull
  public final View vDivider;

  /**
   * Assigns its arguments unchanged. With ten TextView parameters in a row, the call in bind must
   * keep this exact order, or views would silently land in the wrong fields.
   */
  private FragmentDeployStep2Binding(@NonNull ConstraintLayout rootView,
      @NonNull DeviceErrorLayout clDeviceError, @NonNull Group groupActivate,
      @NonNull Group groupError, @NonNull ImageView ivAvatar, @NonNull ImageView ivDevice,
      @NonNull ImageView ivWarning, @NonNull TextView tvActivate, @NonNull TextView tvActivateTip,
      @NonNull TextView tvCurrentAccount, @NonNull TextView tvExpiration,
      @NonNull TextView tvMemberCount, @NonNull TextView tvName, @NonNull TextView tvOnline,
      @NonNull TextView tvPhone, @NonNull TextView tvRetry, @NonNull TextView tvTitle,
      @NonNull View vBgTop, @NonNull View vDivider) {
    this.rootView = rootView;
    this.clDeviceError = clDeviceError;
    this.groupActivate = groupActivate;
    this.groupError = groupError;
    this.ivAvatar = ivAvatar;
    this.ivDevice = ivDevice;
    this.ivWarning = ivWarning;
    this.tvActivate = tvActivate;
    this.tvActivateTip = tvActivateTip;
    this.tvCurrentAccount = tvCurrentAccount;
    this.tvExpiration = tvExpiration;
    this.tvMemberCount = tvMemberCount;
    this.tvName = tvName;
    this.tvOnline = tvOnline;
    this.tvPhone = tvPhone;
    this.tvRetry = tvRetry;
    this.tvTitle = tvTitle;
    this.vBgTop = vBgTop;
    this.vDivider = vDivider;
  }

  /**
   * Returns the ConstraintLayout that bind received, typed as such so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places the returned root itself.
   */
  @NonNull
  public static FragmentDeployStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeployStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is never allowed to attach, so the returned view is always the layout root,
    // and parent only shapes its LayoutParams. attachToParent true requires a non-null parent,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_deploy_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches beneath rootView for each ID in turn. A view that already holds this layout can be
   * bound again, which gives a new binding over the same views.
   */
  @NonNull
  public static FragmentDeployStep2Binding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // Order matters only for the error message. If tv_activate and tv_activate_tip are both
    // absent, tv_activate is checked first and is the one named.
    missingId: {
      id = R.id.cl_device_error;
      DeviceErrorLayout clDeviceError = ViewBindings.findChildViewById(rootView, id);
      if (clDeviceError == null) {
        break missingId;
      }

      id = R.id.group_activate;
      Group groupActivate = ViewBindings.findChildViewById(rootView, id);
      if (groupActivate == null) {
        break missingId;
      }

      id = R.id.group_error;
      Group groupError = ViewBindings.findChildViewById(rootView, id);
      if (groupError == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      id = R.id.iv_warning;
      ImageView ivWarning = ViewBindings.findChildViewById(rootView, id);
      if (ivWarning == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_activate_tip;
      TextView tvActivateTip = ViewBindings.findChildViewById(rootView, id);
      if (tvActivateTip == null) {
        break missingId;
      }

      id = R.id.tv_current_account;
      TextView tvCurrentAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentAccount == null) {
        break missingId;
      }

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_online;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vBgTop and vDivider are typed View, so their lookups check only that the views are
      // present, not their class.
      id = R.id.v_bg_top;
      View vBgTop = ViewBindings.findChildViewById(rootView, id);
      if (vBgTop == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Runs after all 18 lookups succeed; the cast requires rootView to be a ConstraintLayout.
      return new FragmentDeployStep2Binding((ConstraintLayout) rootView, clDeviceError,
          groupActivate, groupError, ivAvatar, ivDevice, ivWarning, tvActivate, tvActivateTip,
          tvCurrentAccount, tvExpiration, tvMemberCount, tvName, tvOnline, tvPhone, tvRetry,
          tvTitle, vBgTop, vDivider);
    }
    // Only a failed lookup reaches here; the resource name gives the package:type/entry form of
    // that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
