/*
 * Binds the chat_record_image_right_item layout, inflated straight into a caller's parent, which
 * then stands as the binding's root. It holds the same image, background, icon and MsgSourceView
 * lookups as the left-hand image item, plus two state icons and a state text. bind runs nine
 * lookups in a fixed order and either builds the binding with all of them or throws naming the
 * first absent id.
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
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class ChatRecordImageRightItemBinding implements ViewBinding {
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
  public final ImageView state;

  @NonNull
  public final ImageView state2;

  @NonNull
  public final BLTextView tvMultiImageIcon;

  @NonNull
  public final TextView tvState;

  private ChatRecordImageRightItemBinding(@NonNull View rootView, @NonNull ImageView image,
      @NonNull BLView imageBkg, @NonNull BLView imageBkgFromIme, @NonNull ImageView ivImageIcon,
      @NonNull MsgSourceView msv, @NonNull ImageView state, @NonNull ImageView state2,
      @NonNull BLTextView tvMultiImageIcon, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.image = image;
    this.imageBkg = imageBkg;
    this.imageBkgFromIme = imageBkgFromIme;
    this.ivImageIcon = ivImageIcon;
    this.msv = msv;
    this.state = state;
    this.state2 = state2;
    this.tvMultiImageIcon = tvMultiImageIcon;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordImageRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit check, since the annotation alone does not stop a null at run time; without a
    // parent the inflated views would have nowhere to go and bind(parent) could not reach them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument form attaches because parent is non-null, so the layout's views end up as
    // children of parent.
    inflater.inflate(R.layout.chat_record_image_right_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordImageRightItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Because id is reassigned before each lookup, breaking out leaves it at the failing id; for
    // example, if state2 is missing while state is found, the message names state2, and
    // tv_multi_image_icon and tv_state are never searched.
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

      id = R.id.tv_multi_image_icon;
      BLTextView tvMultiImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMultiImageIcon == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      return new ChatRecordImageRightItemBinding(rootView, image, imageBkg, imageBkgFromIme,
          ivImageIcon, msv, state, state2, tvMultiImageIcon, tvState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
