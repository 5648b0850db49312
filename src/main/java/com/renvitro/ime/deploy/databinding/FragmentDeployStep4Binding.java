/*
 * Binds the eight required child views of the fragment_deploy_step_4 layout, rooted at a
 * ConstraintLayout, into final fields. Both inflate overloads inflate the layout and pass the root
 * to bind. bind searches for each ID in sequence and either calls the private constructor with all
 * eight views or throws with the first ID it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.deploy.R;

/**
 * Every public field is non-null in any instance, since only bind calls the constructor, and only
 * after its checks.
 */
public final class FragmentDeployStep4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TextView tvInvite;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBgBlue;

  @NonNull
  public final View vBgTop;

  /**
   * Stores its arguments as given. bind passes them in this exact order, and neighbours of the
   * same type, like the four TextViews, would swap silently if reordered.
   */
  private FragmentDeployStep4Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivQrcode, @NonNull ImageView ivSuccess, @NonNull TextView tvInvite,
      @NonNull TextView tvStart, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull View vBgBlue, @NonNull View vBgTop) {
    this.rootView = rootView;
    this.ivQrcode = ivQrcode;
    this.ivSuccess = ivSuccess;
    this.tvInvite = tvInvite;
    this.tvStart = tvStart;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vBgBlue = vBgBlue;
    this.vBgTop = vBgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeployStep4Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeployStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. parent, when given,
    // only shapes its LayoutParams, and it must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_deploy_step_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeployStep4Binding bind(@NonNull View rootView) {
    // Breaking out of missingId leaves id set to the view that was not found.
    int id;
    // Lookups stop at the first absent ID: if iv_qrcode is absent, the message names it even when
    // iv_success and later IDs are absent too.
    missingId: {
      id = R.id.iv_qrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.iv_success;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.tv_invite;
      TextView tvInvite = ViewBindings.findChildViewById(rootView, id);
      if (tvInvite == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vBgBlue and vBgTop are plain View, so a view of any class with these IDs passes.
      id = R.id.v_bg_blue;
      View vBgBlue = ViewBindings.findChildViewById(rootView, id);
      if (vBgBlue == null) {
        break missingId;
      }

      id = R.id.v_bg_top;
      View vBgTop = ViewBindings.findChildViewById(rootView, id);
      if (vBgTop == null) {
        break missingId;
      }

      return new FragmentDeployStep4Binding((ConstraintLayout) rootView, ivQrcode, ivSuccess,
          tvInvite, tvStart, tvSubtitle, tvTitle, vBgBlue, vBgTop);
    }
    // getResourceName turns the failed ID into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
