/*
 * Binds the eleven views of the chat_record_file_right_item layout to typed fields. Compared with
 * the left-hand file item, bkg is an ImageView here, and there are three more fields: state,
 * state2 and tvState. inflate attaches the layout to the given parent and binds against that
 * parent. bind performs all ten lookups, or throws on the first id that has no matching view.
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

public final class ChatRecordFileRightItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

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
  public final Space space;

  @NonNull
  public final ImageView state;

  @NonNull
  public final ImageView state2;

  @NonNull
  public final TextView tvState;

  /**
   * The constructor is reached only from bind, after every lookup has returned a non-null view, so
   * no field here can be null.
   */
  private ChatRecordFileRightItemBinding(@NonNull View rootView, @NonNull ImageView bkg,
      @NonNull Barrier bottomBarrier, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull ImageView fileType, @NonNull MsgSourceView msv, @NonNull Space space,
      @NonNull ImageView state, @NonNull ImageView state2, @NonNull TextView tvState) {
    this.rootView = rootView;
    this.bkg = bkg;
    this.bottomBarrier = bottomBarrier;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.fileType = fileType;
    this.msv = msv;
    this.space = space;
    this.state = state;
    this.state2 = state2;
    this.tvState = tvState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatRecordFileRightItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This guards against Java callers that ignore the annotation, and it fails before the layout
    // is touched.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_record_file_right_item, parent);
    // The layout's views are now children of parent, so parent serves as the root for the lookups
    // and for getRoot.
    return bind(parent);
  }

  @NonNull
  public static ChatRecordFileRightItemBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is assigned before each lookup, so when a break leaves this block it always
    // identifies the lookup that failed.
    missingId: {
      id = R.id.bkg;
      // Lookups search beneath rootView by id only, and the declared type must match the layout's
      // view class, or the implicit cast throws.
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

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.state;
      // state and state2 are separate ids looked up one after the other. If only state2 is
      // missing, the exception names state2.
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

      // This is reached only when all ten views were found; the argument order must match the
      // constructor's parameter list.
      return new ChatRecordFileRightItemBinding(rootView, bkg, bottomBarrier, fileName, fileSize,
          fileType, msv, space, state, state2, tvState);
    }
    // getResourceName turns the numeric id into its full resource name so the message names the
    // missing view. If the id has no resource entry, this call throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
