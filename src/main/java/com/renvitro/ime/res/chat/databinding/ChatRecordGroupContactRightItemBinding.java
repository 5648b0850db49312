/*
 * Binds the twelve views of the chat_record_group_contact_right_item layout to typed fields.
 * Compared with the left-hand contact item, bkg is an ImageView here, and the binding adds state
 * and tvState. inflate attaches the layout to the given parent and then binds against that parent.
 * bind resolves the ids in alphabetical field order and throws as soon as one is missing.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordGroupContactRightItemBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent, so getRoot never returns a view owned solely by
   * this binding.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bkg;

  @NonNull
  public final ImageView cardAvatar;

  @NonNull
  public final TextView cardMemberIdentity;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final View line;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final TextView name;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this private constructor, and only after all twelve lookups have returned
   * non-null views.
   */
  private ChatRecordGroupContactRightItemBinding(@NonNull View rootView,
      @NonNull ImageView avatar, @NonNull ImageView bkg, @NonNull ImageView cardAvatar,
      @NonNull TextView cardMemberIdentity, @NonNull TextView cardName, @NonNull View line,
      @NonNull MsgSourceView msv, @NonNull TextView name, @NonNull Space space,
      @NonNull ImageView state, @NonNull TextView tvLabel, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bkg = bkg;
    this.cardAvatar = cardAvatar;
    this.cardMemberIdentity = cardMemberIdentity;
    this.cardName = cardName;
    this.line = line;
    this.msv = msv;
    this.name = name;
    this.space = space;
    this.state = state;
    this.tvLabel = tvLabel;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupContactRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This rejects a null parent up front, since @NonNull gives no runtime protection.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_group_contact_right_item, parent);
    // The just-inflated views live under parent, so bind searches parent for them and keeps parent
    // as the root.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupContactRightItemBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block carries the failing id in id, so the message names the one view
    // that was not found.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bkg;
      // bkg is looked up as an ImageView here, so the layout's bkg must be an ImageView or the
      // cast at this assignment fails.
      ImageView bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      ImageView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.card_member_identity;
      TextView cardMemberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (cardMemberIdentity == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.line;
      // line is typed as a plain View, so any view class in the layout satisfies this lookup; only
      // its presence is checked.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.state;
      // A layout that lacks state fails here even if tv_label and tv_state are present, because
      // the lookups stop at the first gap.
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      // This is reached only after all twelve views resolve; the argument order must stay aligned
      // with the constructor's parameters.
      return new ChatRecordGroupContactRightItemBinding(rootView, avatar, bkg, cardAvatar,
          cardMemberIdentity, cardName, line, msv, name, space, state, tvLabel, tvState);
    }
    // Example: with tv_label missing, eleven lookups run, ten of them succeed, and the message
    // ends with id/tv_label. Later ids such as tv_state are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
