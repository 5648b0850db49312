/*
 * Binds the views of the chat_record_text_right_item layout to typed public fields, the same way
 * as the left text item but with one more required ImageView, state2. A caller either inflates the
 * layout into a parent with inflate, which then binds that parent, or passes an inflated root
 * straight to bind. bind resolves nine children in a fixed order and only constructs the binding
 * once every lookup succeeds; the first failure ends the lookups and throws.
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
 * Instances come only from bind because the constructor is private, and all fields are final.
 */
public final class ChatRecordTextRightItemBinding implements ViewBinding {
  /**
   * Holds the view bind searched; after inflate this is the parent the caller supplied, not a
   * newly created view.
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
  public final ImageView state2;

  @NonNull
  public final TextView tvState;

  private ChatRecordTextRightItemBinding(@NonNull View rootView,
      @NonNull ChatRecordQuoteView clChatQuote, @NonNull ConstraintLayout contentContainer,
      @NonNull EllipsisTextView ellipsisContent, @NonNull TextView expand,
      @NonNull MsgSourceView msv, @NonNull RichTextView normalContent, @NonNull ImageView state,
      @NonNull ImageView state2, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.clChatQuote = clChatQuote;
    this.contentContainer = contentContainer;
    this.ellipsisContent = ellipsisContent;
    this.expand = expand;
    this.msv = msv;
    this.normalContent = normalContent;
    this.state = state;
    this.state2 = state2;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are attached to parent and then parent itself is bound, so getRoot on the
   * result returns parent.
   */
  @NonNull
  public static ChatRecordTextRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before the inflater is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_text_right_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordTextRightItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Example: if only state2 is absent, the first seven lookups succeed, id is set to
    // R.id.state2, the break fires, and tv_state is never looked up, so the error names state2.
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

      id = R.id.state2;
      ImageView state2 = ViewBindings.findChildViewById(rootView, id);
      if (state2 == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; state and state2 share the ImageView
      // type, so swapping them here would still compile and would bind the wrong views.
      return new ChatRecordTextRightItemBinding(rootView, clChatQuote, contentContainer,
          ellipsisContent, expand, msv, normalContent, state, state2, tvState);
    }
    // Converts the failing ID into its full package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
