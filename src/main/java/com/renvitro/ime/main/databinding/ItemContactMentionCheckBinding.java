/*
 * Binds the item_contact_mention_check layout's background view, contact image and contact label.
 * inflate adds the layout directly into parent and binds against it, which makes parent the root.
 * bind then resolves bkg, iv_contact and tv_contact in that order.
 */
package com.renvitro.ime.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.main.R;

public final class ItemContactMentionCheckBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bkg;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final TextView tvContact;

  private ItemContactMentionCheckBinding(@NonNull View rootView, @NonNull View bkg,
      @NonNull ImageView ivContact, @NonNull TextView tvContact) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.ivContact = ivContact;
    this.tvContact = tvContact;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactMentionCheckBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the views are added into it and bind
    // needs it as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_contact_mention_check, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemContactMentionCheckBinding bind(@NonNull View rootView) {
    int id;
    // On the first lookup that returns null, the block is left with id still set to that view's
    // id, and the code after the block turns it into a NullPointerException naming the resource.
    // If bkg is missing, iv_contact and tv_contact are never searched.
    missingId: {
      id = R.id.bkg;
      View bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView tvContact = ViewBindings.findChildViewById(rootView, id);
      if (tvContact == null) {
        break missingId;
      }

      return new ItemContactMentionCheckBinding(rootView, bkg, ivContact, tvContact);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
