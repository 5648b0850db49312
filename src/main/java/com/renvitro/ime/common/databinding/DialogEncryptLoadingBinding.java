/*
 * Binds the dialog_encrypt_loading layout to one object that exposes its ConstraintLayout root and
 * eight required child views. Creation always ends in bind: the inflate overloads build the tree
 * first, and bind also accepts a root the caller already has. bind checks each id in a fixed order
 * and constructs the binding only once all eight are found. The constructor is private and every
 * field is final, so an instance is fixed from then on.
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

import com.airbnb.lottie.LottieAnimationView;
import com.renvitro.ime.common.R;

public final class DialogEncryptLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView animationViewBkg;

  @NonNull
  public final View bkg;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvGotoBackground;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  private DialogEncryptLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView animationViewBkg,
      @NonNull View bkg, @NonNull ImageView ivAvatar, @NonNull ImageView ivCancel,
      @NonNull TextView tvGotoBackground, @NonNull TextView tvHint, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.animationViewBkg = animationViewBkg;
    this.bkg = bkg;
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.tvGotoBackground = tvGotoBackground;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEncryptLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so placing the returned root is left to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEncryptLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root. Attaching by hand
    // below gives the same end result, and bind still receives that root.
    View root = inflater.inflate(R.layout.dialog_encrypt_loading, parent, false);
    // parent may be null only when attachToParent is false; otherwise addView fails with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEncryptLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // Lookups run in field order and stop at the first miss. If iv_avatar and tv_name were both
    // absent, id would hold iv_avatar's id and only that view would be named.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.animation_view_bkg;
      ImageView animationViewBkg = ViewBindings.findChildViewById(rootView, id);
      if (animationViewBkg == null) {
        break missingId;
      }

      id = R.id.bkg;
      View bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_goto_background;
      TextView tvGotoBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBackground == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogEncryptLoadingBinding((ConstraintLayout) rootView, animationView,
          animationViewBkg, bkg, ivAvatar, ivCancel, tvGotoBackground, tvHint, tvName);
    }
    // getResourceName turns the numeric id into its package:id/name form for the message. It
    // throws Resources.NotFoundException if the id itself is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
