/*
 * Binds the chat_record_snap_msg_right_item layout, inflated straight into a caller's parent that
 * then acts as the binding's root. It has the ten views of the left-hand snap item plus two state
 * icons and a state text, thirteen in all. bind searches for each in a fixed order and either
 * returns a binding holding all thirteen or throws with the name of the first one not found.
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

public final class ChatRecordSnapMsgRightItemBinding implements ViewBinding {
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
  public final ImageView state;

  @NonNull
  public final ImageView state2;

  @NonNull
  public final AppCompatTextView tvMsgType;

  @NonNull
  public final AppCompatTextView tvSnap;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final AppCompatTextView tvTip;

  private ChatRecordSnapMsgRightItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull View bgBottom, @NonNull View bgTop, @NonNull ConstraintLayout contentContainer,
      @NonNull AppCompatImageView ivMsgType, @NonNull MsgSourceView msv, @NonNull TextView name,
      @NonNull ImageView state, @NonNull ImageView state2, @NonNull AppCompatTextView tvMsgType,
      @NonNull AppCompatTextView tvSnap, @NonNull TextView tvState,
      @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.contentContainer = contentContainer;
    this.ivMsgType = ivMsgType;
    this.msv = msv;
    this.name = name;
    this.state = state;
    this.state2 = state2;
    this.tvMsgType = tvMsgType;
    this.tvSnap = tvSnap;
    this.tvState = tvState;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordSnapMsgRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before anything is inflated; the layout's views can only be reached
    // through the parent they are added to.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent the two-argument inflate attaches, so the new views become children
    // of parent and the returned view is not needed.
    inflater.inflate(R.layout.chat_record_snap_msg_right_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordSnapMsgRightItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id.
    int id;
    // id tracks the lookup in progress: it is set, the search runs, and a null result breaks out
    // with id unchanged. For example, if tvSnap is missing, id stays R.id.tvSnap, tv_state and
    // tvTip are skipped, and the exception names tvSnap.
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

      // This id uses tv_state while its neighbours use camel case, so the layout's views must
      // carry exactly these mixed names.
      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; arguments follow field order, so adding a
      // view means adding it to the fields, the constructor and this call together.
      return new ChatRecordSnapMsgRightItemBinding(rootView, avatar, bgBottom, bgTop,
          contentContainer, ivMsgType, msv, name, state, state2, tvMsgType, tvSnap, tvState, tvTip);
    }
    // Maps the int id back to its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
