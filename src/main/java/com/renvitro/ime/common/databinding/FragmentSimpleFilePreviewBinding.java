/*
 * Binds the simple file-preview screen, a ConstraintLayout root holding eight children. They are a
 * back ImageView, an error ImageView and TextView, a FrameLayout preview container, a
 * ConstraintLayout Group, a title bar view with a title TextView, and a countdown TextView.
 * inflate builds the tree and passes it to bind, which finds all eight by id and throws on the
 * first one missing. The private constructor only stores views that were found, so every binding
 * is made through bind.
 */
package com.renvitro.ime.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.R;

public final class FragmentSimpleFilePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final ImageView ivError;

  @NonNull
  public final FrameLayout previewContainer;

  /**
   * A Group is a ConstraintLayout helper that sets visibility on the views it references rather
   * than containing them, so the views it controls are not its children.
   */
  @NonNull
  public final Group retryGroup;

  /**
   * Typed only as View, so callers get no type-specific methods for the title bar; it holds
   * whatever element carries the title_bar id.
   */
  @NonNull
  public final View titleBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvPreviewCountDown;

  private FragmentSimpleFilePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backIv, @NonNull ImageView ivError,
      @NonNull FrameLayout previewContainer, @NonNull Group retryGroup, @NonNull View titleBar,
      @NonNull TextView titleTv, @NonNull TextView tvError, @NonNull TextView tvPreviewCountDown) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.ivError = ivError;
    this.previewContainer = previewContainer;
    this.retryGroup = retryGroup;
    this.titleBar = titleBar;
    this.titleTv = titleTv;
    this.tvError = tvError;
    this.tvPreviewCountDown = tvPreviewCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSimpleFilePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSimpleFilePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params only; attaching happens below, so binding always
    // starts from the layout's own root.
    View root = inflater.inflate(R.layout.fragment_simple_file_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSimpleFilePreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource ids mix camelCase (backIv, previewContainer, titleTv) and snake_case names. The
      // exception message shows the resource name as declared, for example ending in
      // id/retry_group.
      id = R.id.backIv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.iv_error;
      ImageView ivError = ViewBindings.findChildViewById(rootView, id);
      if (ivError == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.retry_group;
      Group retryGroup = ViewBindings.findChildViewById(rootView, id);
      if (retryGroup == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.titleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_preview_count_down;
      TextView tvPreviewCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvPreviewCountDown == null) {
        break missingId;
      }

      // Every lookup succeeded; the cast requires the layout's root to be a ConstraintLayout.
      return new FragmentSimpleFilePreviewBinding((ConstraintLayout) rootView, backIv, ivError,
          previewContainer, retryGroup, titleBar, titleTv, tvError, tvPreviewCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
