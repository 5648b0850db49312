/*
 * Gives typed access to the four required child views of the full text preview popup layout.
 * inflate adds that layout's views into a caller-supplied parent and binds the parent itself, so
 * the parent becomes the root. bind can also be used alone on a view that is already inflated.
 * Every instance comes from bind, which fails with the name of the first missing view.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.mention.ScrollableRichTextView;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupFullTxtPreviewBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivClosePreview;

  public final EpoxyRecyclerView recyclerView;

  public final ScrollableRichTextView tvContent;

  public final TextView tvPreviewCountDown;

  private DecryptPopupFullTxtPreviewBinding(View rootView, ImageView ivClosePreview,
      EpoxyRecyclerView recyclerView, ScrollableRichTextView tvContent,
      TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.ivClosePreview = ivClosePreview;
    this.recyclerView = recyclerView;
    this.tvContent = tvContent;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupFullTxtPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // parent cannot be null, because it receives the inflated views and becomes the binding's
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // With a non-null root, this two-argument form attaches the views to parent, so its return
    // value is not needed.
    inflater.inflate(R.layout.decrypt_popup_full_txt_preview, parent);
    return bind(parent);}

  public static DecryptPopupFullTxtPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close_preview;
      // Checks run in field order, so if both iv_close_preview and recycler_view are missing, only
      // iv_close_preview is reported.
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_content;
      ScrollableRichTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      return new DecryptPopupFullTxtPreviewBinding(rootView, ivClosePreview, recyclerView, tvContent,
          tvPreviewCountDown);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable name
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
