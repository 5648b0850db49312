/*
 * Binds the close button, player view and countdown label of the video preview popup layout.
 * inflate attaches the layout into a required parent and binds the parent as root. bind looks up
 * the three views in order and either builds the binding or throws, naming the first one missing.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.preview.view.PreviewAVPlayer;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupVideoPreviewBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivClosePreview;

  /**
   * The view under R.id.player must be a PreviewAVPlayer, or the assignment from the generic
   * lookup fails with a ClassCastException.
   */
  public final PreviewAVPlayer player;

  public final TextView tvPreviewCountDown;

  private DecryptPopupVideoPreviewBinding(View rootView, ImageView ivClosePreview,
      PreviewAVPlayer player, TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.ivClosePreview = ivClosePreview;
    this.player = player;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupVideoPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // A null parent is rejected early, since it is both the inflate target and the view to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.decrypt_popup_video_preview, parent);
    return bind(parent);}

  public static DecryptPopupVideoPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.player;
      PreviewAVPlayer player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      return new DecryptPopupVideoPreviewBinding(rootView, ivClosePreview, player,
          tvPreviewCountDown);
    }
    // The exception is a NullPointerException whichever view is missing, so callers can tell cases
    // apart only by its message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
