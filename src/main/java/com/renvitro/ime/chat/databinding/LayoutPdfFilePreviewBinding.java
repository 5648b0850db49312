/*
 * Binds layout_pdf_file_preview, a ConstraintLayout root holding a PdfPreviewView and a page
 * counter BLTextView. The inflate overloads build the tree and hand the root to bind. bind finds
 * both children by ID and constructs the binding only if both exist. A missing child throws
 * NullPointerException with its resource name.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.file.PdfPreviewView;
import com.noober.background.view.BLTextView;

public final class LayoutPdfFilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PdfPreviewView pdfView;

  @NonNull
  public final BLTextView tvPageCounter;

  private LayoutPdfFilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PdfPreviewView pdfView, @NonNull BLTextView tvPageCounter) {
    this.rootView = rootView;
    this.pdfView = pdfView;
    this.tvPageCounter = tvPageCounter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the call returns the layout root. The parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.layout_pdf_file_preview, parent, false);
    // A true attachToParent with a null parent throws NullPointerException when addView runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfFilePreviewBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // The pdf_view lookup runs first, so when both views are absent, the message names pdf_view.
    missingId: {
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

      // The cast accepts only a ConstraintLayout root. Any other type throws ClassCastException
      // here, after both lookups pass.
      return new LayoutPdfFilePreviewBinding((ConstraintLayout) rootView, pdfView, tvPageCounter);
    }
    // The resource name is in package:type/entry form, for example ending in id/tv_page_counter
    // when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
