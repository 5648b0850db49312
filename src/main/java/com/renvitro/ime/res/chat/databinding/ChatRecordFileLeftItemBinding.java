/*
 * Binds the views of the chat_record_file_left_item layout to typed, non-null fields. inflate adds
 * the layout's views directly into a caller-supplied parent, then hands that parent to bind. bind
 * looks up each required id in a fixed order and builds the instance only when every lookup
 * succeeds. Otherwise it throws an exception that names the first id it could not find.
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

public final class ChatRecordFileLeftItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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
  public final Space space;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument is non-null.
   */
  private ChatRecordFileLeftItemBinding(@NonNull View rootView, @NonNull View bkg,
      @NonNull Barrier bottomBarrier, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull ImageView fileType, @NonNull MsgSourceView msv, @NonNull Space space) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.bottomBarrier = bottomBarrier;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileType = fileType;
    this.msv = msv;
    this.space = space;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordFileLeftItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a Java caller passing null fails here with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, which is why bind is then run
    // against parent itself.
    inflater.inflate(R.layout.chat_record_file_left_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatRecordFileLeftItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found, so one error path serves all seven lookups.
    missingId: {
      id = R.id.bkg;
      View bkg = ViewBindings.findChildViewById(rootView, id);
      if (bkg == null) {
        break missingId;
      }

      id = R.id.bottom_barrier;
      // The found view is cast to Barrier at this assignment, so a layout view of another class
      // here throws ClassCastException rather than the missing-view error.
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      return new ChatRecordFileLeftItemBinding(rootView, bkg, bottomBarrier, fileName, fileSize,
          fileType, msv, space);
    }
    // Example: if file_type is absent, the lookups for bkg through file_size succeed, the break
    // leaves id at R.id.file_type, and the message ends with that id's full resource name,
    // id/file_type.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
