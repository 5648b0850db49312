/*
 * Wraps the local_video_preview_item layout, whose root is a PreviewAVPlayer that getRoot returns
 * with that type. Both inflate overloads lead to bind, which needs no child lookup.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.common.preview.view.PreviewAVPlayer;
import com.renvitro.ime.inputmethod.R;

public final class LocalVideoPreviewItemBinding implements ViewBinding {
  private final PreviewAVPlayer rootView;

  private LocalVideoPreviewItemBinding(PreviewAVPlayer rootView) {
    this.rootView = rootView;
  }

  @Override
  public PreviewAVPlayer getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument overload with no parent and no attachment.
   */
  public static LocalVideoPreviewItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LocalVideoPreviewItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.local_video_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LocalVideoPreviewItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null root that is not a PreviewAVPlayer makes this cast throw ClassCastException.
    return new LocalVideoPreviewItemBinding((PreviewAVPlayer) rootView);
  }
}
