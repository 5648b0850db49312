/*
 * Binds the ten child views of the chat_record_group_image_right_item layout: the same views the
 * left image item binds, plus state and tvState. inflate requires a parent, adds the layout into
 * it and binds against that parent. bind can also be called on its own with any view tree that
 * holds these ids. bind resolves the ids one after another and builds the holder only when each
 * lookup succeeds. On the first failure it throws a NullPointerException carrying that id's
 * resource name. Instances never change after construction, and every public field is non-null.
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

public final class ChatRecordGroupImageRightItemBinding implements ViewBinding {
  /**
   * When the holder comes from inflate, this is the parent passed in, not a separately created
   * view.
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
  public final ImageView state;

  @NonNull
  public final BLTextView tvMultiImageIcon;

  @NonNull
  public final TextView tvState;

  /**
   * Only bind calls this, and only after each of the ten views has been found.
   */
  private ChatRecordGroupImageRightItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView image, @NonNull BLView imageBkg, @NonNull BLView imageBkgFromIme,
      @NonNull ImageView ivImageIcon, @NonNull MsgSourceView msv, @NonNull TextView name,
      @NonNull ImageView state, @NonNull BLTextView tvMultiImageIcon, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.image = image;
    this.imageBkg = imageBkg;
    this.imageBkgFromIme = imageBkgFromIme;
    this.ivImageIcon = ivImageIcon;
    this.msv = msv;
    this.name = name;
    this.state = state;
    this.tvMultiImageIcon = tvMultiImageIcon;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupImageRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The check runs before inflation, so a null parent leaves nothing half-built.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a non-null root attaches the layout's views to parent, so the lookups that
    // follow search inside parent.
    inflater.inflate(R.layout.chat_record_group_image_right_item, parent);
    // Views already in parent with the same ids are also candidates for the lookups in bind.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupImageRightItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // The order of the checks decides which id is reported. If image and state were both absent,
    // image would be named because it is checked earlier.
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

      // The lookups for state and tv_state have no counterpart in the left image item, so a layout
      // without them fails here.
      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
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

      // Reached only when every lookup returned a view.
      return new ChatRecordGroupImageRightItemBinding(rootView, avatar, image, imageBkg,
          imageBkgFromIme, ivImageIcon, msv, name, state, tvMultiImageIcon, tvState);
    }
    // getResourceName gives the id as package:id/entry, which is appended to the fixed message
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
