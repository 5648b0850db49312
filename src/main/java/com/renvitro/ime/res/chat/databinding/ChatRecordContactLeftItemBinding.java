/*
 * Collects the five views of chat_record_contact_left_item into one object: background, avatar,
 * identity text, name text and message source view. inflate adds the layout to parent and binds
 * from parent. bind searches rootView's children for each id in turn and throws with the resource
 * name of the first one not found.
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

public final class ChatRecordContactLeftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as a plain View, so the view found under bkg may be of any class.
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

  private ChatRecordContactLeftItemBinding(@NonNull View rootView, @NonNull View bkg,
      @NonNull ImageView cardAvatar, @NonNull TextView cardMemberIdentity,
      @NonNull TextView cardName, @NonNull MsgSourceView msv) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.cardAvatar = cardAvatar;
    this.cardMemberIdentity = cardMemberIdentity;
    this.cardName = cardName;
    this.msv = msv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordContactLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before any inflation, with an NPE carrying "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_contact_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordContactLeftItemBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the id sought, so breaking out leaves the missing view's id
    // for the message. With bkg, card_avatar and card_member_identity present but card_name
    // absent, the message names card_name.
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

      return new ChatRecordContactLeftItemBinding(rootView, bkg, cardAvatar, cardMemberIdentity,
          cardName, msv);
    }
    // getResourceName yields a package:type/name string that names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
