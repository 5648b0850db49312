/*
 * Binds the emoji_panel_view layout's delete-button image and emoji RecyclerView to public fields,
 * either by inflating the layout into a parent and binding that parent, or by binding an already
 * inflated root.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.R;

public final class EmojiPanelViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView ivDeleteEmoji;

  @NonNull
  public final RecyclerView rvEmoji;

  private EmojiPanelViewBinding(@NonNull View rootView,
      @NonNull AppCompatImageView ivDeleteEmoji, @NonNull RecyclerView rvEmoji) {
    this.rootView = rootView;
    this.ivDeleteEmoji = ivDeleteEmoji;
    this.rvEmoji = rvEmoji;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The views are attached to parent, and then parent itself is bound, so getRoot returns the
   * caller's group.
   */
  @NonNull
  public static EmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.emoji_panel_view, parent);
    return bind(parent);
  }

  @NonNull
  public static EmojiPanelViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If ivDeleteEmoji is missing, id still holds its ID and rvEmoji is never looked up.
    missingId: {
      id = R.id.ivDeleteEmoji;
      AppCompatImageView ivDeleteEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteEmoji == null) {
        break missingId;
      }

      id = R.id.rvEmoji;
      RecyclerView rvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (rvEmoji == null) {
        break missingId;
      }

      return new EmojiPanelViewBinding(rootView, ivDeleteEmoji, rvEmoji);
    }
    // Reached only on a failed lookup; the ID is turned into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
