/*
 * Binds the eight views of the contactable_last_chat_record layout (avatar, mute and state images,
 * badge, name, time, warning text and a RichTextView content) to public fields. inflate attaches
 * the layout to a parent and then binds that parent, while bind alone works on any already
 * inflated root. bind looks up the children in a fixed order, throws at the first missing one, and
 * constructs an instance only when all eight are present.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.common.view.mention.RichTextView;
import com.renvitro.ime.res.chat.R;

/**
 * Obtainable only through bind because the constructor is private, and every field is final.
 */
public final class ContactableLastChatRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvBadge;

  @NonNull
  public final RichTextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWarnContent;

  /**
   * Three ImageViews and four TextViews share types, so a swapped argument here or in the call
   * from bind would compile and bind the wrong view.
   */
  private ContactableLastChatRecordBinding(@NonNull View rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivMute, @NonNull ImageView state, @NonNull TextView tvBadge,
      @NonNull RichTextView tvContent, @NonNull TextView tvName, @NonNull TextView tvTime,
      @NonNull TextView tvWarnContent) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivMute = ivMute;
    this.state = state;
    this.tvBadge = tvBadge;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvWarnContent = tvWarnContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Because the views are added to parent and parent is then bound, the returned binding's root is
   * parent itself.
   */
  @NonNull
  public static ContactableLastChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails with the message "parent" before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.contactable_last_chat_record, parent);
    return bind(parent);
  }

  @NonNull
  public static ContactableLastChatRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, if only tv_warn_content is missing, seven lookups succeed before the last one
    // breaks out with id set to R.id.tv_warn_content.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_badge;
      TextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tv_content;
      RichTextView tvContent = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_warn_content;
      TextView tvWarnContent = ViewBindings.findChildViewById(rootView, id);
      if (tvWarnContent == null) {
        break missingId;
      }

      return new ContactableLastChatRecordBinding(rootView, ivAvatar, ivMute, state, tvBadge,
          tvContent, tvName, tvTime, tvWarnContent);
    }
    // getResourceName turns the failing ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
