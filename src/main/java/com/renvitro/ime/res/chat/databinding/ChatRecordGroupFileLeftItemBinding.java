/*
 * Binds the nine views of the chat_record_group_file_left_item layout to typed fields. The layout
 * carries a sender avatar and name along with the file's name, size and type icon. inflate adds
 * the layout's views to the caller's parent and binds against that parent. bind looks up each id
 * in field order and either builds the binding or throws a NullPointerException naming the first
 * absent view.
 */
package com.renvitro.ime.res.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.res.chat.MsgSourceView;
import com.renvitro.ime.res.chat.R;

public final class ChatRecordGroupFileLeftItemBinding implements ViewBinding {
  /**
   * Whatever view bind was given. Through inflate that is the parent, so callers sharing that
   * parent see the same root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final View bkg;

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

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * confirmed non-null.
   */
  private ChatRecordGroupFileLeftItemBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull View bkg, @NonNull Barrier bottomBarrier, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull ImageView fileType, @NonNull MsgSourceView msv,
      @NonNull TextView name, @NonNull Space space) {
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
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordGroupFileLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Because @NonNull is not checked at runtime, a null parent is caught here before inflation
    // starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_group_file_left_item, parent);
    // inflate has attached the layout to parent, so parent becomes the search root for bind and
    // the value of getRoot.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordGroupFileLeftItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so breaking out of this block leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bkg;
      // bkg is typed as a plain View, so any view class satisfies this lookup; fields such as
      // bottomBarrier and fileType need a matching class or the cast throws.
      View bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      // The Barrier is bound like the visible views and is equally required: if it is absent, bind
      // throws even when every other view is present.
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

      // Success requires all nine lookups to pass; the argument order follows the constructor's
      // parameter order.
      return new ChatRecordGroupFileLeftItemBinding(rootView, avatar, bkg, bottomBarrier, fileName,
          fileSize, fileType, msv, name, space);
    }
    // Example: if avatar is absent, the first lookup already fails, none of the others run, and
    // the message ends with id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
