/*
 * Binds the image, play icon and more-image label of the decrypt_popup_image layout to typed
 * fields. inflate attaches the layout to a required parent and then binds that parent, which
 * becomes the root returned by getRoot. bind alone runs the same checks on any view holding these
 * children.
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

public final class DecryptPopupImageBinding implements ViewBinding {
  /**
   * After inflate this is the parent that was passed in, not a newly created view.
   */
  private final View rootView;

  public final ImageView image;

  public final ImageView ivPlay;

  public final TextView tvMoreImage;

  /**
   * Private, so each instance comes from bind with all three views already checked non-null.
   */
  private DecryptPopupImageBinding(View rootView, ImageView image, ImageView ivPlay,
      TextView tvMoreImage) {
    this.rootView = rootView;
    this.image = image;
    this.ivPlay = ivPlay;
    this.tvMoreImage = tvMoreImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupImageBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.decrypt_popup_image, parent);
    return bind(parent);}

  public static DecryptPopupImageBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tv_more_image;
      TextView tvMoreImage = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreImage == null) {
        break missingId;
      }

      return new DecryptPopupImageBinding(rootView, image, ivPlay, tvMoreImage);
    }
    // Turns the numeric id of the first missing view into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
