/*
 * Binds the item_banner_guide layout: a FrameLayout root holding the ImageView iv_banner_guide.
 * inflate builds the tree and hands it to bind, which looks the image up and fails with the
 * resource name of iv_banner_guide when it is absent.
 */
package com.renvitro.ime.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.R;

public final class ItemBannerGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBannerGuide;

  private ItemBannerGuideBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBannerGuide) {
    this.rootView = rootView;
    this.ivBannerGuide = ivBannerGuide;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params only; adding to parent is the explicit step
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_banner_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_banner_guide;
      ImageView ivBannerGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivBannerGuide == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a tree with another root type fails here.
      return new ItemBannerGuideBinding((FrameLayout) rootView, ivBannerGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
