/*
 * Wraps layout_pdf_recyclerview, whose root is itself a PdfViewerRecyclerView with no child views
 * bound. inflate creates it detached and adds it to parent only when asked; bind just checks for
 * null and casts.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.common.R;
import com.renvitro.ime.common.view.file.PdfViewerRecyclerView;

public final class LayoutPdfRecyclerviewBinding implements ViewBinding {
  @NonNull
  private final PdfViewerRecyclerView rootView;

  private LayoutPdfRecyclerviewBinding(@NonNull PdfViewerRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PdfViewerRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPdfRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPdfRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_pdf_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPdfRecyclerviewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a PdfViewerRecyclerView fails here with ClassCastException.
    return new LayoutPdfRecyclerviewBinding((PdfViewerRecyclerView) rootView);
  }
}
