/*
 * Binds the image pager, close button, position label and countdown label of the multi image
 * preview popup layout. inflate places the layout's views into a required parent and binds that
 * parent as the root. bind checks the four views in declaration order and builds the binding only
 * if all are present; otherwise it throws, naming the first one missing.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupMultiImagePreviewBinding implements ViewBinding {
  private final View rootView;

  /**
   * As a ViewPager2, its pages come from an adapter set by the caller, not by this binding.
   */
  public final ViewPager2 images;

  public final ImageView ivClosePreview;

  public final TextView tvPosition;

  public final TextView tvPreviewCountDown;

  private DecryptPopupMultiImagePreviewBinding(View rootView, ViewPager2 images,
      ImageView ivClosePreview, TextView tvPosition, TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.images = images;
    this.ivClosePreview = ivClosePreview;
    this.tvPosition = tvPosition;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupMultiImagePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // Refused before inflating, because a null parent would leave no view to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.decrypt_popup_multi_image_preview, parent);
    return bind(parent);}

  public static DecryptPopupMultiImagePreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.images;
      ViewPager2 images = ViewBindings.findChildViewById(rootView, id);
      if (images == null) {
        break missingId;
      }

      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      // tv_position is checked before tv_preview_count_down, and since both are TextViews, this
      // order alone decides which name is reported when both are absent.
      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      return new DecryptPopupMultiImagePreviewBinding(rootView, images, ivClosePreview, tvPosition,
          tvPreviewCountDown);
    }
    // The message is built from the resource name rather than the numeric id, so it shows the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
