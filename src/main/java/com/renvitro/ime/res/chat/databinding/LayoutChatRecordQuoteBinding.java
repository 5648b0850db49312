/*
 * Binds the thirteen views of a layout that can show a contact card with avatar and name, a quoted
 * user and content, a file type icon and name, a separator, a thumbnail with a play icon and a
 * more label, a state icon and a guideline. inflate puts the layout into the caller's parent and
 * then binds that parent. bind searches the parent's children by resource ID in a fixed order.
 * Only when all thirteen are found does bind call the private constructor, which stores them in
 * public final fields for callers to read.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.mention.RichTextView;
import com.renvitro.ime.res.chat.R;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class LayoutChatRecordQuoteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * The BL types come from an outside view library and are looked up the same way as the platform
   * and ConstraintLayout types.
   */
  @NonNull
  public final BLConstraintLayout clContactCard;

  /**
   * A Guideline is itself a view, so it must also be present under its ID, or bind fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivContactCardAvatar;

  @NonNull
  public final ImageView ivQuoteFileType;

  @NonNull
  public final ImageView ivQuotePlay;

  @NonNull
  public final BLImageView ivQuoteThumb;

  @NonNull
  public final ImageView ivState;

  @NonNull
  public final TextView tvContactCardName;

  /**
   * Typed as RichTextView from the shared view module, so the view with this ID must be that
   * class.
   */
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

  /**
   * Private, so an instance exists only through bind, after every lookup has returned a non-null
   * view.
   */
  private LayoutChatRecordQuoteBinding(@NonNull View rootView,
      @NonNull BLConstraintLayout clContactCard, @NonNull Guideline guideline,
      @NonNull ImageView ivContactCardAvatar, @NonNull ImageView ivQuoteFileType,
      @NonNull ImageView ivQuotePlay, @NonNull BLImageView ivQuoteThumb,
      @NonNull ImageView ivState, @NonNull TextView tvContactCardName,
      @NonNull RichTextView tvQuoteContent, @NonNull TextView tvQuoteFileName,
      @NonNull TextView tvQuoteSeparator, @NonNull BLTextView tvQuoteThumbMore,
      @NonNull TextView tvQuoteUser) {
    this.rootView = rootView;
    this.clContactCard = clContactCard;
    this.guideline = guideline;
    this.ivContactCardAvatar = ivContactCardAvatar;
    this.ivQuoteFileType = ivQuoteFileType;
    this.ivQuotePlay = ivQuotePlay;
    this.ivQuoteThumb = ivQuoteThumb;
    this.ivState = ivState;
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

  public static LayoutChatRecordQuoteBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check throws with the message "parent" before inflating, because the views are added to
    // this parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The parent receives the inflated views and is then given to bind, which makes it the root
    // that getRoot returns.
    inflater.inflate(R.layout.layout_chat_record_quote, parent);
    return bind(parent);
  }

  public static LayoutChatRecordQuoteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each of the thirteen steps sets id first and then searches, so a break leaves id naming
    // exactly the view not found. The order of these steps decides which ID is reported. For
    // example, if both iv_state and tv_quote_user are absent, the search stops at iv_state,
    // because it comes earlier, and the message names only that one.
    missingId: {
      id = R.id.cl_contact_card;
      // Each result is assigned to its declared type, so a view with the right ID but a different
      // class throws a ClassCastException here instead of breaking out.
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

      id = R.id.iv_state;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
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

      // Reached only after every lookup succeeded, so all thirteen arguments are non-null.
      return new LayoutChatRecordQuoteBinding(rootView, clContactCard, guideline,
          ivContactCardAvatar, ivQuoteFileType, ivQuotePlay, ivQuoteThumb, ivState,
          tvContactCardName, tvQuoteContent, tvQuoteFileName, tvQuoteSeparator, tvQuoteThumbMore,
          tvQuoteUser);
    }
    // The failing numeric ID is turned into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
