/*
 * Binds the five views of the chat_record_video_left_item layout (two BLView backgrounds, a
 * duration TextView, a MsgSourceView and a preview ImageView) to public fields. inflate adds the
 * layout to a parent and binds that parent; bind can also be called on an already inflated root.
 * An instance is created only after every child is found, otherwise bind throws.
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
import com.noober.background.view.BLView;

public final class ChatRecordVideoLeftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BLView bkg;

  @NonNull
  public final BLView bkgFromIme;

  @NonNull
  public final TextView duration;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final ImageView videoPreview;

  /**
   * bkg and bkgFromIme are both BLView, so swapping them here or in the call from bind would
   * compile without error.
   */
  private ChatRecordVideoLeftItemBinding(@NonNull View rootView, @NonNull BLView bkg,
      @NonNull BLView bkgFromIme, @NonNull TextView duration, @NonNull MsgSourceView msv,
      @NonNull ImageView videoPreview) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.bkgFromIme = bkgFromIme;
    this.duration = duration;
    this.msv = msv;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Because parent is bound after the views are added to it, the binding's root is parent itself.
   */
  @NonNull
  public static ChatRecordVideoLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_video_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordVideoLeftItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, if duration is missing, bkg and bkg_from_ime are found first, id is left at
    // R.id.duration, and msv and video_preview are never looked up.
    missingId: {
      id = R.id.bkg;
      BLView bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.bkg_from_ime;
      BLView bkgFromIme = ViewBindings.findChildViewById(rootView, id);
      if (bkgFromIme == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.msv;
      MsgSourceView msv = ViewBindings.findChildViewById(rootView, id);
      if (msv == null) {
        break missingId;
      }

      id = R.id.video_preview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      return new ChatRecordVideoLeftItemBinding(rootView, bkg, bkgFromIme, duration, msv,
          videoPreview);
    }
    // The numeric ID is turned into its package:type/entry name so the message shows which child
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
