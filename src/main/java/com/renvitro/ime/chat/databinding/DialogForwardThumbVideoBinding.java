/*
 * Binds the dialog_forward_thumb_video layout, an ImageView and a BLTextView under a
 * ConstraintLayout root. Callers go through inflate or bind. bind finds both children in order and
 * returns an instance only when both exist.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.noober.background.view.BLTextView;

public final class DialogForwardThumbVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * The view under tv_duration must be a BLTextView, because the typed local in bind casts it to
   * that class.
   */
  @NonNull
  public final BLTextView tvDuration;

  private DialogForwardThumbVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivImage, @NonNull BLTextView tvDuration) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForwardThumbVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForwardThumbVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding by hand means root is always the layout's own
    // root, whatever attachToParent is.
    View root = inflater.inflate(R.layout.dialog_forward_thumb_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForwardThumbVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failed lookup can report its resource name.
    int id;
    missingId: {
      // The labeled block lets both lookups share one error path below. A missing iv_image exits
      // before tv_duration is searched, so only the first absent view is reported.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      BLTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      return new DialogForwardThumbVideoBinding((ConstraintLayout) rootView, ivImage, tvDuration);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
