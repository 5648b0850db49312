/*
 * Binds the fragment_simple_media_preview layout to a close button, a frame container, a title bar
 * and a count-down text view under a ConstraintLayout root. The inflate overloads produce the view
 * tree and end in bind. bind resolves the four children by id and returns a binding only when all
 * exist, and otherwise throws naming the first absent id. No state outlives or is shared between
 * instances.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.TitleBar;

public final class FragmentSimpleMediaPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClosePreview;

  /**
   * Typed as FrameLayout, so the preview_container view in the layout must be a FrameLayout or a
   * subclass of it, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvPreviewCountDown;

  private FragmentSimpleMediaPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClosePreview, @NonNull FrameLayout previewContainer,
      @NonNull TitleBar titleBar, @NonNull TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.ivClosePreview = ivClosePreview;
    this.previewContainer = previewContainer;
    this.titleBar = titleBar;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root view that bind wrapped.
    return rootView;
  }

  @NonNull
  public static FragmentSimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleMediaPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. The parent only shapes layout params, and attaching
    // happens conditionally below.
    View root = inflater.inflate(R.layout.fragment_simple_media_preview, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must not be null, or addView throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleMediaPreviewBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // The check order is close button, container, title bar, count-down. With both title_bar and
    // tv_preview_count_down absent, only title_bar is named.
    missingId: {
      id = R.id.iv_close_preview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      // The constructor runs only after all four views are found. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSimpleMediaPreviewBinding((ConstraintLayout) rootView, ivClosePreview,
          previewContainer, titleBar, tvPreviewCountDown);
    }
    // The failed id is turned into its package:id/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
