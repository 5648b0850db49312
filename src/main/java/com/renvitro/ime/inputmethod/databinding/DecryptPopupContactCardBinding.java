/*
 * Typed references to the background view, avatar and name of the decrypt_popup_contact_card
 * layout. inflate adds the layout's views to the given parent and binds the parent. bind looks up
 * bkg, card_avatar and card_name in turn and throws at the first that is absent.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupContactCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a plain View, so any view class under the bkg ID satisfies bind.
   */
  @NonNull
  public final View bkg;

  @NonNull
  public final ImageView cardAvatar;

  @NonNull
  public final TextView cardName;

  private DecryptPopupContactCardBinding(@NonNull View rootView, @NonNull View bkg,
      @NonNull ImageView cardAvatar, @NonNull TextView cardName) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.cardAvatar = cardAvatar;
    this.cardName = cardName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DecryptPopupContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views to it, so bind searches
    // under parent.
    inflater.inflate(R.layout.decrypt_popup_contact_card, parent);
    return bind(parent);
  }

  @NonNull
  public static DecryptPopupContactCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each ID is stored before its lookup so that the error after a break names the view that
      // was not found.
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

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      return new DecryptPopupContactCardBinding(rootView, bkg, cardAvatar, cardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
