/*
 * Wraps the local_photo_preview_item layout, whose root is itself the SketchZoomImageView. There
 * are no child lookups, so bind only null-checks and casts the root.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;
import com.github.panpf.sketch.zoom.SketchZoomImageView;

public final class LocalPhotoPreviewItemBinding implements ViewBinding {
  private final SketchZoomImageView rootView;

  private LocalPhotoPreviewItemBinding(SketchZoomImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  public SketchZoomImageView getRoot() {
    return rootView;
  }

  public static LocalPhotoPreviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached so parent can supply layout params. It adds the root to parent only when
   * attachToParent is true, and in that case parent must be non-null.
   */
  public static LocalPhotoPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_photo_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocalPhotoPreviewItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LocalPhotoPreviewItemBinding((SketchZoomImageView) rootView);
  }
}
