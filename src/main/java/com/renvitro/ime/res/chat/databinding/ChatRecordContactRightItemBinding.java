/*
 * Binds the eight views of chat_record_contact_right_item: the contact card's background, avatar,
 * identity and name, the message source view, and two state images with their state label. inflate
 * attaches the layout into parent and binds parent as root. bind resolves the eight ids in order
 * and throws a NullPointerException naming the first missing one, so a returned binding has every
 * field set.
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
import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordContactRightItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * A plain View type: whatever class carries the bkg id is accepted.
   */
  @NonNull
  public final View bkg;

  @NonNull
  public final ImageView cardAvatar;

  @NonNull
  public final TextView cardMemberIdentity;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final ImageView state;

  @NonNull
  public final ImageView state2;

  @NonNull
  public final TextView tvState;

  /**
   * Private, and reached only from bind once all eight views are non-null.
   */
  private ChatRecordContactRightItemBinding(@NonNull View rootView, @NonNull View bkg,
      @NonNull ImageView cardAvatar, @NonNull TextView cardMemberIdentity,
      @NonNull TextView cardName, @NonNull MsgSourceView msv, @NonNull ImageView state,
      @NonNull ImageView state2, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.cardAvatar = cardAvatar;
    this.cardMemberIdentity = cardMemberIdentity;
    this.cardName = cardName;
    this.msv = msv;
    this.state = state;
    this.state2 = state2;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordContactRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Parent is null-checked explicitly, so the failure names "parent" instead of surfacing inside
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a parent attaches the layout's views to it; the return value is dropped, and
    // parent is bound instead.
    inflater.inflate(R.layout.chat_record_contact_right_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordContactRightItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each lookup, and a break carries the missing id out. For example,
    // if state is found but state2 is absent, the message names state2 and later ids are never
    // checked.
    missingId: {
      id = R.id.bkg;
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
      TextView cardMemberIdentity = ViewBindings.findChildViewById(rootView, id);
      if (cardMemberIdentity == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.msv;
      MsgSourceView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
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

      return new ChatRecordContactRightItemBinding(rootView, bkg, cardAvatar, cardMemberIdentity,
          cardName, msv, state, state2, tvState);
    }
    // getResourceName turns the id into text for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
