/*
 * Binds a file-preview layout that is inflated directly into a caller-supplied parent. The bound
 * views are a FrameLayout container, a TextView errorView and a CircularProgressBar from the
 * circularprogressbar library. inflate attaches the layout's views to parent and then binds
 * against parent, so the returned binding's root is that parent. bind also works on any view whose
 * children carry these ids.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class FileBasePreviewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final CircularProgressBar progressBar;

  private FileBasePreviewBinding(@NonNull View rootView, @NonNull FrameLayout container,
      @NonNull TextView errorView, @NonNull CircularProgressBar progressBar) {
    this.rootView = rootView;
    this.container = container;
    this.errorView = errorView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FileBasePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Calling inflate twice on the same parent adds a second set of views; bind then takes the
    // first child that matches each id.
    inflater.inflate(R.layout.file_base_preview, parent);
    return bind(parent);
  }

  @NonNull
  public static FileBasePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.error_view;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      // If the view with id progress_bar is not a CircularProgressBar, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      CircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FileBasePreviewBinding(rootView, container, errorView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
