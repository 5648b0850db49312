/*
 * Typed references to the eleven required views of the decrypt_popup layout, among them three
 * EpoxyRecyclerView lists, three images, two text views and the preview container. inflate
 * attaches the layout's views to the given parent and binds the parent, which then serves as the
 * root. bind walks the IDs in a fixed order and keeps the current ID in a local so that a miss can
 * be reported by name. It returns only when all eleven are found and otherwise throws a
 * NullPointerException.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View body;

  /**
   * Here R.id.contactable marks a list, while in contactable_chat_record the same ID marks a
   * ContactableView; IDs are shared across layouts, and each layout gives the ID its own view
   * class.
   */
  @NonNull
  public final EpoxyRecyclerView contactable;

  @NonNull
  public final EpoxyRecyclerView footButtons;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivPrevious;

  @NonNull
  public final View line;

  /**
   * Typed as ConstraintLayout, so the view under preview_container must be one, or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout previewContainer;

  @NonNull
  public final EpoxyRecyclerView recyclerView;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvTime;

  /**
   * Called only by bind, with every view already found. Arguments follow the field order, and
   * swapping two arguments of the same type, such as ivNext and ivPrevious, would still compile.
   */
  private DecryptPopupBinding(@NonNull View rootView, @NonNull View body,
      @NonNull EpoxyRecyclerView contactable, @NonNull EpoxyRecyclerView footButtons,
      @NonNull ImageView ivClose, @NonNull ImageView ivNext, @NonNull ImageView ivPrevious,
      @NonNull View line, @NonNull ConstraintLayout previewContainer,
      @NonNull EpoxyRecyclerView recyclerView, @NonNull TextView tvCountDown,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.body = body;
    this.contactable = contactable;
    this.footButtons = footButtons;
    this.ivClose = ivClose;
    this.ivNext = ivNext;
    this.ivPrevious = ivPrevious;
    this.line = line;
    this.previewContainer = previewContainer;
    this.recyclerView = recyclerView;
    this.tvCountDown = tvCountDown;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptPopupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent from Java stops here, before inflate
    // is reached.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.decrypt_popup, parent);
    // Binding the parent rather than the inflated layout works because the two-argument inflate
    // has already added the layout's views to parent.
    return bind(parent);
  }

  @NonNull
  public static DecryptPopupBinding bind(@NonNull View rootView) {
    int id;
    // break missingId leaves this block with id still holding the ID whose lookup returned null;
    // reaching the return means no lookup failed.
    missingId: {
      id = R.id.body;
      View body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.contactable;
      EpoxyRecyclerView contactable = ViewBindings.findChildViewById(rootView, id);
      if (contactable == null) {
        break missingId;
      }

      id = R.id.foot_buttons;
      EpoxyRecyclerView footButtons = ViewBindings.findChildViewById(rootView, id);
      if (footButtons == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_previous;
      ImageView ivPrevious = ViewBindings.findChildViewById(rootView, id);
      if (ivPrevious == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.preview_container;
      ConstraintLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      EpoxyRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new DecryptPopupBinding(rootView, body, contactable, footButtons, ivClose, ivNext,
          ivPrevious, line, previewContainer, recyclerView, tvCountDown, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
