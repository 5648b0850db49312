/*
 * Binds the eight views of the chat_record_video_right_item layout to public fields: the same five
 * as the left video item plus state, state2 and tvState. inflate attaches the layout to a parent
 * and binds that parent; bind may also be called on an already inflated root. bind looks up the
 * children in a fixed order, stops at the first one that is missing, and only constructs the
 * binding when all are present, so no instance has an unset field.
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

public final class ChatRecordVideoRightItemBinding implements ViewBinding {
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
  public final ImageView state;

  @NonNull
  public final ImageView state2;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final ImageView videoPreview;

  /**
   * Parameters of the same type (two BLViews, two TextViews, three ImageViews) can be swapped
   * without a compile error, so the order here and in the call from bind must stay aligned by
   * name.
   */
  private ChatRecordVideoRightItemBinding(@NonNull View rootView, @NonNull BLView bkg,
      @NonNull BLView bkgFromIme, @NonNull TextView duration, @NonNull MsgSourceView msv,
      @NonNull ImageView state, @NonNull ImageView state2, @NonNull TextView tvState,
      @NonNull ImageView videoPreview) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.bkgFromIme = bkgFromIme;
    this.duration = duration;
    this.msv = msv;
    this.state = state;
    this.state2 = state2;
    this.tvState = tvState;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The new views become children of parent, and parent is then bound, so getRoot returns parent.
   */
  @NonNull
  public static ChatRecordVideoRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_video_right_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordVideoRightItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // For example, if bkg_from_ime is missing, only bkg has been found, id holds
    // R.id.bkg_from_ime, and the remaining six lookups never run.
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

      id = R.id.video_preview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      return new ChatRecordVideoRightItemBinding(rootView, bkg, bkgFromIme, duration, msv, state,
          state2, tvState, videoPreview);
    }
    // getResourceName expands the failing ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
