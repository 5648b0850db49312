/*
 * Binds the same ten views, with the same types and in the same order, as the left text item, but
 * against the chat_record_group_text_right_item layout. inflate requires a parent, attaches the
 * layout to it and calls bind with that parent. bind looks each id up in sequence and builds the
 * holder only if every lookup returns a view. On the first miss it throws a NullPointerException
 * whose message carries that id's resource name. All fields are final and, once an instance
 * exists, non-null.
 */
package com.renvitro.ime.res.chat.databinding;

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

import com.renvitro.ime.common.view.mention.RichTextView;
import com.renvitro.ime.res.chat.ChatRecordQuoteView;
import com.renvitro.ime.res.chat.EllipsisTextView;
import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordGroupTextRightItemBinding implements ViewBinding {
  /**
   * If the holder came from inflate, this is the parent that was passed in, so getRoot returns the
   * caller's own container.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ChatRecordQuoteView clChatQuote;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final EllipsisTextView ellipsisContent;

  @NonNull
  public final TextView expand;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final TextView name;

  @NonNull
  public final RichTextView normalContent;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvState;

  /**
   * Callable only from bind, which reaches it after every lookup has produced a view.
   */
  private ChatRecordGroupTextRightItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ChatRecordQuoteView clChatQuote, @NonNull ConstraintLayout contentContainer,
      @NonNull EllipsisTextView ellipsisContent, @NonNull TextView expand,
      @NonNull MsgSourceView msv, @NonNull TextView name, @NonNull RichTextView normalContent,
      @NonNull ImageView state, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.clChatQuote = clChatQuote;
    this.contentContainer = contentContainer;
    this.ellipsisContent = ellipsisContent;
    this.expand = expand;
    this.msv = msv;
    this.name = name;
    this.normalContent = normalContent;
    this.state = state;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupTextRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The null check comes first, so a missing parent never reaches inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching to parent means the layout's views become parent's children, and the lookups below
    // search there.
    inflater.inflate(R.layout.chat_record_group_text_right_item, parent);
    // Any view parent already contained with one of these ids is also a candidate for the lookups.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupTextRightItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // The sequence decides the reported id. With both cl_chat_quote and name absent, cl_chat_quote
    // is named because it is checked second and name seventh.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_chat_quote;
      // The declared type is enforced by an implicit cast, so a view with this id that is not a
      // ChatRecordQuoteView throws ClassCastException instead.
      ChatRecordQuoteView clChatQuote = ViewBindings.findChildViewById(rootView, id);
      if (clChatQuote == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ellipsis_content;
      EllipsisTextView ellipsisContent = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisContent == null) {
        break missingId;
      }

      id = R.id.expand;
      TextView expand = ViewBindings.findChildViewById(rootView, id);
      if (expand == null) {
        break missingId;
      }

      id = R.id.msv;
      MsgSourceView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.normal_content;
      RichTextView normalContent = ViewBindings.findChildViewById(rootView, id);
      if (normalContent == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all ten views were found.
      return new ChatRecordGroupTextRightItemBinding(rootView, avatar, clChatQuote, contentContainer,
          ellipsisContent, expand, msv, name, normalContent, state, tvState);
    }
    // getResourceName yields package:id/entry, for example package:id/normal_content, which
    // completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
