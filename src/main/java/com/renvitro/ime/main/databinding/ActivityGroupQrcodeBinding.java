/*
 * Binds the activity_group_qrcode layout, whose ConstraintLayout root holds a GroupQRCodeLayout,
 * refresh and share images and a title bar. Callers either inflate through one of the two inflate
 * overloads or pass an already inflated tree to bind. In both cases bind looks the four views up
 * one by one, and only a fully resolved tree yields a holder. The holder keeps no state beyond
 * these final view references.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.main.R;
import com.renvitro.ime.main.group.view.GroupQRCodeLayout;

public final class ActivityGroupQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as GroupQRCodeLayout, so the view found under cl_image must be that class, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GroupQRCodeLayout clImage;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TitleBar titleBar;

  private ActivityGroupQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull GroupQRCodeLayout clImage, @NonNull ImageView ivRefresh,
      @NonNull ImageView ivShare, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.ivRefresh = ivRefresh;
    this.ivShare = ivShare;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_group_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGroupQrcodeBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order cl_image, iv_refresh, iv_share, title_bar. If iv_share and
    // title_bar were both absent, only iv_share would be named.
    missingId: {
      id = R.id.cl_image;
      GroupQRCodeLayout clImage = ViewBindings.findChildViewById(rootView, id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityGroupQrcodeBinding((ConstraintLayout) rootView, clImage, ivRefresh,
          ivShare, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
