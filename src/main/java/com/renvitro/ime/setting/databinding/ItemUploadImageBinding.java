/*
 * Binds the upload-image item layout, whose root is a BLImageView from the background library. The
 * root is also exposed as imgPhoto, so getRoot and imgPhoto return the same view. inflate creates
 * the view detached, adds it to parent only on request, and passes it to bind for the null check
 * and cast.
 */
package com.renvitro.ime.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.setting.R;
import com.noober.background.view.BLImageView;

public final class ItemUploadImageBinding implements ViewBinding {
  @NonNull
  private final BLImageView rootView;

  @NonNull
  public final BLImageView imgPhoto;

  private ItemUploadImageBinding(@NonNull BLImageView rootView, @NonNull BLImageView imgPhoto) {
    this.rootView = rootView;
    this.imgPhoto = imgPhoto;
  }

  @Override
  @NonNull
  public BLImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The photo view is the root itself; a root of any other type throws ClassCastException here.
    BLImageView imgPhoto = (BLImageView) rootView;

    return new ItemUploadImageBinding((BLImageView) rootView, imgPhoto);
  }
}
