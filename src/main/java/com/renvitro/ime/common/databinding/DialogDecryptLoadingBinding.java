/*
 * Binds the dialog_decrypt_loading layout to one object that holds its root and six required child
 * views. Both inflate overloads build the view tree and pass its root to bind, so every instance
 * comes through the same lookup, which throws if any required view is absent. The fields are final
 * and set only in the private constructor, so a binding never changes after bind returns.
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

public final class DialogDecryptLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView animationViewBkg;

  @NonNull
  public final View bkg;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvDecrypting;

  @NonNull
  public final TextView tvGotoBackground;

  private DialogDecryptLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView animationViewBkg,
      @NonNull View bkg, @NonNull ImageView ivCancel, @NonNull TextView tvDecrypting,
      @NonNull TextView tvGotoBackground) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.animationViewBkg = animationViewBkg;
    this.bkg = bkg;
    this.ivCancel = ivCancel;
    this.tvDecrypting = tvDecrypting;
    this.tvGotoBackground = tvGotoBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDecryptLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the root detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDecryptLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater would otherwise return the parent, not the
    // layout root that bind needs. The parent is still passed so the root gets layout params that
    // match it.
    View root = inflater.inflate(R.layout.dialog_decrypt_loading, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDecryptLoadingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A failed lookup breaks to the error path after this block. Only the final return leaves the
    // block without an exception.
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

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.tv_decrypting;
      TextView tvDecrypting = ViewBindings.findChildViewById(rootView, id);
      if (tvDecrypting == null) {
        break missingId;
      }

      id = R.id.tv_goto_background;
      TextView tvGotoBackground = ViewBindings.findChildViewById(rootView, id);
      if (tvGotoBackground == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogDecryptLoadingBinding((ConstraintLayout) rootView, animationView,
          animationViewBkg, bkg, ivCancel, tvDecrypting, tvGotoBackground);
    }
    // id still holds the failed lookup's id. A missing iv_cancel, for example, yields a message
    // ending in a name of the form package:id/iv_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
