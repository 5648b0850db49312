/*
 * Gives typed access to the five views of the select_photo_item layout: a cover, two image views,
 * a NumberSwitcher and a duration text. inflate attaches the layout into the parent and binds that
 * parent, so getRoot returns the container the caller passed in. bind checks each id in turn and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;
import com.renvitro.ime.inputmethod.view.widget.NumberSwitcher;

public final class SelectPhotoItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final NumberSwitcher switcher;

  @NonNull
  public final TextView tvDuration;

  private SelectPhotoItemBinding(@NonNull View rootView, @NonNull View cover,
      @NonNull ImageView ivPhoto, @NonNull ImageView ivVideo, @NonNull NumberSwitcher switcher,
      @NonNull TextView tvDuration) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivPhoto = ivPhoto;
    this.ivVideo = ivVideo;
    this.switcher = switcher;
    this.tvDuration = tvDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are placed straight into it; a null parent
    // stops here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This adds the inflated views to parent. bind then searches parent, so the view returned by
    // the inflater is not needed.
    inflater.inflate(R.layout.select_photo_item, parent);
    return bind(parent);
  }

  @NonNull
  public static SelectPhotoItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id set to that view. If cover and iv_photo
    // resolve but iv_video does not, only iv_video is reported, and switcher and tv_duration are
    // never checked.
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.switcher;
      // The switcher id maps to a NumberSwitcher here but to a BingoSwitcher in
      // SelectFilePreviewBinding. A view of the wrong type causes a ClassCastException at this
      // assignment.
      NumberSwitcher switcher = ViewBindings.findChildViewById(rootView, id);
      if (switcher == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // Reached only when all five views were found, so no field is ever null.
      return new SelectPhotoItemBinding(rootView, cover, ivPhoto, ivVideo, switcher, tvDuration);
    }
    // This turns the failing int id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
