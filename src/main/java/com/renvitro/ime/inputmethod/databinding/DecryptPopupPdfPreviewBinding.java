/*
 * Binds the five required views of the PDF preview popup layout: close button, PDF view, page
 * counter, countdown and title. inflate attaches the layout to a non-null parent and binds that
 * parent as the root, while bind can be applied to any view already holding these children. bind
 * returns an instance only when all five are found; otherwise it throws, naming the first missing
 * id in the order they are checked.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.file.PdfPreviewView;
import com.renvitro.ime.inputmethod.R;
import com.noober.background.view.BLTextView;

public final class DecryptPopupPdfPreviewBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivClosePreview;

  public final PdfPreviewView pdfView;

  /**
   * The view found under tv_page_counter must be a BLTextView, or the assignment from the generic
   * lookup fails with a ClassCastException.
   */
  public final BLTextView tvPageCounter;

  public final TextView tvPreviewCountDown;

  public final TextView tvTitle;

  private DecryptPopupPdfPreviewBinding(View rootView, ImageView ivClosePreview,
      PdfPreviewView pdfView, BLTextView tvPageCounter, TextView tvPreviewCountDown,
      TextView tvTitle) {
    this.rootView = rootView;
    this.ivClosePreview = ivClosePreview;
    this.pdfView = pdfView;
    this.tvPageCounter = tvPageCounter;
    this.tvPreviewCountDown = tvPreviewCountDown;
    this.tvTitle = tvTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupPdfPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The inflated views become children of parent, and parent is then passed to bind.
    inflater.inflate(R.layout.decrypt_popup_pdf_preview, parent);
    return bind(parent);}

  public static DecryptPopupPdfPreviewBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.pdf_view;
      PdfPreviewView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_page_counter;
      BLTextView tvPageCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvPageCounter == null) {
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

      return new DecryptPopupPdfPreviewBinding(rootView, ivClosePreview, pdfView, tvPageCounter,
          tvPreviewCountDown, tvTitle);
    }
    // Resolves the missing id to its resource name, for example the name of pdf_view when that
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
