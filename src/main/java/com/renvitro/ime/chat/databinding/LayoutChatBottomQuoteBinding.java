/*
 * Binds layout_chat_bottom_quote by inflating it straight into a caller-supplied parent and then
 * binding that parent. The root of this binding is therefore the caller's container, typed only as
 * View, rather than a view created here. bind looks up all thirteen children by ID beneath the
 * given view and builds the binding only when every one is found. A missing child throws
 * NullPointerException naming its resource. Because there is no parentless inflate overload, every
 * instance made by inflate sits inside an existing ViewGroup.
 */
package com.renvitro.ime.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.chat.R;
import com.renvitro.ime.common.view.mention.RichTextView;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class LayoutChatBottomQuoteBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class because it is whatever view bind received, which is
   * the parent when created through inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BLConstraintLayout clContactCard;

  /**
   * Bound like the other children, so a layout without this guideline makes bind throw just as a
   * missing visible view would.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivContactCardAvatar;

  @NonNull
  public final ImageView ivQuoteClose;

  @NonNull
  public final ImageView ivQuoteFileType;

  @NonNull
  public final ImageView ivQuotePlay;

  @NonNull
  public final BLImageView ivQuoteThumb;

  @NonNull
  public final TextView tvContactCardName;

  @NonNull
  public final RichTextView tvQuoteContent;

  @NonNull
  public final TextView tvQuoteFileName;

  @NonNull
  public final TextView tvQuoteSeparator;

  @NonNull
  public final BLTextView tvQuoteThumbMore;

  @NonNull
  public final TextView tvQuoteUser;

  private LayoutChatBottomQuoteBinding(@NonNull View rootView,
      @NonNull BLConstraintLayout clContactCard, @NonNull Guideline guideline,
      @NonNull ImageView ivContactCardAvatar, @NonNull ImageView ivQuoteClose,
      @NonNull ImageView ivQuoteFileType, @NonNull ImageView ivQuotePlay,
      @NonNull BLImageView ivQuoteThumb, @NonNull TextView tvContactCardName,
      @NonNull RichTextView tvQuoteContent, @NonNull TextView tvQuoteFileName,
      @NonNull TextView tvQuoteSeparator, @NonNull BLTextView tvQuoteThumbMore,
      @NonNull TextView tvQuoteUser) {
    this.rootView = rootView;
    this.clContactCard = clContactCard;
    this.guideline = guideline;
    this.ivContactCardAvatar = ivContactCardAvatar;
    this.ivQuoteClose = ivQuoteClose;
    this.ivQuoteFileType = ivQuoteFileType;
    this.ivQuotePlay = ivQuotePlay;
    this.ivQuoteThumb = ivQuoteThumb;
    this.tvContactCardName = tvContactCardName;
    this.tvQuoteContent = tvQuoteContent;
    this.tvQuoteFileName = tvQuoteFileName;
    this.tvQuoteSeparator = tvQuoteSeparator;
    this.tvQuoteThumbMore = tvQuoteThumbMore;
    this.tvQuoteUser = tvQuoteUser;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate overload, and it always attaches to parent.
   */
  @NonNull
  public static LayoutChatBottomQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check fails fast with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the layout's children
    // become children of parent.
    inflater.inflate(R.layout.layout_chat_bottom_quote, parent);
    // parent is bound rather than the inflate result, so getRoot returns the same container the
    // caller passed in.
    return bind(parent);
  }

  @NonNull
  public static LayoutChatBottomQuoteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; a missing one breaks out to report its ID.
    int id;
    // id is assigned before each search, so after a break it holds the first child not found. The
    // later lookups are skipped.
    missingId: {
      id = R.id.cl_contact_card;
      BLConstraintLayout clContactCard = ViewBindings.findChildViewById(rootView, id);
      if (clContactCard == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_contact_card_avatar;
      ImageView ivContactCardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivContactCardAvatar == null) {
        break missingId;
      }

      id = R.id.iv_quote_close;
      ImageView ivQuoteClose = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteClose == null) {
        break missingId;
      }

      id = R.id.iv_quote_file_type;
      ImageView ivQuoteFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteFileType == null) {
        break missingId;
      }

      id = R.id.iv_quote_play;
      ImageView ivQuotePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotePlay == null) {
        break missingId;
      }

      id = R.id.iv_quote_thumb;
      BLImageView ivQuoteThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivQuoteThumb == null) {
        break missingId;
      }

      id = R.id.tv_contact_card_name;
      TextView tvContactCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvContactCardName == null) {
        break missingId;
      }

      id = R.id.tv_quote_content;
      RichTextView tvQuoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteContent == null) {
        break missingId;
      }

      id = R.id.tv_quote_file_name;
      TextView tvQuoteFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteFileName == null) {
        break missingId;
      }

      id = R.id.tv_quote_separator;
      TextView tvQuoteSeparator = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteSeparator == null) {
        break missingId;
      }

      id = R.id.tv_quote_thumb_more;
      BLTextView tvQuoteThumbMore = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteThumbMore == null) {
        break missingId;
      }

      id = R.id.tv_quote_user;
      TextView tvQuoteUser = ViewBindings.findChildViewById(rootView, id);
      if (tvQuoteUser == null) {
        break missingId;
      }

      // No cast is applied, so any View type is accepted as the root, unlike bindings whose root
      // must be a ConstraintLayout.
      return new LayoutChatBottomQuoteBinding(rootView, clContactCard, guideline,
          ivContactCardAvatar, ivQuoteClose, ivQuoteFileType, ivQuotePlay, ivQuoteThumb,
          tvContactCardName, tvQuoteContent, tvQuoteFileName, tvQuoteSeparator, tvQuoteThumbMore,
          tvQuoteUser);
    }
    // For example, a missing iv_quote_close yields a message ending in id/iv_quote_close, from
    // getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
