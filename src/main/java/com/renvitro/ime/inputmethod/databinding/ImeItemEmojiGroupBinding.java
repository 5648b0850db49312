/*
 * Binds the ime_item_emoji_group layout, whose root is a single RecyclerView. bind skips child
 * lookups: after a null check it casts the root once and passes it as both the root and
 * emojiGroupRv. Both inflate overloads lead to bind, and the three-argument one adds the root to
 * the parent only when asked.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class ImeItemEmojiGroupBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * Refers to the same RecyclerView returned by getRoot(), since bind passes one cast object for
   * both fields.
   */
  @NonNull
  public final RecyclerView emojiGroupRv;

  private ImeItemEmojiGroupBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView emojiGroupRv) {
    this.rootView = rootView;
    this.emojiGroupRv = emojiGroupRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeItemEmojiGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeItemEmojiGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the optional addView below is the only attachment; that path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ime_item_emoji_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeItemEmojiGroupBinding bind(@NonNull View rootView) {
    // This explicit check turns a null root into a NullPointerException labelled rootView, because
    // no lookup would catch it first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    RecyclerView emojiGroupRv = (RecyclerView) rootView;

    return new ImeItemEmojiGroupBinding((RecyclerView) rootView, emojiGroupRv);
  }
}
