/*
 * Gives typed access to every view of fragment_edit_group_avatar. These are the avatar text field,
 * six colour swatches, the clear and preview images, an Epoxy list and the title bar, under a
 * LinearLayout root. inflate inflates without attaching, optionally adds the root to parent, then
 * calls bind. bind resolves each required child by id in a fixed order, stops at the first one
 * missing and throws NullPointerException naming that resource.
 */
package com.renvitro.ime.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.common.view.TitleBar;
import com.renvitro.ime.group.R;

/**
 * All eleven child fields are required, so none of them is ever null on a built instance.
 */
public final class FragmentEditGroupAvatarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etGroupAvatar;

  @NonNull
  public final ImageView groupAvatarColorBlue;

  @NonNull
  public final ImageView groupAvatarColorGreen;

  @NonNull
  public final ImageView groupAvatarColorOrange;

  @NonNull
  public final ImageView groupAvatarColorPink;

  @NonNull
  public final ImageView groupAvatarColorPurple;

  @NonNull
  public final ImageView groupAvatarColorYellow;

  @NonNull
  public final ImageView ivClearAvatar;

  @NonNull
  public final ImageView ivGroupAvatar;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  private FragmentEditGroupAvatarBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etGroupAvatar, @NonNull ImageView groupAvatarColorBlue,
      @NonNull ImageView groupAvatarColorGreen, @NonNull ImageView groupAvatarColorOrange,
      @NonNull ImageView groupAvatarColorPink, @NonNull ImageView groupAvatarColorPurple,
      @NonNull ImageView groupAvatarColorYellow, @NonNull ImageView ivClearAvatar,
      @NonNull ImageView ivGroupAvatar, @NonNull EpoxyRecyclerView recyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.etGroupAvatar = etGroupAvatar;
    this.groupAvatarColorBlue = groupAvatarColorBlue;
    this.groupAvatarColorGreen = groupAvatarColorGreen;
    this.groupAvatarColorOrange = groupAvatarColorOrange;
    this.groupAvatarColorPink = groupAvatarColorPink;
    this.groupAvatarColorPurple = groupAvatarColorPurple;
    this.groupAvatarColorYellow = groupAvatarColorYellow;
    this.ivClearAvatar = ivClearAvatar;
    this.ivGroupAvatar = ivGroupAvatar;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditGroupAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditGroupAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach false so it returns the layout root for bind. Attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.fragment_edit_group_avatar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditGroupAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the throw. Because id is reassigned
    // before every lookup, the error names exactly the view that was missing.
    missingId: {
      // Lookups run in this order, so when several views are missing the message names the first
      // one. For example, a missing et_group_avatar is reported before any missing swatch.
      id = R.id.et_group_avatar;
      EditText etGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (etGroupAvatar == null) {
        break missingId;
      }

      // Six swatch lookups follow, one per colour: blue, green, orange, pink, purple and yellow.
      id = R.id.group_avatar_color_blue;
      ImageView groupAvatarColorBlue = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarColorBlue == null) {
        break missingId;
      }

      id = R.id.group_avatar_color_green;
      ImageView groupAvatarColorGreen = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarColorGreen == null) {
        break missingId;
      }

      id = R.id.group_avatar_color_orange;
      ImageView groupAvatarColorOrange = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarColorOrange == null) {
        break missingId;
      }

      id = R.id.group_avatar_color_pink;
      ImageView groupAvatarColorPink = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarColorPink == null) {
        break missingId;
      }

      id = R.id.group_avatar_color_purple;
      ImageView groupAvatarColorPurple = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarColorPurple == null) {
        break missingId;
      }

      id = R.id.group_avatar_color_yellow;
      ImageView groupAvatarColorYellow = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatarColorYellow == null) {
        break missingId;
      }

      id = R.id.iv_clear_avatar;
      ImageView ivClearAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivClearAvatar == null) {
        break missingId;
      }

      id = R.id.iv_group_avatar;
      ImageView ivGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupAvatar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // findChildViewById searches the root's descendants, so the recycler view may sit at any
      // depth below rootView.
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // TitleBar is the app's own view class, and the lookup is typed to it like the platform
      // views above.
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed. Arguments are passed in the
      // constructor's order, matching the lookup order above.
      return new FragmentEditGroupAvatarBinding((LinearLayout) rootView, etGroupAvatar,
          groupAvatarColorBlue, groupAvatarColorGreen, groupAvatarColorOrange, groupAvatarColorPink,
          groupAvatarColorPurple, groupAvatarColorYellow, ivClearAvatar, ivGroupAvatar,
          recyclerView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
