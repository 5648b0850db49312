/*
 * Binds the views of the chat_record_text_left_item layout to typed public fields so callers can
 * reach them without doing their own ID lookups. A caller either inflates the layout into a parent
 * with inflate, which then binds that parent, or passes an already inflated root straight to bind.
 * bind resolves eight children by ID in a fixed order and builds an instance only after all of
 * them are found, so any instance that exists has every field set.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.mention.RichTextView;
import com.renvitro.ime.res.chat.ChatRecordQuoteView;
import com.renvitro.ime.res.chat.EllipsisTextView;
import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and each field is final
 * and assigned once.
 */
public final class ChatRecordTextLeftItemBinding implements ViewBinding {
  /**
   * Holds the view that bind searched; when the binding comes from inflate, this is the caller's
   * parent group.
   */
  @NonNull
  private final View rootView;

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
  public final RichTextView normalContent;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvState;

  private ChatRecordTextLeftItemBinding(@NonNull View rootView,
      @NonNull ChatRecordQuoteView clChatQuote, @NonNull ConstraintLayout contentContainer,
      @NonNull EllipsisTextView ellipsisContent, @NonNull TextView expand,
      @NonNull MsgSourceView msv, @NonNull RichTextView normalContent, @NonNull ImageView state,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.clChatQuote = clChatQuote;
    this.contentContainer = contentContainer;
    this.ellipsisContent = ellipsisContent;
    this.expand = expand;
    this.msv = msv;
    this.normalContent = normalContent;
    this.state = state;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The new views are attached to parent and parent is what gets bound, so the returned binding's
   * root is parent itself.
   */
  @NonNull
  public static ChatRecordTextLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing a non-null root to this two-argument overload adds the inflated views to parent as
    // children.
    inflater.inflate(R.layout.chat_record_text_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordTextLeftItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block with id still holding the ID whose lookup returned null, and the
    // code after the block turns that ID into the error message.
    missingId: {
      id = R.id.cl_chat_quote;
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

      return new ChatRecordTextLeftItemBinding(rootView, clChatQuote, contentContainer,
          ellipsisContent, expand, msv, normalContent, state, tvState);
    }
    // getResourceName gives the package:type/entry form, so a missing content_container is
    // reported by a name ending in id/content_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
