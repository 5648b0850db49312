/*
 * Binds the item_contact_mention_header layout: a background view, an image and label for all
 * contacts, a default-choice label and an EpoxyRecyclerView. inflate places the layout's views
 * into parent and returns bind(parent), so parent is the root and must be non-null. bind resolves
 * the five ids in declaration order and throws on the first one missing.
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

import com.airbnb.epoxy.EpoxyRecyclerView;
import com.renvitro.ime.main.R;

public final class ItemContactMentionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View bkg;

  @NonNull
  public final ImageView ivAllContact;

  @NonNull
  public final EpoxyRecyclerView rvHeader;

  @NonNull
  public final TextView tvAllContact;

  @NonNull
  public final TextView tvChooseDefault;

  private ItemContactMentionHeaderBinding(@NonNull View rootView, @NonNull View bkg,
      @NonNull ImageView ivAllContact, @NonNull EpoxyRecyclerView rvHeader,
      @NonNull TextView tvAllContact, @NonNull TextView tvChooseDefault) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.ivAllContact = ivAllContact;
    this.rvHeader = rvHeader;
    this.tvAllContact = tvAllContact;
    this.tvChooseDefault = tvChooseDefault;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactMentionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.item_contact_mention_header, parent);
    return bind(parent);
  }

  @NonNull
  public static ItemContactMentionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bkg;
      View bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.iv_all_contact;
      ImageView ivAllContact = ViewBindings.findChildViewById(rootView, id);
      if (ivAllContact == null) {
        break missingId;
      }

      id = R.id.rv_header;
      // The lookup is generic, so this assignment casts whatever view carries rv_header to
      // EpoxyRecyclerView. A view of a different type there fails with ClassCastException rather
      // than the missing-view error below.
      EpoxyRecyclerView rvHeader = ViewBindings.findChildViewById(rootView, id);
      if (rvHeader == null) {
        break missingId;
      }

      id = R.id.tv_all_contact;
      TextView tvAllContact = ViewBindings.findChildViewById(rootView, id);
      if (tvAllContact == null) {
        break missingId;
      }

      id = R.id.tv_choose_default;
      TextView tvChooseDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseDefault == null) {
        break missingId;
      }

      return new ItemContactMentionHeaderBinding(rootView, bkg, ivAllContact, rvHeader, tvAllContact,
          tvChooseDefault);
    }
    // Reached only through a break, with id naming the first absent view. For example, if the list
    // is missing, id is R.id.rv_header and the message gives that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
