/*
 * Binds the chat_record_snap_msg_left_item layout, inflated straight into a caller's parent that
 * then serves as root. It exposes ten views: avatar and name, top and bottom background views, a
 * content container, a message-type icon and text, two further text views and a MsgSourceView.
 * bind looks each up in order and returns a binding only when all are present; otherwise it throws
 * with the resource name of the first missing id.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordSnapMsgLeftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTop;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final AppCompatImageView ivMsgType;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final TextView name;

  @NonNull
  public final AppCompatTextView tvMsgType;

  @NonNull
  public final AppCompatTextView tvSnap;

  @NonNull
  public final AppCompatTextView tvTip;

  private ChatRecordSnapMsgLeftItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull View bgBottom, @NonNull View bgTop, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatImageView ivMsgType, @NonNull MsgSourceView msv, @NonNull TextView name,
      @NonNull AppCompatTextView tvMsgType, @NonNull AppCompatTextView tvSnap,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.contentContainer = contentContainer;
    this.ivMsgType = ivMsgType;
    this.msv = msv;
    this.name = name;
    this.tvMsgType = tvMsgType;
    this.tvSnap = tvSnap;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordSnapMsgLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected before inflating, because the layout's views have to be added into
    // an existing parent for bind to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, since the two-argument inflate attaches whenever
    // parent is non-null; the return value is ignored and parent is bound instead.
    inflater.inflate(R.layout.chat_record_snap_msg_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordSnapMsgLeftItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // Each step records the id before searching, so a break leaves id on the absent view. The ids
    // mix styles (bgBottom, content_container), so any rename in the layout must match the R.id
    // used here or bind throws at run time.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bgBottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bgTop;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.content_container;
      ConstraintLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ivMsgType;
      AppCompatImageView ivMsgType = ViewBindings.findChildViewById(rootView, id);
      if (ivMsgType == null) {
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

      id = R.id.tvMsgType;
      AppCompatTextView tvMsgType = ViewBindings.findChildViewById(rootView, id);
      if (tvMsgType == null) {
        break missingId;
      }

      id = R.id.tvSnap;
      AppCompatTextView tvSnap = ViewBindings.findChildViewById(rootView, id);
      if (tvSnap == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the constructor takes the views in the same
      // order as the fields.
      return new ChatRecordSnapMsgLeftItemBinding(rootView, avatar, bgBottom, bgTop,
          contentContainer, ivMsgType, msv, name, tvMsgType, tvSnap, tvTip);
    }
    // getResourceName maps the int id back to its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
