/*
 * Ties the views of the chat_record_group_video_right_item layout to typed fields so callers reach
 * them without repeated lookups. The layout is inflated straight into a caller-supplied parent,
 * and that parent then serves as the binding's root, so bind expects a view that already holds all
 * nine child ids. A binding is built only through inflate or bind, and bind either returns one
 * with every field set or throws.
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

public final class ChatRecordGroupVideoRightItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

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
  public final ImageView state;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final ImageView videoPreview;

  private ChatRecordGroupVideoRightItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull BLView bkg, @NonNull BLView bkgFromIme, @NonNull TextView duration,
      @NonNull MsgSourceView msv, @NonNull TextView name, @NonNull ImageView state,
      @NonNull TextView tvState, @NonNull ImageView videoPreview) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bkg = bkg;
    this.bkgFromIme = bkgFromIme;
    this.duration = duration;
    this.msv = msv;
    this.name = name;
    this.state = state;
    this.tvState = tvState;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupVideoRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating because the layout's top-level views are attached to parent and
    // parent itself is then bound; with no parent there is nothing to hold them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The returned view is dropped: with a non-null parent, LayoutInflater.inflate attaches by
    // default and returns the parent, so binding parent covers the new children.
    inflater.inflate(R.layout.chat_record_group_video_right_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupVideoRightItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each lookup sets id first, so at a break id still names the view that was not found. The
    // checks run in this fixed order, so if both bkg and state are absent the message reports bkg.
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

      id = R.id.state;
      ImageView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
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

      // Reached only when all nine lookups found a view, which is why every field can be non-null.
      return new ChatRecordGroupVideoRightItemBinding(rootView, avatar, bkg, bkgFromIme, duration,
          msv, name, state, tvState, videoPreview);
    }
    // Turns the numeric id into its package:type/entry resource name so the message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
