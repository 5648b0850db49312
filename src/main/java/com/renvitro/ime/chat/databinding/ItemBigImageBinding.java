/*
 * Binds the item_big_image layout, a ConstraintLayout root holding a SketchZoomImageView and a
 * TextView. bind finds both children by ID, casts the root, and builds the binding. A missing
 * child throws NullPointerException naming its ID.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.github.panpf.sketch.zoom.SketchZoomImageView;

public final class ItemBigImageBinding implements ViewBinding {
  /**
   * Returned by getRoot. It holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final SketchZoomImageView photoIv;

  /**
   * Public alias of the root. bind casts the same view twice, so this field and root are always
   * one object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView waterMarkTv;

  private ItemBigImageBinding(@NonNull ConstraintLayout root, @NonNull SketchZoomImageView photoIv,
      @NonNull ConstraintLayout rootView, @NonNull TextView waterMarkTv) {
    this.root = root;
    this.photoIv = photoIv;
    this.rootView = rootView;
    this.waterMarkTv = waterMarkTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBigImageBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.photoIv;
      SketchZoomImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      // The cast runs before the waterMarkTv lookup. A root that is not a ConstraintLayout throws
      // ClassCastException here, even if waterMarkTv is also missing.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      id = R.id.waterMarkTv;
      TextView waterMarkTv = ViewBindings.findChildViewById(rootView, id);
      if (waterMarkTv == null) {
        break missingId;
      }

      // The first and third arguments are the same view, once cast inline and once through
      // rootView_.
      return new ItemBigImageBinding((ConstraintLayout) rootView, photoIv, rootView_, waterMarkTv);
    }
    // Only a failed child lookup reaches this line. A bad root type has already thrown at the
    // cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
