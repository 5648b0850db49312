/*
 * Gives typed access to the seven child views of the guide_decrypted_chat_record layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the tree and hand its root to
 * bind. bind looks up each child by ID and calls the private constructor only when none is
 * missing. A failed lookup throws NullPointerException naming the missing resource, and a root of
 * another type fails at the cast with ClassCastException.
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
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class GuideDecryptedChatRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView content;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView line;

  @NonNull
  public final BLView messageBkg;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  private GuideDecryptedChatRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView content, @NonNull ImageView ivAvatar, @NonNull ImageView line,
      @NonNull BLView messageBkg, @NonNull TextView tvContent, @NonNull TextView tvName,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.messageBkg = messageBkg;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideDecryptedChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDecryptedChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params for the root. Because
    // attachToRoot is false, the returned view is the layout's root, not parent.
    View root = inflater.inflate(R.layout.guide_decrypted_chat_record, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDecryptedChatRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // id always holds the ID of the lookup in progress, so after a break it identifies the first
    // absent view. Views found earlier are discarded.
    missingId: {
      id = R.id.content;
      BLTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.message_bkg;
      BLView messageBkg = ViewBindings.findChildViewById(rootView, id);
      if (messageBkg == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // This runs only when messageBkg and the other six views were all found. Casting the root to
      // ConstraintLayout throws ClassCastException for any other root type.
      return new GuideDecryptedChatRecordBinding((ConstraintLayout) rootView, content, ivAvatar,
          line, messageBkg, tvContent, tvName, tvTime);
    }
    // The numeric ID is turned into its resource name so the message shows, for example,
    // id/message_bkg instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
