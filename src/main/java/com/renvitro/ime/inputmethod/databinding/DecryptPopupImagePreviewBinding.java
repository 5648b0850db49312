/*
 * Binds the zoomable image, close button and countdown label of the single image preview popup
 * layout. inflate attaches the layout into a non-null parent and binds that parent as root. bind
 * accepts any view that already holds these children. Construction fails fast with a
 * NullPointerException naming the first required view that is not found.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.github.panpf.sketch.zoom.SketchZoomImageView;

public final class DecryptPopupImagePreviewBinding implements ViewBinding {
  private final View rootView;

  /**
   * Typed as SketchZoomImageView, so callers use it without a cast.
   */
  public final SketchZoomImageView image;

  public final ImageView ivClosePreview;

  public final TextView tvPreviewCountDown;

  private DecryptPopupImagePreviewBinding(View rootView, SketchZoomImageView image,
      ImageView ivClosePreview, TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.image = image;
    this.ivClosePreview = ivClosePreview;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupImagePreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The views go straight into parent, and parent, not the inflate result, is what gets bound.
    inflater.inflate(R.layout.decrypt_popup_image_preview, parent);
    return bind(parent);}

  public static DecryptPopupImagePreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      // image is looked up first, so a layout missing every view reports the image id.
      id = R.id.image;
      SketchZoomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      return new DecryptPopupImagePreviewBinding(rootView, image, ivClosePreview,
          tvPreviewCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
