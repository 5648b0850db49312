/*
 * Binds the close button, countdown, title and text preview view of the TXT preview popup layout.
 * inflate attaches the layout to a non-null parent and binds that parent, which getRoot later
 * returns. bind can also be called on any view that already holds these four children. Each lookup
 * is checked in turn, and the first one that fails raises an exception with that view's resource
 * name.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.file.TxtPreviewView;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupTxtPreviewBinding implements ViewBinding {
  /**
   * Holds whatever view bind searched, which after inflate is the caller's parent.
   */
  private final View rootView;

  public final ImageView ivClosePreview;

  public final TextView tvPreviewCountDown;

  public final TextView tvTitle;

  public final TxtPreviewView txtView;

  private DecryptPopupTxtPreviewBinding(View rootView, ImageView ivClosePreview,
      TextView tvPreviewCountDown, TextView tvTitle, TxtPreviewView txtView) {
    this.rootView = rootView;
    this.ivClosePreview = ivClosePreview;
    this.tvPreviewCountDown = tvPreviewCountDown;
    this.tvTitle = tvTitle;
    this.txtView = txtView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupTxtPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // Adds the views to parent. The returned view is not used because bind works on parent.
    inflater.inflate(R.layout.decrypt_popup_txt_preview, parent);
    return bind(parent);}

  public static DecryptPopupTxtPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.txt_view;
      // txt_view is checked last, so it is reported only when the three views before it exist.
      TxtPreviewView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      return new DecryptPopupTxtPreviewBinding(rootView, ivClosePreview, tvPreviewCountDown, tvTitle,
          txtView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
