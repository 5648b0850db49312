/*
 * Binds the ime_item_big_image layout, whose ConstraintLayout root holds a SketchZoomImageView, to
 * an object with typed fields. The inflate overloads inflate the layout without attaching it, add
 * it to the parent when asked, then hand it to bind. bind needs only the photoIv child. It throws
 * with that id's resource name if the child is absent.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.github.panpf.sketch.zoom.SketchZoomImageView;

public final class ImeItemBigImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final SketchZoomImageView photoIv;

  /**
   * Same object as rootView_ and getRoot(), because bind passes one cast root for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  private ImeItemBigImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SketchZoomImageView photoIv, @NonNull ConstraintLayout rootView1) {
    this.rootView_ = rootView;
    this.photoIv = photoIv;
    this.rootView = rootView1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ImeItemBigImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeItemBigImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing over the parent with attach false gives the root its layout params from the parent
    // without adding it twice; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_item_big_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeItemBigImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.photoIv;
      SketchZoomImageView photoIv = ViewBindings.findChildViewById(rootView, id);
      if (photoIv == null) {
        break missingId;
      }

      // The root serves as this field's value without any lookup, so only the cast, not a missing
      // id, can fail for it.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new ImeItemBigImageBinding((ConstraintLayout) rootView, photoIv, rootView1);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
