/*
 * Binds the title_avatar_item layout to typed fields. inflate builds the tree and passes its root
 * to bind. bind looks up an arrow icon, an avatar image, a title text and a guideline by id in
 * that order, then wraps them with the ConstraintLayout root. The first view not found ends
 * binding with a NullPointerException that names it.
 */
package com.renvitro.ime.group.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.group.R;

public final class TitleAvatarItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icArrow;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final TextView tvTitle;

  /**
   * A Guideline is required like the other views, so a layout without v_guide_line cannot be bound
   * even though the guideline draws nothing.
   */
  @NonNull
  public final Guideline vGuideLine;

  /**
   * Private; bind is the only caller, and it passes only views it has found.
   */
  private TitleAvatarItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icArrow, @NonNull AppCompatImageView ivAvatar,
      @NonNull TextView tvTitle, @NonNull Guideline vGuideLine) {
    this.rootView = rootView;
    this.icArrow = icArrow;
    this.ivAvatar = ivAvatar;
    this.tvTitle = tvTitle;
    this.vGuideLine = vGuideLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the parent only provides layout params; with attachToParent true, the
    // parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.title_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleAvatarItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Each step writes id before its lookup, so a break leaves the id of the first missing view
    // for the message below.
    missingId: {
      id = R.id.icArrow;
      AppCompatImageView icArrow = ViewBindings.findChildViewById(rootView, id);
      if (icArrow == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_guide_line;
      Guideline vGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (vGuideLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new TitleAvatarItemBinding((ConstraintLayout) rootView, icArrow, ivAvatar, tvTitle,
          vGuideLine);
    }
    // For example, with icArrow and ivAvatar present but tv_title absent, the message ends in
    // tv_title's full resource name and v_guide_line is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
