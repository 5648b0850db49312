/*
 * Binds the ten views of the chat_record_group_contact_left_item layout to typed fields, covering
 * the sender row, the contact card and the separator line. inflate adds the layout to the caller's
 * parent and then runs bind against that parent. bind tries the ids in field order and constructs
 * the binding only when all ten resolve. Otherwise it throws a NullPointerException naming the
 * first id that is missing.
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

public final class ChatRecordGroupContactLeftItemBinding implements ViewBinding {
  /**
   * This field holds the view passed to bind; after inflate it is the parent the layout was
   * attached to.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View bkg;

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
  public final TextView tvLabel;

  /**
   * The constructor is private, and its only caller is bind, which passes it views it has already
   * checked for null.
   */
  private ChatRecordGroupContactLeftItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull View bkg, @NonNull ImageView cardAvatar, @NonNull TextView cardMemberIdentity,
      @NonNull TextView cardName, @NonNull View line, @NonNull MsgSourceView msv,
      @NonNull TextView name, @NonNull Space space, @NonNull TextView tvLabel) {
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
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupContactLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Java callers can pass null despite @NonNull, and this check turns that into an immediate
    // exception named parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_group_contact_left_item, parent);
    // Because inflate attached the views to parent, the lookups below run on parent rather than on
    // a separately inflated root.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupContactLeftItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then breaks out if the view is not found, so the code after the
    // block knows which id failed.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bkg;
      // bkg and line are declared as plain View, so any view class satisfies them; the other
      // fields need an exact type match for their cast.
      View bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.card_avatar;
      ImageView cardAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cardAvatar == null) {
        break missingId;
      }

      id = R.id.card_member_identity;
      // The card fields are looked up like any other field; a layout without card_member_identity
      // stops here even though the avatar and the background were already found.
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

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // This is the only success path, and it is reached only once all ten lookups have passed.
      return new ChatRecordGroupContactLeftItemBinding(rootView, avatar, bkg, cardAvatar,
          cardMemberIdentity, cardName, line, msv, name, space, tvLabel);
    }
    // Example: with space missing, the lookups for avatar through name succeed, id is R.id.space,
    // and the message ends with id/space.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
