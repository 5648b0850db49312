/*
 * Binds the chat_more_action_item layout, a ConstraintLayout root with an icon ImageView and a
 * label TextView. Both inflate overloads create the root detached, attach it only on request, and
 * pass it to bind. bind finds ivMoreAction and then tvMoreAction, and throws with the resource
 * name of whichever is missing first.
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

public final class ChatMoreActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMoreAction;

  @NonNull
  public final TextView tvMoreAction;

  private ChatMoreActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMoreAction, @NonNull TextView tvMoreAction) {
    this.rootView = rootView;
    this.ivMoreAction = ivMoreAction;
    this.tvMoreAction = tvMoreAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMoreActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMoreActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false and addView below attaches when asked; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.chat_more_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMoreActionItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      // These IDs use camelCase names, unlike the other layouts bound here, and must match the
      // layout exactly for the lookup to work.
      id = R.id.ivMoreAction;
      ImageView ivMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreAction == null) {
        break missingId;
      }

      id = R.id.tvMoreAction;
      // This lookup runs only after the icon has been found; if the icon is missing, the message
      // names ivMoreAction even when this view is missing too.
      TextView tvMoreAction = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreAction == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise ClassCastException is thrown.
      return new ChatMoreActionItemBinding((ConstraintLayout) rootView, ivMoreAction, tvMoreAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
