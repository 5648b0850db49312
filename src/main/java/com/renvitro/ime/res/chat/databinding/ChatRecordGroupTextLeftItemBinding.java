/*
 * Gives callers typed access to the ten child views of the chat_record_group_text_left_item
 * layout, among them two content views, ellipsisContent and normalContent, and a quote view.
 * inflate insists on a parent, attaches the layout to it and binds against that same parent. bind,
 * callable directly on an existing tree, resolves each id in a fixed order. It builds the holder
 * only when all ten are present, and otherwise throws a NullPointerException naming the first
 * missing id. The holder is immutable, and each public reference is non-null.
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

public final class ChatRecordGroupTextLeftItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. If the holder came from inflate, this is the caller's parent.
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
   * Private, so instances exist only through bind, which has already null-checked each argument.
   */
  private ChatRecordGroupTextLeftItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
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
  public static ChatRecordGroupTextLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails at once with the message "parent", before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the new views to parent, which is why bind is
    // given parent.
    inflater.inflate(R.layout.chat_record_group_text_left_item, parent);
    // Because the search runs beneath parent, earlier views in parent sharing these ids can be
    // matched as well.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupTextLeftItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Both ellipsis_content and normal_content are checked, so a layout must contain both text
    // views even if only one is shown at a time.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cl_chat_quote;
      ChatRecordQuoteView clChatQuote = ViewBindings.findChildViewById(rootView, id);
      if (clChatQuote == null) {
        break missingId;
      }

      id = R.id.content_container;
      // The cast to ConstraintLayout is implied by the assignment, so a view with this id but of
      // another class throws ClassCastException here.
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
      // The id is checked before the view is used, so an absent normal_content leads to the
      // missing-view message rather than a cast failure.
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

      // Reached only when all ten lookups succeeded.
      return new ChatRecordGroupTextLeftItemBinding(rootView, avatar, clChatQuote, contentContainer,
          ellipsisContent, expand, msv, name, normalContent, state, tvState);
    }
    // The resource name has the form package:id/entry, so an absent expand view gives a message
    // ending in id/expand.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
