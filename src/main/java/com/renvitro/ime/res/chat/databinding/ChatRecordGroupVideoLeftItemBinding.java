/*
 * Gathers the seven child views of the chat_record_group_video_left_item layout into a holder that
 * does not change once built. inflate needs a parent, attaches the layout to it and binds against
 * that parent. bind can also be applied to a tree that already holds the layout. bind resolves the
 * seven ids in turn and either returns the holder or throws a NullPointerException naming the
 * first id it could not find.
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
import com.noober.background.view.BLView;

public final class ChatRecordGroupVideoLeftItemBinding implements ViewBinding {
  /**
   * When built through inflate, this is the caller's parent rather than a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * The same id, bkg, is an ImageView in the file item but a BLView here, so each layout must use
   * the class its binding expects.
   */
  @NonNull
  public final BLView bkg;

  @NonNull
  public final BLView bkgFromIme;

  @NonNull
  public final TextView duration;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView videoPreview;

  /**
   * Only bind calls this, after each of the seven views has been found.
   */
  private ChatRecordGroupVideoLeftItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull BLView bkg, @NonNull BLView bkgFromIme, @NonNull TextView duration,
      @NonNull MsgSourceView msv, @NonNull TextView name, @NonNull ImageView videoPreview) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bkg = bkg;
    this.bkgFromIme = bkgFromIme;
    this.duration = duration;
    this.msv = msv;
    this.name = name;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupVideoLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent fails immediately with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root the inflater attaches the views to parent, so bind searches parent.
    inflater.inflate(R.layout.chat_record_group_video_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupVideoLeftItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Checks follow field order. If both duration and video_preview were absent, duration would be
    // reported.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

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

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.video_preview;
      ImageView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ChatRecordGroupVideoLeftItemBinding(rootView, avatar, bkg, bkgFromIme, duration,
          msv, name, videoPreview);
    }
    // The name comes back as package:id/entry and is appended to the message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
