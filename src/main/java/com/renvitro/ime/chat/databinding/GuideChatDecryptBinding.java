/*
 * Binds the guide_chat_decrypt layout to a BLTextView, two image views and an EllipsisTextView
 * under a ConstraintLayout root. inflate creates the views and passes the root to bind. bind looks
 * up all four children by id and throws naming the first missing one. Otherwise it returns an
 * immutable instance holding them.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.renvitro.ime.res.chat.EllipsisTextView;
import com.noober.background.view.BLTextView;

public final class GuideChatDecryptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A BLTextView found by the id content. The layout view with that id must be of this class for
   * bind's typed assignment to succeed.
   */
  @NonNull
  public final BLTextView content;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView line;

  /**
   * Declared as EllipsisTextView, so the message_content view must be that class or a subclass of
   * it.
   */
  @NonNull
  public final EllipsisTextView messageContent;

  private GuideChatDecryptBinding(@NonNull ConstraintLayout rootView, @NonNull BLTextView content,
      @NonNull ImageView imageView, @NonNull ImageView line,
      @NonNull EllipsisTextView messageContent) {
    this.rootView = rootView;
    this.content = content;
    this.imageView = imageView;
    this.line = line;
    this.messageContent = messageContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideChatDecryptBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent is passed, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideChatDecryptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attachment happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.guide_chat_decrypt, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideChatDecryptBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in id.
    int id;
    // The lookups run in the order content, imageView, line, message_content. The first one that
    // returns null decides which id is reported.
    missingId: {
      id = R.id.content;
      BLTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message_content;
      EllipsisTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      // This line requires a ConstraintLayout root, and any other root class fails the cast with
      // ClassCastException.
      return new GuideChatDecryptBinding((ConstraintLayout) rootView, content, imageView, line,
          messageContent);
    }
    // The id at the break is turned into its package:id/name string and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
