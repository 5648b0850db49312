/*
 * Binds the ime_item_emoji_footer layout, whose root is itself a single TextView. bind does no
 * child lookups: it casts the root and stores it twice, as the root and as emojiIv. The inflate
 * overloads inflate without attaching, optionally add the root to the parent, then call bind.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renvitro.ime.inputmethod.R;

public final class ImeItemEmojiFooterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView object as rootView, because bind passes the cast root for both constructor
   * arguments.
   */
  @NonNull
  public final TextView emojiIv;

  private ImeItemEmojiFooterBinding(@NonNull TextView rootView, @NonNull TextView emojiIv) {
    this.rootView = rootView;
    this.emojiIv = emojiIv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImeItemEmojiFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImeItemEmojiFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view by hand, so it needs a non-null parent.
    View root = inflater.inflate(R.layout.ime_item_emoji_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImeItemEmojiFooterBinding bind(@NonNull View rootView) {
    // With no lookup to fail, an explicit check is the only guard, giving a NullPointerException
    // labelled rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView emojiIv = (TextView) rootView;

    return new ImeItemEmojiFooterBinding((TextView) rootView, emojiIv);
  }
}
