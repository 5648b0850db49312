/*
 * Collects the eight child views of the chat_record_group_image_left_item layout into one
 * immutable holder. The caller either gets one by calling inflate with a non-null parent, which
 * places the layout into that parent and then binds it, or calls bind directly on a view tree that
 * already contains the layout. Either path ends in bind, which resolves each id in turn and
 * constructs the holder only when all eight are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ChatRecordGroupImageLeftItemBinding implements ViewBinding {
  /**
   * When the holder comes from inflate, this is the caller's parent, so getRoot hands back a view
   * the caller already owned.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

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
  public final TextView name;

  @NonNull
  public final BLTextView tvMultiImageIcon;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has checked
   * for null.
   */
  private ChatRecordGroupImageLeftItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView image, @NonNull BLView imageBkg, @NonNull BLView imageBkgFromIme,
      @NonNull ImageView ivImageIcon, @NonNull MsgSourceView msv, @NonNull TextView name,
      @NonNull BLTextView tvMultiImageIcon) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.imageBkg = imageBkg;
    this.imageBkgFromIme = imageBkgFromIme;
    this.ivImageIcon = ivImageIcon;
    this.msv = msv;
    this.name = name;
    this.tvMultiImageIcon = tvMultiImageIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupImageLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Failing here keeps inflate from reaching the inflater with no root to attach to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflated views become children of parent, which is why bind
    // receives parent as its root.
    inflater.inflate(R.layout.chat_record_group_image_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupImageLeftItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was missing.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.image_bkg;
      // findChildViewById casts to the declared type. A view with the right id but a different
      // class fails here with a ClassCastException rather than the missing-view message.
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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_multi_image_icon;
      BLTextView tvMultiImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiImageIcon == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeeded.
      return new ChatRecordGroupImageLeftItemBinding(rootView, avatar, image, imageBkg,
          imageBkgFromIme, ivImageIcon, msv, name, tvMultiImageIcon);
    }
    // The message has the form "Missing required view with ID: package:id/entry", for example
    // ending in id/tv_multi_image_icon when that view is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
