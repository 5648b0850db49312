/*
 * Holds direct references to the eleven child views of the chat_record_group_file_right_item
 * layout, so callers can reach them without looking them up again. inflate adds that layout into a
 * parent the caller must supply, then passes the parent to bind. bind looks up each view by id in
 * a fixed order and either builds the holder or throws, naming the first id it could not find.
 * Every field is final and set once, and the only caller of the private constructor is bind, so
 * each reference a caller sees is non-null.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordGroupFileRightItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView bkg;

  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView fileType;

  @NonNull
  public final MsgSourceView msv;

  @NonNull
  public final TextView name;

  @NonNull
  public final Space space;

  @NonNull
  public final ImageView state;

  @NonNull
  public final TextView tvState;

  /**
   * The constructor is private, so bind is the only way to get an instance, and bind calls it only
   * after every lookup has returned a view.
   */
  private ChatRecordGroupFileRightItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull ImageView bkg, @NonNull Barrier bottomBarrier, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull ImageView fileType, @NonNull MsgSourceView msv,
      @NonNull TextView name, @NonNull Space space, @NonNull ImageView state,
      @NonNull TextView tvState) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.bkg = bkg;
    this.bottomBarrier = bottomBarrier;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileType = fileType;
    this.msv = msv;
    this.name = name;
    this.space = space;
    this.state = state;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupFileRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // A null parent is rejected before anything is inflated, with a NullPointerException whose
    // message is just "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the root is non-null, LayoutInflater attaches the new views to parent. That is why
    // the next step binds against parent rather than using the inflater's return value.
    inflater.inflate(R.layout.chat_record_group_file_right_item, parent);
    // bind searches beneath parent, so any view parent already held with a matching id can also be
    // picked up.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupFileRightItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    // Checks run in field order. If both file_name and tv_state were absent, file_name is the one
    // reported, because its check comes first and ends the block.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bkg;
      ImageView bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      Barrier bottomBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarrier == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.file_type;
      ImageView fileType = ViewBindings.findChildViewById(rootView, id);
      if (fileType == null) {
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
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

      // Reached only when all eleven lookups found a view.
      return new ChatRecordGroupFileRightItemBinding(rootView, avatar, bkg, bottomBarrier, fileName,
          fileSize, fileType, msv, name, space, state, tvState);
    }
    // getResourceName turns the numeric id into the form package:id/entry, so a missing file_size
    // reads as "Missing required view with ID: package:id/file_size".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
