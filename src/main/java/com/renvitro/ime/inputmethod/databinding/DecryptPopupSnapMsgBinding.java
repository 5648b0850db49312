/*
 * Binds the file type icon and the two text views of the snap message popup layout. inflate adds
 * the layout to a required parent and binds that parent, so getRoot returns the caller's own view.
 * bind runs the same lookups on any view. A missing child stops construction with an exception
 * naming its resource.
 */
package com.renvitro.ime.inputmethod.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvitro.ime.inputmethod.R;

public final class DecryptPopupSnapMsgBinding implements ViewBinding {
  private final View rootView;

  public final ImageView ivSnapFileType;

  public final TextView tvLookSnapMsg;

  public final TextView tvSnapMsgHint;

  /**
   * Only bind calls this, and only after each view has passed its null check, so every public
   * field is non-null.
   */
  private DecryptPopupSnapMsgBinding(View rootView, ImageView ivSnapFileType,
      TextView tvLookSnapMsg, TextView tvSnapMsgHint) {
    this.rootView = rootView;
    this.ivSnapFileType = ivSnapFileType;
    this.tvLookSnapMsg = tvLookSnapMsg;
    this.tvSnapMsgHint = tvSnapMsgHint;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static DecryptPopupSnapMsgBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Thrown before any inflation happens, with the parameter name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    inflater.inflate(R.layout.decrypt_popup_snap_msg, parent);
    return bind(parent);}

  public static DecryptPopupSnapMsgBinding bind(View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_snap_file_type;
      ImageView ivSnapFileType = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapFileType == null) {
        break missingId;
      }

      // tv_look_snap_msg is checked after the icon and before the hint, and this order decides
      // which name an incomplete layout reports.
      id = R.id.tv_look_snap_msg;
      TextView tvLookSnapMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvLookSnapMsg == null) {
        break missingId;
      }

      id = R.id.tv_snap_msg_hint;
      TextView tvSnapMsgHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSnapMsgHint == null) {
        break missingId;
      }

      return new DecryptPopupSnapMsgBinding(rootView, ivSnapFileType, tvLookSnapMsg, tvSnapMsgHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
