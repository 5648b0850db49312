/*
 * Binds the chat_record_forward_list_item layout, a ConstraintLayout root with an arrow ImageView,
 * a line view and a title TextView. The inflate overloads create the root without attaching it,
 * attach it if asked, and then pass it to bind. bind resolves the three children in order and
 * throws with the name of the first one that is absent, so a partly filled binding is never
 * returned.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;

public final class ChatRecordForwardListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvTitle;

  private ChatRecordForwardListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull View line, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.line = line;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordForwardListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatRecordForwardListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.chat_record_forward_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatRecordForwardListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    // Lookup order: iv_arrow, line, tv_title; each null result jumps past the constructor call to
    // the throw.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.line;
      // line is kept as a plain View, so its lookup accepts any view type.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all three views are non-null; the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ChatRecordForwardListItemBinding((ConstraintLayout) rootView, ivArrow, line,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
