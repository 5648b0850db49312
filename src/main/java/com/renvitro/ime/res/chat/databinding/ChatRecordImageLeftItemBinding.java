/*
 * Binds the chat_record_image_left_item layout, which is inflated straight into a caller's parent;
 * that parent then becomes the root the binding reports. The six child views it exposes, among
 * them an image, two background views and a MsgSourceView, are looked up once in bind, and a
 * binding exists only when all six are present.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ChatRecordImageLeftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BLView imageBkg;

  @NonNull
  public final BLView imageBkgFromIme;

  @NonNull
  public final ImageView ivImageIcon;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final BLTextView tvMultiImageIcon;

  private ChatRecordImageLeftItemBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull BLView imageBkg, @NonNull BLView imageBkgFromIme, @NonNull ImageView ivImageIcon,
      @NonNull MsgSourceView msv, @NonNull BLTextView tvMultiImageIcon) {
    this.rootView = rootView;
    this.image = image;
    this.imageBkg = imageBkg;
    this.imageBkgFromIme = imageBkgFromIme;
    this.ivImageIcon = ivImageIcon;
    this.msv = msv;
    this.tvMultiImageIcon = tvMultiImageIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordImageLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused up front, since the layout's views are added into parent and parent
    // is what gets bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored; binding searches parent, which now holds the new views.
    inflater.inflate(R.layout.chat_record_image_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordImageLeftItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id is set before every lookup so that, on a break, it names the view that failed; lookups go
    // in the order listed, so only the first gap is reported.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_bkg;
      BLView imageBkg = ViewBindings.findChildViewById(rootView, id);
      if (imageBkg == null) {
        break missingId;
      }

      id = R.id.image_bkg_from_ime;
      BLView imageBkgFromIme = ViewBindings.findChildViewById(rootView, id);
      if (imageBkgFromIme == null) {
        break missingId;
      }

      id = R.id.iv_image_icon;
      ImageView ivImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivImageIcon == null) {
        break missingId;
      }

      id = R.id.msv;
      MsgSourceView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.tv_multi_image_icon;
      BLTextView tvMultiImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiImageIcon == null) {
        break missingId;
      }

      return new ChatRecordImageLeftItemBinding(rootView, image, imageBkg, imageBkgFromIme,
          ivImageIcon, msv, tvMultiImageIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
