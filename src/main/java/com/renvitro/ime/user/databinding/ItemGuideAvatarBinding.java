/*
 * Binds the item_guide_avatar layout, a FrameLayout root with one ImageView, using the same
 * inflate-then-bind path as the other bindings.
 */
package com.renvitro.ime.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.user.R;

public final class ItemGuideAvatarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  private ItemGuideAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgAvatar) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuideAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuideAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so bind gets the FrameLayout itself; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guide_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuideAvatarBinding bind(@NonNull View rootView) {
    // With a single required child there is no labeled block: a missing img_avatar throws right
    // away with its resource name.
    int id = R.id.img_avatar;
    ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
    if (imgAvatar == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout or this cast throws ClassCastException.
    return new ItemGuideAvatarBinding((FrameLayout) rootView, imgAvatar);
  }
}
